/*
 * Holds a code, message, status and time, all as Strings, inside Data.
 */
package com.evvotro.xzqb.bean;

public class RedemDayBean {
	public Data data;
	
	public class Data{
		public String code;
		public String message;
		public String status;
		public String time;
	}
}
