/*
 * Wraps one QueryCommentOxm, which carries an opinion with its own retCode and retInfo beside the
 * outer code and message.
 */
package com.evvotro.xzqb.bean;

public class QueryCommentBean {
	public Data data;
	public class Data{
		public String code;
		public String message;
		public QueryCommentOxm queryCommentOxm;
		
	}
	
	public class QueryCommentOxm{
		public String opinion;
		public String retCode;
		public String retInfo;
	}
}
