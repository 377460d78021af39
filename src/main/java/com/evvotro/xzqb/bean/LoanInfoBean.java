/*
 * Carries one loan's details from a response: Data holds a code and message, and its Info holds
 * the loan's amounts, rates, terms, times, links, labels and promotion texts, all as strings.
 * Every level implements Serializable, so the whole tree can be serialized together. Callers must
 * parse numeric fields such as amount or termCount themselves.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;

/**
 * 获取标的信息的bean
 * 
 */
public class LoanInfoBean implements Serializable {
	public Data data;

	// 标的信息
	public class Data implements Serializable {
		public String code;
		public String message;
		public Info data;

		public class Info implements Serializable {
			public String amount;
			public String egoldType;
			public String productId;
			public String title;
			/**
			 * Spelled dscription and kept separate from the description field further down;
			 * toString prints both.
			 */
			public String dscription;
			public String egold;
			public String safeUrlAndroid;
			public String jtllUrlAndroid;
			public String egoldvalue;
			public String annualInterestRate;
			public String termCount;
			public String termUnit;
			public String biddingAmount;
			public String investmentNumber;
			public String openEndTime;
			public String openTime;
			public String status;
			public String loanType;
			public String minAmount;
			/**
			 * Capitalized unlike the other fields; the name is used exactly as written.
			 */
			public String SafeguardLevel;
			public String loanIntroduce;
			public String beginAmount;
			public String contractNo;
			public String bidfavorcode;
			public String createTime;
			public String creator_id;
			public String description;
			public String increaseAmount;
			public String interestTemplate;
			public String recommendWeight;
			public String repayType;
			public String viewCount;
			public String type;
			public String loanInfoMsgUrl;
			
			
			
			//巨划算跑马灯URL字段
			public String gdUrlAndroid;
			
			
			// 春游贷HB 标的标签AD图
			public String loanAD1;
			public String loanAD2;
			// 促销标签
			public String loanpromotioninfo1;
			public String loanpromotioninfo2;
			public String loanpromotioninfo3;
			public String loanpromotioninfo4;
			
			public String ratevalue;
			public String increasevalue;
			public String interestRate;
			public String investTopLimit;
			public String calInterestMode;
			public String productTermValue;
			public String maxRate;//预期收益率最大值
			public String minRate;//预期收益率最小值
			

			/**
			 * Prints most fields but omits the three Android URLs, the ad and promotion labels,
			 * and the fields from ratevalue through minRate.
			 */
			@Override
			public String toString() {
				return "Info [amount=" + amount + ", productId=" + productId
						+ ", title=" + title + ", dscription=" + dscription
						+ ", egold=" + egold + ", egoldvalue=" + egoldvalue
						+ ", annualInterestRate=" + annualInterestRate
						+ ", termCount=" + termCount
						+ ", termUnit=" + termUnit + ", biddingAmount="
						+ biddingAmount + ", investmentNumber="
						+ investmentNumber + ", openEndTime=" + openEndTime
						+ ", openTime=" + openTime + ", status=" + status
						+ ", loanType=" + loanType + ", minAmount="
						+ minAmount + ", SafeguardLevel=" + SafeguardLevel
						+ ", loanIntroduce=" + loanIntroduce
						+ ", beginAmount=" + beginAmount + ", contractNo="
						+ contractNo + ", bidfavorcode=" + bidfavorcode
						+ ", createTime=" + createTime + ", creator_id="
						+ creator_id + ", description=" + description
						+ ", increaseAmount=" + increaseAmount
						+ ", interestTemplate=" + interestTemplate
						+ ", recommendWeight=" + recommendWeight
						+ ", repayType=" + repayType + ", viewCount="
						+ viewCount + ", egoldType=" + egoldType + ", type="
						+ type + ", LoanInfoMsgUrl=" + loanInfoMsgUrl
						+ "]";
			}

		}

	}
}
