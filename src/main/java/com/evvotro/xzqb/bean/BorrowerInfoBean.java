package com.evvotro.xzqb.bean;

/**
 * 请求借款申请所需的借款人信息的bean
 *
 */
public class BorrowerInfoBean {
	public Data data;

	/**
	 * The request details are reached through data.borrowerRequest, and either level may be null.
	 */
	public class Data{
		public String code;
		public String message;
		public BorrowerRequest borrowerRequest;
	}
	/**
	 * Every field, amounts, dates and age included, is a String. Unset keys stay null, so parse
	 * and null-check before use.
	 */
	public class BorrowerRequest{
		public String requestId;  //申请ID
		public String userId;  //用户编号
		public String requestNo;  //申请号
		public String requestTime;  //申请时间
		public String loanType;  //借款类型
		public String amount;  //申请金额
		public String termUnit; //期限单位
		public String termCount;  //期限数
		public String repayType;  //还款方式
		public String mobile;  // 绑定手机号
		public String bankName;  //银行名称
		public String bankNo;  //银行代码
		public String bankCode;
		public String name;  //姓名
		public String idCard;  // 身份证
		public String districts;  //区域
		public String address;  // 详细地址
		public String inputSrc;  // 操作系统类型
		public String comName;  // 职业
		public String comZone;  // 邮编
		public String comTel;  // 电话
		public String comTelExt;  // 电话号码扩展
		public String mobile1;  // 联系人电话
		public String mobile2;  // 朋友电话
		public String relationship1;  // 联系人关系
		public String relationship2;  // 朋友关系
		public String linkman1;  // 联系人姓名
		public String linkman2;  // 朋友姓名
		public String auditStatus;  // 审核状态
		public String createTime;  // 创建时间
		public String updateTime;  // 更新时间
		public String frontIdCardUrl;  //  身份证正面url
		public String backIdCardUrl;  //  身份证反面url
		public String videoUrl;  // 视频url
		public String contractStatus;  // 合同状态
		public String confirmStatus;  // 确认状态
		public String fee;  // 平台费
		public String txType;  // 交易类型
		public String txCde;  // 交易码
		public String idType;  // 身份证类型
		public String province;  //省
		public String city;  // 市
		public String sex;  // 性别
		public String brithday;  //  出生日期
		public String age;  // 年龄

		/**
		 * Names travel next to the province, city and districts fields, so both forms are carried
		 * together.
		 */
		public String provinceName;  //省的名称
		public String cityName;  // 市的名称
		public String districtsName;  // 区域的名称
	}
}
