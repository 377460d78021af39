/*
 * Holds a list of days: each DataEntity gives the day in interestday, the day's sum in totalBD and
 * its separate lines in detailData. Each of those lines has an interesttype, a name and an
 * interestvalue. Every amount is a String, so callers parse it before adding or comparing.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * Daily earnings response: one entry a day, each with its total and its lines by interest type.
 */
public class EarningsYesterdayBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String code;
		private String message;
		private List<DataEntity> data;

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public List<DataEntity> getData() {
			return data;
		}

		public static class DataEntity {
			private String interestday;
			private String totalBD;
			private List<DetailDataEntity> detailData;

			public String getInterestday() {
				return interestday;
			}

			public String getTotalBD() {
				return totalBD;
			}

			public List<DetailDataEntity> getDetailData() {
				return detailData;
			}

			public static class DetailDataEntity {
				private String interesttype;
				private String name;
				private String interestvalue;

				public String getInteresttype() {
					return interesttype;
				}

				public String getName() {
					return name;
				}

				public String getInterestvalue() {
					return interestvalue;
				}
			}
		}
	}
}
