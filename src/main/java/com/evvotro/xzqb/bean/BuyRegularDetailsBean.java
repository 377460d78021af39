/*
 * Holds a list of held product records behind getters and setters: the bean wraps Data, Data wraps
 * a DataEntity, and DataEntity wraps the RegularLoans list of RegularLoansEntity items. Every
 * nested type is static, so each can be built on its own without an outer instance. Callers reach
 * the records through getData().getData().getRegularLoans(), and each step returns null until its
 * setter has run, so each needs a null check. Amounts and rates are doubles and counts and ids
 * ints, while dates, names and most codes stay strings.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * 购买活力宝	用户所持有的活力宝详情
 */

public class BuyRegularDetailsBean {

    /**
     * Null until setData runs; getData hands back this same object, not a copy.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Carries message and msg as two separate fields with their own accessors; setting one leaves
     * the other unchanged, so a caller must know which one the source fills.
     */
    public static class Data {
        private String code;
        private String message;
        private DataEntity data;
        private String msg;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public DataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public static class DataEntity {
            /**
             * Capitalised RegularLoans matches its accessor names; the list is stored and returned
             * by reference, so edits through getRegularLoans change this entity's list.
             */
            private List<RegularLoansEntity> RegularLoans;

            /**
             * Keeps the caller's list reference rather than copying it, so later changes to that
             * list show here.
             */
            public void setRegularLoans(List<RegularLoansEntity> RegularLoans) {
                this.RegularLoans = RegularLoans;
            }

            public List<RegularLoansEntity> getRegularLoans() {
                return RegularLoans;
            }

            /**
             * Numeric fields are primitives, so one never set reads 0 or 0.0, the same as a real
             * zero; String fields read null instead.
             */
            public static class RegularLoansEntity {
                /**
                 * actualPayAmount : 10400
                 * annualInterestRate : 0.08
                 * currentInterest : 0
                 * dueDate : 2016-10-13
                 * dueInterest : 0
                 * financeDate : 60
                 * giftmoneyAmount :
                 * investAmount : 10000
                 * leftDays : 59
                 * loanId : 20708410
                 * loanType : 0
                 * repayType : 1
                 * tradeOrderId : 62
                 * loanInvestId:15
                 * fullTime:2016-07-25 12:30
                 */

                private double actualPayAmount;
                private double annualInterestRate;
                private double currentInterest;
                private String dueDate;
                private double dueInterest;
                /**
                 * An int despite its name, so it holds a number and never a formatted date string.
                 */
                private int financeDate;
                /**
                 * The only amount kept as a String, so an empty or missing value stays distinct
                 * from 0, unlike investAmount.
                 */
                private String giftmoneyAmount;
                private double investAmount;
                private int leftDays;
                /**
                 * loanId is an int while tradeOrderId and loanInvestId are strings, so matching
                 * records by id uses == on one and equals on the others.
                 */
                private int loanId;
                private String loanName;
                private String loanType;
                /**
                 * repayType is an int code but loanType a String, so compare the first with == and
                 * the second with equals.
                 */
                private int repayType;
                private String tradeOrderId;
                private String loanInvestId;
                private String investTime;//投资时间
                private String fullTime;//满标时间

                //repayAmount	String	还款总金额
		        //repayDate	String	还款日期
                //valueDate	String	起息日期
				/** 计息方式：
				 * 等额等息
				 * 等额本息
				 * 先息后本30
				 * 先息后本90
				 * 固定日期
				 * 到期还本息
				 * 付息还本之月付息
				 * 付息还本之季付息
				 * 付息还本之半年付息
				 * 付息还本之到日用息
				 * 付息还本之到月用息
				 * 散标
				 * 月月赚
				 * 普安薪宝
				 * 农耕贷
				 * 月满盈
				 * 季季丰
				 * 季季丰薪标
				 * 普安薪季赚
				 * 月满盈薪标
				 * 福满门薪标
				 * 满标等息
				 *
				 * */
                //calInterestMode	String	计息方式
				//repayAmount	String	还款总金额
				//repayDate	String	还款日期
                private String valueDate;
                /**
                 * repayAmount is a String even though actualPayAmount and investAmount are
                 * doubles, so any sum across them needs parsing first.
                 */
                private String repayAmount;
                private String repayDate;
                private String calInterestMode;


				/**
				 * 起息日期
				 * */
				public String getValueDate() {
					return valueDate;
				}

				/**
				 * Plain store with no checks; valueDate keeps whatever text it is given, null
				 * included.
				 */
				public void setValueDate(String valueDate) {
					this.valueDate = valueDate;
				}

				/**
				 * 还款总金额
				 * */
				public String getRepayAmount() {
					return repayAmount;
				}

				public void setRepayAmount(String repayAmount) {
					this.repayAmount = repayAmount;
				}

				/**
				 * 还款日期
				 * */
				public String getRepayDate() {
					return repayDate;
				}

				public void setRepayDate(String repayDate) {
					this.repayDate = repayDate;
				}


				/**
				 * 计息方式
				 * */
				public String getCalInterestMode() {
					return calInterestMode;
				}

				/**
				 * calInterestMode is free text; nothing here limits it to the modes listed above.
				 */
				public void setCalInterestMode(String calInterestMode) {
					this.calInterestMode = calInterestMode;
				}


                public String getFullTime() {
                    return fullTime;
                }

                public void setFullTime(String fullTime) {
                    this.fullTime = fullTime;
                }

                public String getInvestTime() {
                    return investTime;
                }

                public void setInvestTime(String investTime) {
                    this.investTime = investTime;
                }

                public String getLoanInvestId() {
                    return loanInvestId;
                }

                public void setLoanInvestId(String loanInvestId) {
                    this.loanInvestId = loanInvestId;
                }

                /**
                 * Stores the value as given; negative amounts or NaN are not rejected.
                 */
                public void setActualPayAmount(double actualPayAmount) {
                    this.actualPayAmount = actualPayAmount;
                }

                public void setAnnualInterestRate(double annualInterestRate) {
                    this.annualInterestRate = annualInterestRate;
                }

                public void setCurrentInterest(double currentInterest) {
                    this.currentInterest = currentInterest;
                }

                public void setDueDate(String dueDate) {
                    this.dueDate = dueDate;
                }

                public void setDueInterest(double dueInterest) {
                    this.dueInterest = dueInterest;
                }

                public void setFinanceDate(int financeDate) {
                    this.financeDate = financeDate;
                }

                public void setGiftmoneyAmount(String giftmoneyAmount) {
                    this.giftmoneyAmount = giftmoneyAmount;
                }

                public void setInvestAmount(double investAmount) {
                    this.investAmount = investAmount;
                }

                /**
                 * leftDays takes any int, negatives included; no range is enforced.
                 */
                public void setLeftDays(int leftDays) {
                    this.leftDays = leftDays;
                }

                public void setLoanId(int loanId) {
                    this.loanId = loanId;
                }

                public void setLoanName(String loanName) {
                    this.loanName = loanName;
                }

                public void setLoanType(String loanType) {
                    this.loanType = loanType;
                }

                public void setRepayType(int repayType) {
                    this.repayType = repayType;
                }

                public void setTradeOrderId(String tradeOrderId) {
                    this.tradeOrderId = tradeOrderId;
                }

                /**
                 * Returns 0.0 when never set, so a zero here can mean either absent or truly zero.
                 */
                public double getActualPayAmount() {
                    return actualPayAmount;
                }

                public double getAnnualInterestRate() {
                    return annualInterestRate;
                }

                public double getCurrentInterest() {
                    return currentInterest;
                }

                public String getDueDate() {
                    return dueDate;
                }

                public double getDueInterest() {
                    return dueInterest;
                }

                public int getFinanceDate() {
                    return financeDate;
                }

                public String getGiftmoneyAmount() {
                    return giftmoneyAmount;
                }

                public double getInvestAmount() {
                    return investAmount;
                }

                public int getLeftDays() {
                    return leftDays;
                }

                /**
                 * Returns 0 when never set; an int id can't signal absence the way a null String
                 * can.
                 */
                public int getLoanId() {
                    return loanId;
                }

                public String getLoanName() {
                    return loanName;
                }

                public String getLoanType() {
                    return loanType;
                }

                public int getRepayType() {
                    return repayType;
                }

                public String getTradeOrderId() {
                    return tradeOrderId;
                }

                /**
                 * Lists the fields from actualPayAmount through fullTime in declaration order,
                 * wrapping strings in single quotes; valueDate, repayAmount, repayDate and
                 * calInterestMode are left out. For a fresh entity with only loanId set to 5, it
                 * begins RegularLoansEntity{actualPayAmount=0.0, shows loanId=5 and
                 * dueDate='null', since unset doubles print 0.0 and null strings print null inside
                 * the quotes.
                 */
                @Override
                public String toString() {
                    return "RegularLoansEntity{" +
                            "actualPayAmount=" + actualPayAmount +
                            ", annualInterestRate=" + annualInterestRate +
                            ", currentInterest=" + currentInterest +
                            ", dueDate='" + dueDate + '\'' +
                            ", dueInterest=" + dueInterest +
                            ", financeDate=" + financeDate +
                            ", giftmoneyAmount='" + giftmoneyAmount + '\'' +
                            ", investAmount=" + investAmount +
                            ", leftDays=" + leftDays +
                            ", loanId=" + loanId +
                            ", loanName='" + loanName + '\'' +
                            ", loanType='" + loanType + '\'' +
                            ", repayType=" + repayType +
                            ", tradeOrderId='" + tradeOrderId + '\'' +
                            ", loanInvestId='" + loanInvestId + '\'' +
                            ", investTime='" + investTime + '\'' +
                            ", fullTime='" + fullTime + '\'' +
                            '}';
                }
            }
        }
    }
}
