// Stand-in for the Baidu location SDK's position under its shrunk name: the same as BDLocation.
package com.baidu.location;

public class b_2 extends BDLocation {
}
