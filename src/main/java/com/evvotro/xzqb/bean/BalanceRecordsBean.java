/*
 * Holds a code, message and a list of Balances rows, each giving a time, amount, type and status
 * as strings.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class BalanceRecordsBean {

    public class Data {
        /**
         * 返回码
         */
        public String code;

        /**
         * 返回信息
         */
        public String message;

        /**
         * 余额记录列表
         */
        public ArrayList<Balances> balanceList;
    }
    
    /**
     * Like Data, this is a non-static inner class, so code that constructs one needs an enclosing
     * BalanceRecordsBean instance.
     */
    public class Balances{
        /**
         * 时间
         */
        public String time;

        /**
         * 详情信息
         */
        public String amount;

        /**
         * 交易类型
         */
        public String type;

        /**
         * 交易状态
         */
        public String status;
    }
    
    public  Data data;

}
