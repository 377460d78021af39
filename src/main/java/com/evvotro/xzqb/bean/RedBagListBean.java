/*
 * Wraps the RedBagBean list, under the capitalised name RedBagList, with code and message.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class RedBagListBean {
	public Data data;
	public class Data{
		public String code;
		public String message;
		public ArrayList<RedBagBean> RedBagList;
	}
}
