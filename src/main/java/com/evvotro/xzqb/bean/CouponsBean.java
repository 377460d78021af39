/*
 * Holds coupon data behind getters and setters: the bean wraps Data, whose DataEntity carries a
 * BlueGold and a RedGold summary plus a giftList of CouponsReadPacket items. Each summary keeps an
 * accumulated income, a total and a goldTicket list; BlueGold's list is typed as GoldTicketEntity,
 * while RedGold's is a wildcard list. Every nested type is static, so each can be built on its
 * own, and each level returns null until its setter runs.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

/**
 *
 *	优惠券
 */

public class CouponsBean {

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * message has no accessor of its own: setMessage and setRet_msg both write ret_msg, and
     * getMessage and getRet_msg both read it. For example, setRet_msg("a") then setMessage("b")
     * makes both getters return "b".
     */
    public static class Data {
        private String code;
        private String message;
        private String ret_msg;
        private DataEntity data;

        /**
         * Despite its parameter name, this writes ret_msg, the same field setMessage writes.
         */
        public void setRet_msg(String message) {
            this.ret_msg = message;
        }

        public String getRet_msg() {
            return ret_msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMessage(String ret_msg) {
            this.ret_msg = ret_msg;
        }

        public String getCode() {
            return code;
        }

        public DataEntity getData() {
            return data;
        }

        /**
         * Returns ret_msg, so it always matches getRet_msg.
         */
        public String getMessage() {
            return ret_msg;
        }

        public static class DataEntity {
            /**
             * BlueGold and RedGold are capitalised but reached through getBlueGold and getRedGold;
             * either is null until set.
             */
            private BlueGoldEntity BlueGold;
            private RedGoldEntity RedGold;
            private List<CouponsReadPacket> giftList;

            public void setBlueGold(BlueGoldEntity BlueGold) {
                this.BlueGold = BlueGold;
            }

            public void setRedGold(RedGoldEntity RedGold) {
                this.RedGold = RedGold;
            }

            /**
             * Keeps the caller's list reference, so later edits to that list show through
             * getGiftList.
             */
            public void setGiftList(List<CouponsReadPacket> List) {
                this.giftList = List;
            }

            public BlueGoldEntity getBlueGold() {
                return BlueGold;
            }

            public RedGoldEntity getRedGold() {
                return RedGold;
            }

            public List<CouponsReadPacket> getGiftList() {
                return giftList;
            }

            /**
             * goldTicket is a List<?>, so reading gives plain Objects whose type a caller must
             * check before casting, and nothing but null can be added through this reference.
             */
            public static class RedGoldEntity {
                /**
                 * accumulatedIncome : 0
                 * goldTicket : ["暂无相关券信息！"]
                 * totalAmount : 0
                 */

                private double accumulatedIncome;
                /**
                 * Both doubles read 0.0 when never set, the same as a real zero total.
                 */
                private double totalAmount;
                private List<?> goldTicket;

                public void setAccumulatedIncome(double accumulatedIncome) {
                    this.accumulatedIncome = accumulatedIncome;
                }

                public void setTotalAmount(double totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setGoldTicket(List<?> goldTicket) {
                    this.goldTicket = goldTicket;
                }

                public double getAccumulatedIncome() {
                    return accumulatedIncome;
                }

                public double getTotalAmount() {
                    return totalAmount;
                }

                public List<?> getGoldTicket() {
                    return goldTicket;
                }
            }

            /**
             * Same shape as RedGoldEntity except goldTicket, whose elements are typed
             * GoldTicketEntity and need no cast.
             */
            public static class BlueGoldEntity {
                /**
                 * accumulatedIncome : 1.28
                 * goldTicket : [{"accessTime":1468473600000,"Amount":5,"termOfValidity":1468473600000,"ticketStatus":2},{"accessTime":1468473600000,"Amount":5,"termOfValidity":1468732800000,"ticketStatus":3},{"accessTime":1468387200000,"Amount":5,"termOfValidity":1468732800000,"ticketStatus":4},{"accessTime":1468473600000,"Amount":5,"termOfValidity":1468819200000,"ticketStatus":0},{"accessTime":1468473600000,"Amount":5,"termOfValidity":1468819200000,"ticketStatus":0},{"accessTime":1468473600000,"Amount":5,"termOfValidity":1468819200000,"ticketStatus":0},{"accessTime":1468473600000,"Amount":5,"termOfValidity":1468905600000,"ticketStatus":-1},{"accessTime":1468560000000,"Amount":5,"termOfValidity":1468819200000,"ticketStatus":0},{"accessTime":1468560000000,"Amount":5,"termOfValidity":1468819200000,"ticketStatus":0},{"accessTime":1468560000000,"Amount":5,"termOfValidity":1469059200000,"ticketStatus":0}]
                 * totalAmount : 0
                 */

                private double accumulatedIncome;
                private double totalAmount;
                /**
                 * accessTime : 1468473600000
                 * Amount : 5
                 * termOfValidity : 1468473600000
                 * ticketStatus : 2
                 */

                private List<GoldTicketEntity> goldTicket;

                public void setAccumulatedIncome(double accumulatedIncome) {
                    this.accumulatedIncome = accumulatedIncome;
                }

                public void setTotalAmount(double totalAmount) {
                    this.totalAmount = totalAmount;
                }

                /**
                 * Stores the caller's list as is; entries added to it later show up in
                 * getGoldTicket.
                 */
                public void setGoldTicket(List<GoldTicketEntity> goldTicket) {
                    this.goldTicket = goldTicket;
                }

                public double getAccumulatedIncome() {
                    return accumulatedIncome;
                }

                public double getTotalAmount() {
                    return totalAmount;
                }

                public List<GoldTicketEntity> getGoldTicket() {
                    return goldTicket;
                }

                /**
                 * AccessTime and termOfValidity are longs and Amount a double, so each reads 0
                 * when never set; ticketStatus is an int code compared with ==.
                 */
                public static class GoldTicketEntity {
                    /**
                     * The capitalised names AccessTime and Amount still use getAccessTime and
                     * getAmount accessors.
                     */
                    private long AccessTime;
                    private long termOfValidity;//使用时间
                    private double Amount;
                    /**
                     * 是否有效
                     *-1：不可使用    8：还款计划
                     *0：可以使用
                     *2：已使用
                     *5：已停用（对于新手标，只要是在有效期内，除了已使用便都为5）
                     * */
                    private int ticketStatus;

                    /**
                     * Setters apply no checks: any long, double or int is stored, negatives
                     * included.
                     */
                    public void setAccessTime(long AccessTime) {
                        this.AccessTime = AccessTime;
                    }

                    public void setAmount(double Amount) {
                        this.Amount = Amount;
                    }

                    public void setTermOfValidity(long termOfValidity) {
                        this.termOfValidity = termOfValidity;
                    }

                    public void setTicketStatus(int ticketStatus) {
                        this.ticketStatus = ticketStatus;
                    }

                    public long getAccessTime() {
                        return AccessTime;
                    }

                    public double getAmount() {
                        return Amount;
                    }

                    /**
                     * Returns the raw long as stored; no conversion to a date happens here.
                     */
                    public long getTermOfValidity() {
                        return termOfValidity;
                    }

                    /**
                     * Returns 0 when never set, which matches the 0 code listed on the field, so
                     * an unset status can't be told apart from that code.
                     */
                    public int getTicketStatus() {
                        return ticketStatus;
                    }
                }
            }
        }
    }
}
