/*
 * Carries an account's asset summary inside a code-and-message wrapper; every amount is a String,
 * so it must be parsed before any arithmetic.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class MyassetsBean {
	public Data data;
	public class Data{
		public String code;
		public String message;
		public String availableBalance;//可用余额
		public String toCallectInterests;// 待收收益
		public String toCollectPrincipals;// 待收本金
		public String totalAssets;// 总资产
		public String addUpEarnings;//累计已赚
		public String todayEarnings;//今日已赚
		public String holdingAssets;//持仓资产
		public String balance_accunt_interest;
		public String balance_accunt_principal;
		public String cash;
		public String yestdEarning;
		public String giftNum;
		public String  inviteAmount;
		public List<WeekEarnings> weekEarnings;
	}
	
	/**
	 * One point of the weekEarnings list, with time and amount both kept as text.
	 */
	public class WeekEarnings{
		public String time;
		public String amount;
	}
}
