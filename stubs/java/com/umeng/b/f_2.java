// Stand-in for the Umeng analytics SDK under its shrunk name: the same class as MobclickAgent.
package com.umeng.b;

import com.umeng.analytics.MobclickAgent;

public class f_2 extends MobclickAgent {
}
