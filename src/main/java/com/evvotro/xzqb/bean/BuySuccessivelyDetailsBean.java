/*
 * Holds a list of held product records behind getters and setters: the bean wraps Data, Data wraps
 * a DataEntity, and DataEntity wraps the CurrentLoans list of CurrentLoansEntity items. Every
 * nested type is static, so each can be created without an outer instance. Each level returns null
 * until its setter runs, so walking getData().getData().getCurrentLoans() needs a null check at
 * each step. Interest, amount and rate values are doubles and day counts and loanId are ints,
 * while dates, names and the remaining ids stay strings.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class BuySuccessivelyDetailsBean {


    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * message and msg are separate fields; each getter returns only its own, so a caller must know
     * which one the source fills.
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
             * Stored and returned by reference: setCurrentLoans keeps the caller's list and
             * getCurrentLoans hands that same list back.
             */
            private List<CurrentLoansEntity> CurrentLoans;

            public void setCurrentLoans(List<CurrentLoansEntity> CurrentLoans) {
                this.CurrentLoans = CurrentLoans;
            }

            public List<CurrentLoansEntity> getCurrentLoans() {
                return CurrentLoans;
            }

            /**
             * Has no toString, so logging an entity shows only the default class-name-and-hash
             * form, unlike the record class in BuyRegularDetailsBean.
             */
            public static class CurrentLoansEntity {
                /**
                 * currentInterest : 3.63
                 * dueDate : 2016-11-17
                 * dueInterest : 109.5
                 * financeDate : 149
                 * investAmount : 600
                 * leastrate : 0.07
                 * leftDays : 23
                 * loanId : 374
                 * loanName : 普安薪宝账户21
                 * loanType : 9
                 * mostrate : 0.1
                 * repayType : 1
                 * tradeOrderId : TS15649466196
                 * loanInvestId:15
                 * 闭环期期限值
                 */

                private double currentInterest;
                private String dueDate;
                private double dueInterest;
                private int financeDate;
                private double investAmount;
                /**
                 * leastrate and mostrate are both doubles that read 0.0 when never set, so a
                 * missing rate looks like a real zero rate.
                 */
                private double leastrate;
                private int leftDays;
                /**
                 * loanId is an int but tradeOrderId and loanInvestId are strings, so matching by
                 * id uses == on one and equals on the others.
                 */
                private int loanId;
                private String loanName;
                /**
                 * loanType is a String code while repayType is an int, so the two are compared
                 * differently.
                 */
                private String loanType;
                private double mostrate;
                private int repayType;
                private String tradeOrderId;
                private String loanInvestId;
	            private String successDate;//生效日期
	            /**
	             * Nothing here ties this value to the guarantee mode its comment mentions; it is
	             * stored and returned whatever that mode is.
	             */
	            private String closureTermValue;//闭环期期限值（当前担保方式为闭环方式时，才显示此数值）

	            /**
	             * 闭环期期限值
	             */
	            public String getClosureTermValue() {
		            return closureTermValue;
	            }

	            public void setClosureTermValue(String closureTermValue) {
		            this.closureTermValue = closureTermValue;
	            }

	            /**
	             * Plain store with no date check; successDate keeps any text, null included.
	             */
	            public void setSuccessDate(String successDate) {
                    this.successDate = successDate;
                }

                public String getSuccessDate() {
                    return successDate;
                }

                public void setLoanInvestId(String loanInvestId) {
                    this.loanInvestId = loanInvestId;
                }

                public String getLoanInvestId() {
                    return loanInvestId;
                }
                /**
                 * Setters store values as given; no sign or range check is applied to interest,
                 * amounts or day counts.
                 */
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

                public void setInvestAmount(double investAmount) {
                    this.investAmount = investAmount;
                }

                public void setLeastrate(double leastrate) {
                    this.leastrate = leastrate;
                }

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

                public void setMostrate(double mostrate) {
                    this.mostrate = mostrate;
                }

                public void setRepayType(int repayType) {
                    this.repayType = repayType;
                }

                public void setTradeOrderId(String tradeOrderId) {
                    this.tradeOrderId = tradeOrderId;
                }

                /**
                 * Returns 0.0 when never set, the same as a real zero interest.
                 */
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

                public double getInvestAmount() {
                    return investAmount;
                }

                public double getLeastrate() {
                    return leastrate;
                }

                /**
                 * Returns 0 when never set; a negative value passes through unchanged.
                 */
                public int getLeftDays() {
                    return leftDays;
                }

                /**
                 * Returns 0 when never set; an int id can't mark absence as a null String can.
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

                public double getMostrate() {
                    return mostrate;
                }

                public int getRepayType() {
                    return repayType;
                }

                public String getTradeOrderId() {
                    return tradeOrderId;
                }
            }
        }
    }
}
