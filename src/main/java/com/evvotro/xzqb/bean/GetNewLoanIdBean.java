/*
 * Carries a response's loanId together with its code and message strings.
 */
package com.evvotro.xzqb.bean;

/**
 * 目的:获取新产品开放的时间的bean
 * 
 */
public class GetNewLoanIdBean {

	public Data data;

	public class Data {
		public String loanId;
		public String code;
		public String message;
	}

}
