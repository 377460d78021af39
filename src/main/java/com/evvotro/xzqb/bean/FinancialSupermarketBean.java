package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * Product list response. The loan lists sit three levels down, under data.data, and each level
 * stays null until assigned, so check every level before reading.
 */
public class FinancialSupermarketBean {

	public Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * This level carries code and msg, spelled msg rather than the message used by some sibling
	 * beans.
	 */
	public static class Data {
		public String code;
		public String msg;
		public DataBean data;

		public static class DataBean {
			// ----------- 定期精选 -----------------------------

			public static class RegularLoansBean {

				public String loanId;// (loanid)
				public String loanType;// 产品类型(loantype)
				public String title;
				/**
				 * Numeric fields default to 0 when never assigned, so a missing rate reads the
				 * same as a real zero rate.
				 */
				public double annualInterestRate;// 年利率 年化率

				public String loanItemType;//新旧标的标识，为空表示新标的，"old"表示旧标的

				// （标出借率）剩余可投：总额 -已投总额
				public double biddingAmount;// 已投总额
				/**
				 * With amount 10000 and biddingAmount 2500, 7500 is left to invest.
				 */
				public double amount;// 总额

				public String calInterestMode;// 产品期限单位(caltermunit)

				public int termCount;// 产品期限单位(termcount)(1、2、3、4等)
				public int termUnit;// 产品期限-产品期限单位——值(termcount)（天、月、年）

				public int productId;
				public String description;
				public int minAmount;
				public long openTime;
				public long openEndTime;
				public int recommendWeight;
				public int status;
				public String loanAD1;
				public String loanAD2;

				public double egoldvalue;// (理金价值最大值)
				public double hike;// 剩余的理金价值

				public String type;

				public int egoldType;// 枚举：是否有理金价值；1=有；0=没有
				public int realEgoldValue;// 理金价值rec

			}

			// 新手宝
			public static class DemandTreasureLoansBean {

				public int isRecommend;// (是否推荐 0不推荐 1 推荐
				// 可申请期限区间
				public String projectInfo;// 可申请期限区间（projectInfo）
				public String projectInfo1;// 备选可申请期限区间（projectInfo1）
				// 可申请额度区间
				public String bgInfo;// 可申请额度区间（bgInfo）
				public String bgInfo1;// 备选可申请额度区间（bgInfo1）
				// 安全级别
				public String safeInfo;// 安全级别（safeinfo）
				public String safeInfo1;// 备选安全级别（safeinfo1）

				// 状态
				public int status;
				public String title;
				public double startvalue;
				public double increasevalue;

				public String loanType;// 产品类型(loanType)

				public double eachMostValue;// 最大可申请额度 起投金额

				public String valid;// 当前是否活跃，未开始申请 系统休息

				public long createTime;
				// 年化利率
				public double interestRate;// 年化利率（intrestrate）

				public double rate;
				public int rateType; // 0:升息;1:降息;2:保持

				public String protocolTemplate;// （protocoltemplate）
				public int id;
				// 活期宝促销标签
				public String loanAD1;// 1、九大防雷
				public String loanAD2;// 2、安心柜台

				// 活期宝促销标签
				public String loanPromotionInfo1;// p1
				public String loanPromotionInfo2;// p2
				public String loanPromotionInfo3;// p3
				public String loanPromotionInfo4;// p4

			}

			// 智存金
			public static class CurrentLoansBean {

				// -------- 彩色劵---------------
				/** 彩色券的标识 */
				public String calInterestModece; // 产品时间类型 值为天
																		// 或者月或者年
				public String loanInfoMsgUrl; // 详情h5

				// 产品类型
				public String loanType;

				/**
				 * loanId is a String here but an int in GiftLoansEntity, so moving it between them
				 * needs parsing or formatting.
				 */
				public String loanId;

				// 是否有理金价值标识 1:有，0：无
				public int egoldType;
				// 用户使用理金价值(展示的最大值)
				public double egoldvalue;
				//剩余可用的理金价值（可出的彩色劵）
				public double hike;
				//新活期宝 智存金 专享彩券
				public double leastrate;
				public double mostrate;

				public double annualInterestRate;// 机构审核之后显示的利率

				public int minAmount;

				public int productId;
				public String description;

				public double biddingAmount; // 已投 投资金额-投资本金的和
				public double amount; // 总额 请求参数

				public int termCount; // 产品期限单位(termcount)

				public int termUnit; // 产品期限-产品期限单位——值(termcount)（天、月...未知int）
				public long openTime;
				public long openEndTime;
				public int recommendWeight;
				public int status;
				public int realEgoldValue;

				public String title;
				public String type;

				public String loanAD1;
				public String loanAD2;

				// 新活期宝促销标签
				public String loanPromotionInfo1;// p1
				public String loanPromotionInfo2;// p2
				public String loanPromotionInfo3;// p3
				public String loanPromotionInfo4;// p4
			}

			/**
			 * These lists stay null, not empty, until assigned. Callers must handle null as well
			 * as size zero.
			 */
			public List<CurrentLoansBean> CurrentLoans;
			public List<DemandTreasureLoansBean> DemandTreasureLoans;
			public List<RegularLoansBean> RegularLoans;
			public List<String> chName;
			public List<String> name;
		}

	}
}
