/*
 * On every click, opens the redemption notice page through the activity's loadProtocalUI, passing
 * a fixed title and page address.
 */
package com.evvotro.xzqb.product;

import android.view.View;

class ProjectInfoRedeemNoticeClickListener implements View.OnClickListener
{
	final ProjectInfoActivity activity;

	ProjectInfoRedeemNoticeClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.loadProtocalUI(activity, "示例理财-活期宝赎回说明", "http://www.wallet.example/appstatic/huoqibaoshuhui");
	}
}
