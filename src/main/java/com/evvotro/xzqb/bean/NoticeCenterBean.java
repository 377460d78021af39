/*
 * Wraps a single NoticeBean, not a list, with a code and message.
 */
package com.evvotro.xzqb.bean;

public class NoticeCenterBean {
	public Data data;
	public class Data{
		public String code;
		public String message;
		public NoticeBean data;
	}
}
