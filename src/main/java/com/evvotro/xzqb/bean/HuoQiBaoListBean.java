/*
 * Wraps a code, a message and a list of trade entries, each with amount, operation type, status
 * and time as strings.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

/**
 * 授权书 获取 受计息日影响的bean
 * 
 */
public class HuoQiBaoListBean {

	public Data data;

	public class Data {
		public String code;
		public String message;
		public ArrayList<TradeBean> tradeList;
	}

	public class TradeBean {
		public String amount;
		public String operType;
		public String status;
		public String tradeTime;
	}

}
