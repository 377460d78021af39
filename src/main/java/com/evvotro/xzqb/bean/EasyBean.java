/*
 * Public fields only: data holds image, code and message strings.
 */
package com.evvotro.xzqb.bean;

public class EasyBean {
    public Data data;
    
    public class Data {
        public String image;
        public String code;
        public String message;
    }
}
