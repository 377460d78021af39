/*
 * Holds a list of loan listings under a code and message, with every Info field a String. The
 * outer toString prints Data, whose toString prints the list, which calls each Info's toString.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopZydOneBean implements Serializable {
    public Data data;
    
	@Override
	public String toString() {
		return "TopZydOneBean [data=" + data + "]";
	}

	/**
	 * As a non-static inner class, Data keeps a hidden reference to its TopZydOneBean, so
	 * serializing a Data also writes the enclosing bean, which is Serializable too.
	 */
	public class Data implements Serializable{
        public String code;
        public String message;
        

        @Override
		public String toString() {
			return "Data [code=" + code + ", message=" + message + ", data=" + data + "]";
		}


        /**
         * Declared after toString but still a field; toString prints it in ArrayList form, or as
         * "null" when unset.
         */
        public ArrayList<Info> data;
    }

    /**
     * Info is likewise tied to a TopZydOneBean instance; constructing one in code takes outer.new
     * Info().
     */
    public class Info implements Serializable{
    	public String loanId;      //标id
    	public String amount;      //总金额
    	public String productId;
    	public String title;
    	public String description;
    	public String egold;       //返豆
        public String hike;
    	public String egoldType;
    	public String egoldvalue;
        public String annualInterestRate; //年化收益率
        public String termCount;
        public String termUnit;
        public String biddingAmount;      //投标金额
        public String openEndTime;        //标截止时间
        public String openTime;           //标开始时间
        public String status;
        public String loanType;
       
        public String minAmount;
        public String investmentNumber; //投标人数
        public String type;
        public String recommendWeight;
        public String createTime;
        public String isRecommend;
        public String id;
        /**
         * LoanInfoMsgUrl starts with a capital L, unlike loanInfoMsgUrl in RegularBean.
         */
        public String LoanInfoMsgUrl;
       
        public String titleAd;
        public String rightupprompt; 
        public String leftupprompt; 
        public String mostrate;
        public String rate;
        
        public String leftdownprompt;
        
        public String rightdownprompt;
        public String advertisement;
        public String startvalue;
        public String valid;          //是否还有效
        public String rateType;
        public String regularRateId;  //定期率id
        public String leastrate;
        public String increasevalue;
        
        public String loanPromotionInfo1;
        public String loanPromotionInfo2;
        public String loanPromotionInfo3;
        public String loanPromotionInfo4;
        public String validDate;
        public String loanAD1;
        public String loanAD2;
        public String adInfo;
        
        
        /**
         * Prints only loanId through LoanInfoMsgUrl; createTime, isRecommend, id and every field
         * from titleAd down to adInfo are left out.
         */
        @Override
        public String toString() {
            return "Info [loanId=" + loanId + ", amount=" + amount + ", productId=" + productId + ", title=" + title + ", description=" + description + ", egold=" + egold + ", egoldType=" + egoldType + ", hike=" + hike + ", egoldvalue=" + egoldvalue + ", annualInterestRate=" + annualInterestRate + ", termCount=" + termCount + ", termUnit=" + termUnit + ", biddingAmount=" + biddingAmount + ", openEndTime=" + openEndTime + ", openTime=" + openTime + ", status=" + status + ", loanType=" + loanType + ", minAmount=" + minAmount + ", investmentNumber=" + investmentNumber + ", type=" + type + ", recommendWeight=" + recommendWeight + ", LoanInfoMsgUrl=" + LoanInfoMsgUrl + "]";
        }
    }
}
