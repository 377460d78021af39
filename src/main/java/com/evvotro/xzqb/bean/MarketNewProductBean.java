package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * Product market response: group title rows in data.data.groups, and the products of each group
 * in the list named by the group's groupId ("loans1" to "loans10").
 */
public class MarketNewProductBean {

	public DataBean data;

	public static class DataBean {
		/** Text under the list. */
		public String listAd;
		public Data data;

		public static class Data {
			public List<LoanBean> groups;
			public List<LoanBean> loans1;
			public List<LoanBean> loans2;
			public List<LoanBean> loans3;
			public List<LoanBean> loans4;
			public List<LoanBean> loans5;
			public List<LoanBean> loans6;
			public List<LoanBean> loans7;
			public List<LoanBean> loans8;
			public List<LoanBean> loans9;
			public List<LoanBean> loans10;

			/** A group title row (groupName set) or a product row. */
			public static class LoanBean {
				public String groupName;
				public String groupId;
				public String groupAd;
				public String loanId;
				public String title;
				public String titleAd;
				public String tag;
				public String status;
				public String rate;
				public String leastrate;
				public String mostrate;
				public String annualInterestRate;
				public String hike;
				public String biddingAmount;
				public String amount;
				public String minAmount;
				public String termUnit;
				public String termCount;
				public String calInterestMode;
				public String loanPromotionInfo1;
				public String loanPromotionInfo2;
				public String loanAD2;

				@Override
				public String toString() {
					return "LoanBean [groupName=" + groupName + ", groupId=" + groupId + ", loanId=" + loanId
							+ ", title=" + title + ", status=" + status + "]";
				}
			}
		}
	}
}
