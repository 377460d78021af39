/*
 * Returns a tradeOrderId and a RedBagBean list; Data is an inner class, so serializing it also
 * writes its enclosing SaveTradeOrderBean.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveTradeOrderBean implements Serializable {
	public Data data;
	
	public class Data implements Serializable{
		public String code;
		public String message;
		public String tradeOrderId;
		public ArrayList<RedBagBean> RedBagList;
	}
}
