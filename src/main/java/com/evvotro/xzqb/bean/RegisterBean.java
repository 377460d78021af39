/*
 * Returns a userId beside the usual code and message.
 */
package com.evvotro.xzqb.bean;

public class RegisterBean {
	public Data data;
	public class Data{
		public String code;
		public String message;
		public String userId;
	}
}
