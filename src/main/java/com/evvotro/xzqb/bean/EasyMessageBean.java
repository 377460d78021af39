/*
 * Public fields only: data holds code and ret_msg strings.
 */
package com.evvotro.xzqb.bean;

public class EasyMessageBean {
    public Data data;
    
    public class Data {
        public String code;
        public String ret_msg;
    }
}
