/*
 * Holds a code, message and a group of balance, earnings and rate figures under Data, all as
 * unparsed strings, so any sum, comparison or formatting first needs the text converted to a
 * number.
 */
package com.evvotro.xzqb.bean;

public class BalanceBean {
    public Data data;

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
         * 总金额
         */
       public String totalAmount;

        /**
         * 可提现金额
         */
       public String availableCashBalance;

        /**
         * 可用余额
         */
       public String availableBalance;

        /**
         * 昨日收益
         */
       public String yestodayEarnings;

        /**
         * 当月收益
         */
       public String monthEarnings;
        
        /**
         * 年化收益率
         */
       public String AnnualizedReturnRate;
    }
}
