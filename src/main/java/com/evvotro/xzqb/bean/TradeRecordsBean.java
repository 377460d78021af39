/*
 * Groups trade records by time: each TradeList entry holds five separate lists, one per kind of
 * record, inside the usual code and message wrapper.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class TradeRecordsBean {
	public Data data;
	
	public class Data{
		public String code;
		public String message;
		public ArrayList<TradeList> tradeList;
	}
	
	/**
	 * Each list is null until set; the five lists are independent and share the one time value
	 * above them.
	 */
	public class TradeList{
		public String time;
		public ArrayList<Recharge> RechargeList;
		public ArrayList<Withdrawals> WithdrawalsList;
		public ArrayList<Payment> PaymentList;
		public ArrayList<Investment> InvestmentList;
		public ArrayList<Redeem> RedeemList;
	}
	
	public class Recharge{
		public String amount;
		public String name;
		public String time;
		public String status;
	}
	
	public class Withdrawals{
		public String amount;
		public String name;
		public String time;
		public String status;
	}
	
	public class Payment{
		public String amount;
		public String name;
		public String time;
		public String status;
	}
	
	/**
	 * The only record kind that adds a loanId; the other four share just amount, name, time and
	 * status.
	 */
	public class Investment{
		public String amount;
		public String name;
		public String time;
		public String loanId;
		public String status;
	}
	
	public class Redeem{
		public String amount;
		public String name;
		public String time;
		public String status;
	}
}
