/*
 * Wraps a list of MessageBean entries with a code and message inside a nested Data object.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class MessageCenterBean {
	public Data data;
	public class Data{
		public String code;
		public String message;
		public List<MessageBean> data;
	}
}
