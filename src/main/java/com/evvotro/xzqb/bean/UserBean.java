/*
 * Holds the logged-in user's profile reply: identity, session, cash balance and the bank cards in
 * userBankList. Every scalar field is a String, numbers and flags included.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class UserBean {
	public Data data;

	/**
	 * Data and UserBank are inner classes, not static ones, so each instance belongs to an
	 * enclosing UserBean object.
	 */
	public class Data {
		public String code;
		public String message;
		public String userId;
		public String sessionId;
		public String username;
		public String cash;
		public String versionNum;
		public String phone;
		public String realName;
		public String idCardNo;
		public String registerTime;
		/** a JSON string {url, type}, read as HeadInfoDicBean */
		public String headInfoDic;
		public String isNewbie;
		public List<UserBank> userBankList;
	}

	public class UserBank {
		public String cardcode;
		public String bank;
		public String bankcode;
		public String branchBankname;
		public String cityName;
		public String provinceName;
		public String provinceCode;
		public String cityCode;
		public String id;
	}
}
