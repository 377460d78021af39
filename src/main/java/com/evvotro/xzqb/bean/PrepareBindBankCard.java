/*
 * Holds a reply whose status comes as ret_code and ret_msg instead of code and message.
 */
package com.evvotro.xzqb.bean;

public class PrepareBindBankCard {
	public Data data;
	
	public class Data{
		public String ret_code;
		public String ret_msg;
	}
}
