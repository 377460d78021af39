/*
 * Holds one product record, AliveInfo, under Data beside a code and message; every field is a
 * String, so rates, amounts and type codes need parsing before any arithmetic or comparison.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;

/**
 *	新手标bean
 */

public class AliveBaoBean implements Serializable {

	public class Data implements Serializable{
		public String code;
		public String message;
		public AliveInfo data;

		/**
		 * As a non-static inner class, AliveInfo keeps a hidden reference to its Data, which keeps
		 * one to the outer bean, so serializing it writes both and each level must stay
		 * Serializable.
		 */
		public class AliveInfo implements Serializable{
			public String id;
			public String title;
			public String rate;
			public String projectInfo;
			public String safeInfo;
			public String bgInfo;
			public String regularRateId;//购买活力宝所用户接口
			public String leastrate;//薪水宝的第一个月执行的利率
			public String mostrate;//薪水宝的第二个月执行的利率
			public String startvalue;//薪水宝的购买起点
			public String increasevalue;//薪水宝的购买递增
			public String loanAD1;//借钱轮播1
			public String loanAD2;//借钱轮播2
			public String createTime;
			public String validDate;
			public String valid;
			public String isRecommend;
			public String status;
			public String loanPromotionInfo1;//推荐信息1
			public String loanPromotionInfo2;//推荐信息2
			public String loanPromotionInfo3;//推荐信息3
			public String loanPromotionInfo4;//推荐信息4
			public String projectInfo1;//项目详情1
			public String loanType;//债权类型   1、极速摇息宝    2、活利宝（零存）     3、薪水宝（按天季季发财）
			public String rateType;//利息计算方式  1、锁期满后一次性到账    2、每月结息到电子账户   3、半年结息到电子账户
			public String safeInfo1;//安保措施1
			public String interestRate;//预期利率
		}
	}

	/**
	 * json解析的数据
	 */
	public Data data;
}
