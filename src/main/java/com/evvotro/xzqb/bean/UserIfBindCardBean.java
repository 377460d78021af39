/*
 * Holds the reply on the user's card binding: an int result, with name, personId and userid beside
 * the code and message.
 */
package com.evvotro.xzqb.bean;

public class UserIfBindCardBean {
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Data is an inner class, not a static one, so each instance needs an enclosing
	 * UserIfBindCardBean.
	 */
	public class Data {
		private String code;
		private String message;
		private int result;
		private String name;
		private String personId;
		private String userid;

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public int getResult() {
			return result;
		}

		public String getName() {
			return name;
		}

		public String getPersonId() {
			return personId;
		}

		public String getUserid() {
			return userid;
		}
	}
}
