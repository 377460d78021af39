/*
 * Holds a loan application status query result: Data wraps a code and message around a
 * QueryLoanStateOxm, which carries its own return code, info, count and a list of
 * QueryLoanStateInfo rows, all as strings.
 */
package com.evvotro.xzqb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplyProgressQueryBean implements Serializable{

	public Data data;
	
	public class Data implements Serializable{
		public String code;
		public String message;
		public QueryLoanStateOxm queryLoanStateOxm;
	}
	
	public class QueryLoanStateOxm implements Serializable{
		public String retCode;
		public String retInfo;
		public String talCount;
		public ArrayList<QueryLoanStateInfo> queryLoanStateInfo;
	}
	
	public class QueryLoanStateInfo implements Serializable{
		public String actvStr;
		public String applCde;
		public String applyAmt;
		public String applyDt;
		public String applyTnr;
		public String contStatus;
		public String custName;
		public String idNo;
		public String idType;
		public String inputSrc;
		public String loanDebtSts;
		public String loanNo;
		public String state;
		public String stateShow;
		public String trenchNo;
		public String psSignInd;
		/**
		 * Joins every field in declaration order; a null field prints as the text null instead of
		 * failing.
		 */
		@Override
		public String toString() {
			return "QueryLoanStateInfo [actvStr=" + actvStr + ", applCde="
					+ applCde + ", applyAmt=" + applyAmt + ", applyDt="
					+ applyDt + ", applyTnr=" + applyTnr + ", contStatus="
					+ contStatus + ", custName=" + custName + ", idNo=" + idNo
					+ ", idType=" + idType + ", inputSrc=" + inputSrc
					+ ", loanDebtSts=" + loanDebtSts + ", loanNo=" + loanNo
					+ ", state=" + state + ", stateShow=" + stateShow
					+ ", trenchNo=" + trenchNo + ", psSignInd=" + psSignInd
					+ "]";
		}
	}

	/**
	 * Data declares no toString, so this shows Data's default class-name-and-hash form rather than
	 * its fields; a null data prints as data=null.
	 */
	@Override
	public String toString() {
		return "ApplyProgressQueryBean [data=" + data + "]";
	}
	
	
	
	
}
