/*
 * Holds the reply to an order cancellation, which carries only a code and a message inside data.
 */
package com.evvotro.xzqb.bean;

/**
 * 取消订单 (dealingTicket/updateDealingTicket)
 */
public class CancellationOfOrderBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
