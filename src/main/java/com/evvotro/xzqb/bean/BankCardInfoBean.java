/*
 * Holds one card lookup result under Data: a return code and message, flags for binding and branch
 * details, card type, bank name and code, three spending limits and an icon address. Every value,
 * flags included, is a String, so checks must compare text rather than numbers.
 */
package com.evvotro.xzqb.bean;

/**
 * .tag:卡bin信息bean
 *
 */
public class BankCardInfoBean {
    public class Data{
        /**
         * 返回码
         */
        public String code;

        /**
         * 返回信息
         */
        public String ret_msg;

        /**
         * 可绑卡标志 0：不可绑卡 1：可绑卡
         */
        public String bank_status;

        /**
         * 卡类型
         */
        public String card_type;

        /**
         * 银行名称
         */
        public String bank_name;

        /**
         * 银行代码
         */
        public String bank_code;

        /**
         * 单笔限额
         */
        public String single_amt;

        /**
         * 单日限额
         */
        public String day_amt;

        /**
         * 单月限额
         */
        public String month_amt;
        
        /**
         * 是否需要开户支行信息 0：不需要 1：需要
         */
        public String need_branch_info;

        /**
         * 银行图标
         */
        public String iconUrl;
    }

    public Data data;
}
