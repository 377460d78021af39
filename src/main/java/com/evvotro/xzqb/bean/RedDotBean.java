/*
 * Offers both status pairs, ret_code with ret_msg and code with message, plus a state string.
 */
package com.evvotro.xzqb.bean;

public class RedDotBean {
	public Data data;
	
	public class Data{
		public String ret_code;
		public String ret_msg;
		public String code;
		public String message;
		public String state;
	}
}
