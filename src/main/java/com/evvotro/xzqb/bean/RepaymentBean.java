/*
 * Models a repayment plan with private fields behind getters and setters, unlike the public-field
 * beans beside it; DataEntity and RepayPlanListEntity are static nested classes, so they can be
 * created without an enclosing instance.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

public class RepaymentBean {

    private DataEntity data;


    public void setData(DataEntity data) {
        this.data = data;
    }


    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String code;
        private String message;
        /**
         * A primitive double, so it reads 0.0 rather than null when never set.
         */
        private double prospectiveEarnings;

        /**
         * The setter stores and the getter returns the same list reference, so changes made
         * through getRepayPlanList show in this object.
         */
        private List<RepayPlanListEntity> repayPlanList;

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setProspectiveEarnings(double prospectiveEarnings) {
            this.prospectiveEarnings = prospectiveEarnings;
        }

        public void setRepayPlanList(List<RepayPlanListEntity> repayPlanList) {
            this.repayPlanList = repayPlanList;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public double getProspectiveEarnings() {
            return prospectiveEarnings;
        }

        public List<RepayPlanListEntity> getRepayPlanList() {
            return repayPlanList;
        }

        public static class RepayPlanListEntity {
            /**
             * isRecPeriod and isRepaid are ints, not booleans, and read 0 when never set.
             */
            private int isRecPeriod;

            private int isRepaid;

            /**
             * The name repayAmout is used as is by its getter and setter; held as a double, it
             * reads 0.0 when unset, while repayDate stays an unparsed String.
             */
            private double repayAmout;

            private String repayDate;

            public int getIsRecPeriod() {
                return isRecPeriod;
            }

            public void setIsRecPeriod(int isRecPeriod) {
                this.isRecPeriod = isRecPeriod;
            }

            public void setIsRepaid(int isRepaid) {
                this.isRepaid = isRepaid;
            }

            public void setRepayAmout(double repayAmout) {
                this.repayAmout = repayAmout;
            }

            public void setRepayDate(String repayDate) {
                this.repayDate = repayDate;
            }

            public int getIsRepaid() {
                return isRepaid;
            }

            public double getRepayAmout() {
                return repayAmout;
            }

            public String getRepayDate() {
                return repayDate;
            }
        }
    }
}
