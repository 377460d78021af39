/*
 * Opens the agreement page by passing the activity, a title from string resources and a fixed page
 * address to loadProtocalUI.
 */
package com.evvotro.xzqb.product;

import com.evvotro.xzqb.R;

	class ProtocolClickListener implements android.view.View.OnClickListener
	{
		final BuyActivityNew activity;

		ProtocolClickListener(BuyActivityNew buyActivity)
		{
			this.activity = buyActivity;
		}

		@Override
		public void onClick(android.view.View arg0)
		{
			activity.loadProtocalUI(activity, activity.getResources().getString(R.string.yangguanensurece), "http://www.fintech.example/pcstatic/v2.0/newy.html");
		}

	}
