/*
 * Holds an accumulated earnings result as public string fields in nested inner classes: Data
 * carries a code, message, running total and a list of Earning days, and each Earning lists
 * Dailyearnings entries that pair a loan name with an amount.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class AccumulateProfitsBean {
    /**
     * 累计收益json
     */
    public class Data{
        /**
         * 返回码
         */
        public String code;

        /**
         * 返回信息
         */
        public String message;

        /**
         * 累计收益
         */
        public String addUpEarnings;

        /**
         * 收益记录列表
         */
        public ArrayList<Earning> earningsList;
    }

    //单日所有收益记录
    public class Earning{
        //日期
        public String time;

        //单日收益记录
        public ArrayList<Dailyearnings> DailyearningsList;
    }

    //单日收益记录
    public class Dailyearnings{

        //债权名称
        public String loanName;

        //收益
        public String amount;
    }

    public class Date {}

    /**
     * 返回的数据
     */
    public Data data;
}
