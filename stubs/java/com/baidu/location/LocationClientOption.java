// Stand-in for the Baidu location SDK's options; the stand-in's position comes from a setting, so they change nothing.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Battery_Saving
    }

    LocationMode mode;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** coordinate type */
    public void a(String coordType) {
    }

    /** scan span */
    public void a(int scanSpan) {
    }

    public void a(boolean flag) {
    }

    public void b(boolean flag) {
    }

    public void c(boolean flag) {
    }

    public void e(boolean flag) {
    }

    public void f(boolean flag) {
    }

    public void h(boolean flag) {
    }

    public void i(boolean flag) {
    }

    public void j(boolean flag) {
    }
}
