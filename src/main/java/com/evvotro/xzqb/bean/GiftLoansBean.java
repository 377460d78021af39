/*
 * Models a gift loans response: a top-level wrapper holds one DataEntity, which carries a result
 * code and message, a last earnings figure and a list of GiftLoansEntity products. Every field is
 * private and is reached only through a getter and setter pair, so a caller reads a product as
 * getData().getGiftLoans().get(i) and then uses its getters. Nothing is validated or derived;
 * unset numbers read as zero and unset strings or lists as null.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class GiftLoansBean {

	/**
	 * Null until setData is called; until then getData().getGiftLoans() throws
	 * NullPointerException.
	 */
	private DataEntity data;


	public void setData(DataEntity data) {
		this.data = data;
	}

	public DataEntity getData() {
		return data;
	}

	/**
	 * Static nested, so it can be created on its own without a GiftLoansBean instance.
	 */
	public static class DataEntity {
		private String code;
		/**
		 * A primitive double, so an absent value reads as 0.0 and cannot be told apart from real
		 * zero earnings.
		 */
		private double lastEarnings;
		private String message;
		private List<GiftLoansEntity> giftLoans;


		public void setCode(String code) {
			this.code = code;
		}

		public void setLastEarnings(double lastEarnings) {
			this.lastEarnings = lastEarnings;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		/**
		 * Stores the given list itself, not a copy; later changes made by the caller show through
		 * getGiftLoans.
		 */
		public void setGiftLoans(List<GiftLoansEntity> giftLoans) {
			this.giftLoans = giftLoans;
		}


		public String getCode() {
			return code;
		}

		
		public double getLastEarnings() {
			return lastEarnings;
		}

	
		public String getMessage() {
			return message;
		}


		/**
		 * Returns the stored list reference, which is null when never set, so iterate only after a
		 * null check.
		 */
		public List<GiftLoansEntity> getGiftLoans() {
			return giftLoans;
		}

		/**
		 * One product entry; numbers are typed here (double amounts and rates, long times, int ids
		 * and counts), while strings hold text, labels and a link.
		 */
		public static class GiftLoansEntity {
			private double amount;
			private double annualInterestRate;
			private double biddingAmount;
			private String calInterestMode;
			private String description;
			private int egoldType;
			/**
			 * egoldvalue and hike are doubles while realEgoldValue is an int, so a fractional real
			 * value cannot be stored in that field.
			 */
			private double egoldvalue;
			private double hike;
			private String loanAD1;
			private String loanAD2;
			/**
			 * An int here, whereas other beans in this package hold loanId as a String.
			 */
			private int loanId;
			private String loanInfoMsgUrl;
			private String loanItemType;
			private String loanType;
			private int minAmount;
			private long openEndTime;
			private long openTime;
			private int productId;
			private int realEgoldValue;
			private int recommendWeight;
			private int status;
			private int termCount;
			private int termUnit;
			private String title;
			private String type;
			private String tag;
			private String titleAd;

			/**
			 * The accessors for calInterestMode, tag and titleAd come first; the rest follow as
			 * setters and then getters, each in field order.
			 */
			public String getCalInterestMode() {
				return calInterestMode;
			}

			public String getTag() {
				return tag;
			}

			public void setCalInterestMode(String calInterestMode) {
				this.calInterestMode = calInterestMode;
			}

			public void setTag(String tag) {
				this.tag = tag;
			}

			public String getTitleAd() {
				return titleAd;
			}

			public void setTitleAd(String titleAd) {
				this.titleAd = titleAd;
			}

			/**
			 * Setters only assign, with no range or sign checks, so a negative amount is stored as
			 * given.
			 */
			public void setAmount(double amount) {
				this.amount = amount;
			}

			public void setAnnualInterestRate(double annualInterestRate) {
				this.annualInterestRate = annualInterestRate;
			}

			public void setBiddingAmount(double biddingAmount) {
				this.biddingAmount = biddingAmount;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setEgoldType(int egoldType) {
				this.egoldType = egoldType;
			}

			public void setEgoldvalue(double egoldvalue) {
				this.egoldvalue = egoldvalue;
			}

			public void setHike(double hike) {
				this.hike = hike;
			}

			public void setLoanAD1(String loanAD1) {
				this.loanAD1 = loanAD1;
			}

			public void setLoanAD2(String loanAD2) {
				this.loanAD2 = loanAD2;
			}

			public void setLoanId(int loanId) {
				this.loanId = loanId;
			}

			public void setLoanInfoMsgUrl(String loanInfoMsgUrl) {
				this.loanInfoMsgUrl = loanInfoMsgUrl;
			}

			public void setLoanItemType(String loanItemType) {
				this.loanItemType = loanItemType;
			}

			public void setLoanType(String loanType) {
				this.loanType = loanType;
			}

			public void setMinAmount(int minAmount) {
				this.minAmount = minAmount;
			}

			public void setOpenEndTime(long openEndTime) {
				this.openEndTime = openEndTime;
			}

			public void setOpenTime(long openTime) {
				this.openTime = openTime;
			}

			public void setProductId(int productId) {
				this.productId = productId;
			}

			public void setRealEgoldValue(int realEgoldValue) {
				this.realEgoldValue = realEgoldValue;
			}

		
			public void setRecommendWeight(int recommendWeight) {
				this.recommendWeight = recommendWeight;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public void setTermCount(int termCount) {
				this.termCount = termCount;
			}

			public void setTermUnit(int termUnit) {
				this.termUnit = termUnit;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setType(String type) {
				this.type = type;
			}

			/**
			 * Getters return the stored values unchanged; nothing is computed from other fields.
			 */
			public double getAmount() {
				return amount;
			}

			public double getAnnualInterestRate() {
				return annualInterestRate;
			}

			public double getBiddingAmount() {
				return biddingAmount;
			}

			public String getDescription() {
				return description;
			}

			public int getEgoldType() {
				return egoldType;
			}

			public double getEgoldvalue() {
				return egoldvalue;
			}

			public double getHike() {
				return hike;
			}

			public String getLoanAD1() {
				return loanAD1;
			}

			public String getLoanAD2() {
				return loanAD2;
			}

			public int getLoanId() {
				return loanId;
			}

			public String getLoanInfoMsgUrl() {
				return loanInfoMsgUrl;
			}

			public String getLoanItemType() {
				return loanItemType;
			}

			public String getLoanType() {
				return loanType;
			}

			public int getMinAmount() {
				return minAmount;
			}

			public long getOpenEndTime() {
				return openEndTime;
			}

			public long getOpenTime() {
				return openTime;
			}

			public int getProductId() {
				return productId;
			}

			public int getRealEgoldValue() {
				return realEgoldValue;
			}

			

			public int getRecommendWeight() {
				return recommendWeight;
			}

			public int getStatus() {
				return status;
			}

		
			public int getTermCount() {
				return termCount;
			}

			public int getTermUnit() {
				return termUnit;
			}

			public String getTitle() {
				return title;
			}

			public String getType() {
				return type;
			}
		}
	}
}
