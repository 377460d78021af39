// Stand-in for the Baidu location SDK's position: province, city, district, city code and address.
package com.baidu.location;

public class BDLocation {

    /** No position yet */
    public static final int TYPE_NONE = 0;
    /** A position taken from the setting */
    public static final int TYPE_SETTING = 1;

    int locType = TYPE_NONE;
    String province, city, district, cityCode, address;

    /** locType */
    public int m() {
        return locType;
    }

    /** address */
    public String t() {
        return address;
    }

    /** province */
    public String u() {
        return province;
    }

    /** city */
    public String v() {
        return city;
    }

    /** city code */
    public String w() {
        return cityCode;
    }

    /** district */
    public String z() {
        return district;
    }
}
