/*
 * Public fields only: data holds nullable message and code strings.
 */
package com.evvotro.xzqb.bean;

public class DepositBean {
    public Data data;
    
    public class Data {
        public String message;
        public String code;
    }
}
