/*
 * Carries a code, message, content and two separate request identifiers, requestid and requestNo;
 * toString prints Data nested inside the outer brackets.
 */
package com.evvotro.xzqb.bean;

public class ValidTextBean {

	public Data data;

	@Override
	public String toString() {
		return "ValidTextBean [data=" + data + "]";
	}

	public class Data {
		public String code;
		public String message;
		public String content;
		public String requestid;
		public String requestNo;

		@Override
		public String toString() {
			return "Data [code=" + code + ", message=" + message + ", content=" + content + ", requestid=" + requestid + ", requestNo=" + requestNo + "]";
		}
	}
}
