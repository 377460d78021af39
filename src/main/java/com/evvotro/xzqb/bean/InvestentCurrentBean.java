/*
 * Models a response holding two lists of investment records: one with order and repayment details
 * per loan, one with rate and yesterday's interest. Every value is kept as a string.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class InvestentCurrentBean {

	public DataEntity data;

	/**
	 * Static nested classes, so each level can be created without an instance of the class around
	 * it.
	 */
	public static class DataEntity {
		public String code;
		public String message;
		public String msg;
		public Data data;

		public static class Data {
			public List<CurrentLoansEntity> CurrentLoans;
			public List<DemandTreasureLoansEntity> DemandTreasureLoans;
//--------智存金 标的字段-------
			public static class CurrentLoansEntity {
				public String financeStatus;
				public String investAmount;
				public String investInterest;
				public String loanInvestId;
				public String loanName;
				public String loanType;
				public String loanid;
				public String orderDate;
				public String receiveAmount;
				public String status;
				public String termUnit;
				public String tradeOrderId;
			}
//-------新手宝 标的字段-------
			public static class DemandTreasureLoansEntity {
				public String annualInterestRate;
				public String investAmount;
				public String investInterest;
				public String loanName;
				public String loanType;
				public String yesterdayInterest;
			}
		}
	}
}
