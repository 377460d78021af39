package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * One page of balance movements (income and expense).
 */
public class BalancePaymentsBean {

	public Data data;

	public static class Data {
		public String code;
		public String message;
		public List<BalancePaymentsBeanItem> dataArr;
	}

	public static class BalancePaymentsBeanItem {
		/** 0 recharge, 1 investment, 2 repayment, 3 experience-money income, 4 withdrawal. */
		private int tilteType;
		private String amount;
		/** Milliseconds since the epoch. */
		private long time;

		public int getTilteType() {
			return tilteType;
		}

		public String getAmount() {
			return amount;
		}

		public long getTime() {
			return time;
		}
	}
}
