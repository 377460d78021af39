package com.evvotro.xzqb.bean;

public class HeadInfoDicBean {
	public String url;//headPic
	/**
	 * type is a String, so compare against the text "1" or "2", not ints.
	 */
	public String type;//1:type=UrlLink  2:TypeLoanRedPacketDetail
}
