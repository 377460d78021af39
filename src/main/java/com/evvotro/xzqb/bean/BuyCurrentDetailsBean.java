/*
 * Carries the reply that lists a user's current-deposit holdings: BuyCurrentDetailsBean.data holds
 * the reply code and text, and that object's own data holds the list of holdings. The fields are
 * private, with getters and no setters, so they are filled through the fields themselves.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * 活期宝持有详情 (center/myInvestDetailInfo, loanType "2")
 */
public class BuyCurrentDetailsBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String code;
        private String message;
        /**
         * Data keeps both message and msg, and either can be null, so code that shows the reply
         * text has to check both.
         */
        private String msg;
        private DataEntity data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }

        public static class DataEntity {
            /**
             * Any step of the chain data, getData(), getDemandTreasureLoans() can be null when the
             * reply lacks that part, so callers check each level before using the list.
             */
            private List<DemandTreasureLoansEntity> DemandTreasureLoans;

            public List<DemandTreasureLoansEntity> getDemandTreasureLoans() {
                return DemandTreasureLoans;
            }

            public static class DemandTreasureLoansEntity {
                private String loanName;
                private String yesterdayInterest;
                private String annualInterestRate;
                /**
                 * Only investInterest and investAmount are doubles. Every other value, rates and
                 * dates included, is a string and must be parsed before any arithmetic.
                 */
                private double investInterest;
                private double investAmount;
                private String repayType;
                private String dueDate;
                private String status;

                public String getLoanName() {
                    return loanName;
                }

                public String getYesterdayInterest() {
                    return yesterdayInterest;
                }

                public String getAnnualInterestRate() {
                    return annualInterestRate;
                }

                public double getInvestInterest() {
                    return investInterest;
                }

                public double getInvestAmount() {
                    return investAmount;
                }

                public String getRepayType() {
                    return repayType;
                }

                public String getDueDate() {
                    return dueDate;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
