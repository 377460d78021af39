/*
 * Holds a code, message and int state; an unset state reads 0.
 */
package com.evvotro.xzqb.bean;

public class BeiYinOpenStateBean {
	public Data data;

	public class Data{
		public String message;
		public String code;
		public int state;
	}
}
