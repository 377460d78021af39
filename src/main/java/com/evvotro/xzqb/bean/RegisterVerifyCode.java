/*
 * Carries a mobileVerifyCode string beside the usual code and message.
 */
package com.evvotro.xzqb.bean;

public class RegisterVerifyCode {
	public Data data;
	public class Data{
		public String code;
		public String message;
		public String mobileVerifyCode;
	}
}
