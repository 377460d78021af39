/*
 * Holds an identity check reply as flat snake_case String fields; status comes as code plus
 * ret_msg, and order_no and outorder_no are kept separately.
 */
package com.evvotro.xzqb.bean;

public class RealnameAuthenticationBean {
	public Data data;
	
	public class Data{
		public String code;
		public String order_no;
		public String name_card;
		public String id_card;
		public String merch_id;
		public String product_id;
		public String order_fee;
		public String sign_type;
		public String sign;
		public String result;
		public String ret_msg;
		public String outorder_no;
	}
}
