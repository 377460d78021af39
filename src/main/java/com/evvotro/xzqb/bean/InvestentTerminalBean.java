/*
 * Models a response with overall invested and not-yet-received totals beside a list of investment
 * records, each holding due date, amounts, repayment type and status as strings.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class InvestentTerminalBean {

	public Data data;

	/**
	 * Totals sit on Data, one level above the per-record list in DataEntity.
	 */
	public static class Data {
		public String code;
		public String investAmountAll;
		public String message;
		public String msg;
		public String noReceiveAmountAll;
		public DataEntity data;

		public static class DataEntity {
			public List<RegularLoansEntity> RegularLoans;

			public static class RegularLoansEntity {
				public String dueDate;
				public String financeStatus;
				public String investAmount;
				public String investInterest;
				public String loanInvestId;
				public String loanName;
				public String loanType;
				public String loanid;
				public String receiveAmount;
				public String repayType;
				public String status;
				public String termUnit;
				public String tradeOrderId;

			}
		}
	}
}
