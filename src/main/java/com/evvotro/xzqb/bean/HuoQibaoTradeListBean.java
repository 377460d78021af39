/*
 * Holds a trade list response whose Data carries a code, a message and a list of items. Each item
 * describes one investment by time span, amounts, status and redemption flags, and every class can
 * be printed through toString and serialized.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的投资-新手宝交易列表
 * 
 */
public class HuoQibaoTradeListBean implements Serializable {
	
	public Data data;
	
	public class Data implements Serializable{
		public  String code;
		public  String message;
		public  ArrayList<HuoQiBaoItem> date;
		
		@Override
		public String toString() {
			return "Data [code=" + code + ", message=" + message
					+ ", data=" + date + "]";
		}

	}
	
	/**
	 * An inner class, so each item keeps a reference to its enclosing bean, and that bean is
	 * serialized along with it.
	 */
	public class HuoQiBaoItem implements Serializable {
		public String beginTime;
		public String endTime;
		public String expectIncome;//预期收益
		public String investAmount;
		public String loanId;
		public String remainingTime;
		public String status;
		public String title;
		public String noOrder;
		public String earlyRedemption; // 是否提前赎回：0 不能提前赎回；1可以提前赎回
		public String residualInterest;//  剩余日化利息

		/**
		 * Leaves out noOrder, earlyRedemption and residualInterest.
		 */
		@Override
		public String toString() {
			return "HuoQiBaoItem [beginTime=" + beginTime + ", endTime="
					+ endTime  + ", expectIncome=" + expectIncome
					+ ", investAmount=" + investAmount + ", loanId=" + loanId
					+ ", remainingTime=" + remainingTime + ", status="
					+ status + ", title=" + title + "]";
		}
		
	}

	@Override
	public String toString() {
		return "HuoQibaoTradeListBean [data=" + data + "]";
	}
	
}
