/*
 * Holds a code, message and update flag, all as strings, under Data.
 */
package com.evvotro.xzqb.bean;

public class ApprovalAndConfirmationBean {
	public Data data;

	public class Data{
		public String code;
		public String isForcedUpdate;//0表示不强制更新  1强制更新
		public String message;//消息
	}
}
