/*
 * Carries only a code and message, with no payload.
 */
package com.evvotro.xzqb.bean;

public class UpLoadBean {
	public Data data;
	
	public class Data{
		public String code;
		public String message;
	}
}
