/*
 * On every click, opens the fixed-term investment agreement page through the activity's
 * loadProtocalUI, passing a fixed title and page address.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class ProjectInfoProtocolClickListener implements View.OnClickListener
{
	final ProjectInfoActivity activity;

	ProjectInfoProtocolClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.loadProtocalUI(activity, "示例理财-资易宝投资协议（定期）", "http://www.wallet.example/pcstatic/v2.0/xieyi/dingqibao.html");
	}
}
