/*
 * Holds a code, message and one user's phone, real name, identity number, bank card number and
 * bank name under Data, each a public String with no checks on format.
 */
package com.evvotro.xzqb.bean;

public class BeiYinInfoBean {
	public Data data;

    public class Data{
        /**
         * 返回码
         */
    	public String code;

        /**
         * 信息
         */
    	public String message;

        /**
         * 电话号码
         */
    	public String phone;

        /**
         * 真实姓名
         */
    	public String username;

        /**
         * 身份证号
         */
    	public String idcard;
        
        /**
         * 银行卡号
         */
    	public String bankcard;
        
        /**
         * 银行名称
         */
    	public String bankname;
    }
}
