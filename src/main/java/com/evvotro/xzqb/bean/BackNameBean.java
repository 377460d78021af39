/*
 * Holds a code, ret_msg and list of card_name entries, each one branch name.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

/**
 * 银行名称
 *
 */
public class BackNameBean {
	public Data data;
	//确认开户
	public class  card_name{
		public String brabank_name;
		public String toString() {
			return "card_list [brabank_name=" + brabank_name + "]";
		}
	}
	public class Data{
		public String code;
		public String ret_msg;
		public ArrayList< card_name> card_list;
		/**
		 * The list prints each entry through card_name.toString, so one entry X gives
		 * card_list=[card_list [brabank_name=X]].
		 */
		public String toString() {
			return "Data [code=" + code + ", ret_msg=" + ret_msg +", card_list=" + card_list + "]";
		}
	}
}
