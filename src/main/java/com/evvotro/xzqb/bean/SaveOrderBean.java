/*
 * Returns a no_order string with code and ret_msg, mixing the two status naming styles.
 */
package com.evvotro.xzqb.bean;

public class SaveOrderBean {
	
	public Data data;
	
	public class Data{
		public String code;
		public String ret_msg;
		public String no_order;
	}
}
