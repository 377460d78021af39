/*
 * Holds a code, message and a list of Ad entries under Data; each Ad is a set of text fields,
 * including image and link addresses.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * 广告页的数据
 */

public class AdBean {
    public class Data{
        public String code;
        public String message;
        public List<Ad> data;

        public class Ad{
            public String title;
            public String content;
            public String imageURL;
            public String adURL;
            public String bannerId;
            public String validflag;
        }
    }

    public Data data;
}
