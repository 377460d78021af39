/*
 * Holds one loan confirmation inside a code-and-message wrapper; the Confirmation keeps its own
 * retCode and retInfo apart from the outer status.
 */
package com.evvotro.xzqb.bean;

public class QueryLoanConfirmationBean {
	public Data data;
	
	public class Data{
		public String code;
		public String message;
		public Confirmation confirmation;
	}
	
	/**
	 * Every value, amounts and rates included, is a String and must be parsed before use;
	 * contStatus and contractStatus are two distinct fields.
	 */
	public class Confirmation{
		public String retCode;
		public String retInfo;
		public String requestId;
		public String contStatus;
		public String contractStatus;
		public String amount;
		public String termCount;
		public String monthRate;
		public String fee;
		public String repayType;
		public String payName;
		public String payBankNo;
		public String signFlag;
		public String name;
		public String idCard;
		public String idType;
	}
}
