package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class ChooseBankBean {

	/**
	 * data{"code":"0", "ret_msg":"查询成功", "support_banklist":[{"bank_status":"1",
	 * "card_type":"1", "bank_name":"农行", "bank_code":"ABC", "single_amt":"20000",
	 * "day_amt":"50000", "month_amt":"200000", "need_branch_info": "1",  是否需要开户支行信息 0：不需要 1：需要
	 * "iconUrl":"..."}, {...}],
	 * "sign":"",  "sign_type":""} need_branch_info,判断确认开户要不要填写开户支行信息
	 */
	public class BankCardInfo {

		/**
		 * 可绑卡标志 0：不可绑卡 1：可绑卡
		 */
		public String bank_status;

		/**
		 * 卡类型 1:借记卡 2：信用卡
		 */
		public String card_type;

		/**
		 * 银行名称
		 */
		public String bank_name;

		/**
		 * 银行代码
		 */
		public String bank_code;

		/**
		 * 单笔限额
		 */
		public String single_amt;

		/**
		 * 单日限额
		 */
		public String day_amt;

		/**
		 * 单月限额
		 */
		public String month_amt;

		/**
		 * 是否需要开户支行信息 0：不需要 1：需要
		 */
		public String need_branch_info;

		/**
		 * 银行图标
		 */
		public String iconUrl;
	}

	public class Data {

		/**
		 * 返回码
		 */
		public String code;

		/**
		 * 返回信息
		 */
		public String ret_msg;

		/**
		 * 平台绑卡列表
		 */
		public ArrayList<BankCardInfo> support_banklist;

		/**
		 * 存管额外绑卡列表
		 */
		public ArrayList<BankCardInfo> support_banklist_extra;
	}

	public Data data;
}
