/*
 * A code-and-message reply with no payload; the outer toString prints Data through its own
 * toString, nesting the brackets.
 */
package com.evvotro.xzqb.bean;

public class MessageDetailsBean {
	public Data data;
	@Override
	public String toString() {
		return "MessageDetailsBean [data=" + data + "]";
	}

	public class Data{
		public String code;
		public String message;
		@Override
		public String toString() {
			return "Data [code=" + code + ", message=" + message + "]";
		}
	}
}
