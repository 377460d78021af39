/*
 * Holds a card lookup reply: code, message and ret_msg, bank identity, card type and a signature
 * pair.
 */
package com.evvotro.xzqb.bean;

/**
 * 卡bin查询bean
 */

public class CardBinQueryBean {

	public class Data{
		public String code;
		public String message;
		public String ret_msg;
		public String bank_code;
		public String bank_name;
		public String card_type;
		public String sign;
		public String sign_type;
	}

	public Data data;
}
