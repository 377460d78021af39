/*
 * Holds a code, message and list of City entries, each an id, city code and name as strings.
 */
package com.evvotro.xzqb.bean;

import java.util.ArrayList;

public class CityData {

    public class Data{

        public String code;
        public String message;
        public ArrayList<City> data;

        public class City{
            public String id;
            public String cityCode;
            public String cityName;
        }
    }

    public Data data;
}
