/*
 * Holds a code, message and a text state under Data.
 */
package com.evvotro.xzqb.bean;

public class BottomSloganBean {
	public Data data;

	public class Data{
		public String code;
		public String message;
		public String state;
	}
}
