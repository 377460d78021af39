/*
 * Nests three levels: data, then Info, then the RegularLoans and promotion lists; Data names its
 * text msg rather than message.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class RegularBean {

	public Data data;

	public class Data {
		public String code;
		public String msg;
		public Info data;
	}
	/**
	 * The two lists share many field names but with different types, so values need conversion to
	 * move between them.
	 */
	public class Info{
		public ArrayList<RegularLoans> RegularLoans;
		public ArrayList<promotion> promotion;
	}
	/**
	 * Amounts and rates are double, counts and flags int, openTime and openEndTime long, so unset
	 * values read 0 rather than null.
	 */
	public class promotion{
		public double amount;
		public String description;
		public String hike;
		public double annualInterestRate;
		public long openTime;
		public long openEndTime;
		public String loanId;
		public int minAmount;
		public double egoldvalue;
		public int egoldType;
		public double biddingAmount;
		public String title;
		public int status;
		public int termCount;
		public int termUnit;
		public String loanAD1;
		public String loanAD2;
		public int recommendWeight;
		public String type;
		public String loanItemType;
		public int realEgoldValue;
		public String loanType;
		public int productId;

	}
	/**
	 * Every field is a String here, including those typed numerically in promotion; loanInfoMsgUrl
	 * appears only in this class.
	 */
	public class RegularLoans {

		public String	amount;				//	借款金额
		public String	description;			//	描述
		public String	hike;
		public String	annualInterestRate;	//	年化利率
		public String	openTime;			//	借款发布时间
		public String	openEndTime;		//	借款截至时间
		public String	loanId;				//	借款id
		public String	minAmount;			//	最小投资金额
		public String	egoldvalue;			//	p2p标的推荐人得到加息收益
		public String	egoldType;			//	p2p标的推荐人加息收益类型
		public String	biddingAmount;		//	已投金额
		public String	title;				//	标题
		public String	status;				//	标的启用状态
		public String	termCount;			//	借款时间
		public String	termUnit;			//	借款时间单位
		public String	loanAD1;			//	第一广告位
		public String	loanAD2;			//	第二广告位
		public String	recommendWeight;
		public String	type;				//	标的类型
		public String	loanItemType;
		public String	loanType;
		public String	productId;			//	产品Id
		public String   loanInfoMsgUrl;
		public String realEgoldValue;

	}
}
