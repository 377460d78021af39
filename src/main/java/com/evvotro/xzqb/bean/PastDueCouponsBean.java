/*
 * Holds the expired coupons under data.oldGifts, next to the reply code and message. The list
 * stays null when the reply omits it.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * 过往(失效)红包
 */
public class PastDueCouponsBean {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String code;
		private String message;
		private List<CouponsReadPacket> oldGifts;

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public List<CouponsReadPacket> getOldGifts() {
			return oldGifts;
		}
	}
}
