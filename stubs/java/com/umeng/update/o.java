// Stand-in for the Umeng update SDK's update description under its shrunk name.
package com.umeng.update;

public class o {
    /** The version on offer. */
    public String version;
}
