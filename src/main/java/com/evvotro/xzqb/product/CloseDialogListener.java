/*
 * Close button of the purchase popup: it records a tracking event tagged with trackSuffix, the
 * loan title set in handler case 1, then dismisses popupWindow.
 */
package com.evvotro.xzqb.product;

import android.view.View;

	class CloseDialogListener implements android.view.View.OnClickListener
	{
		final BuyActivityNew activity;

		CloseDialogListener(BuyActivityNew buyActivity)
		{
			this.activity = buyActivity;
		}

		@Override
		public void onClick(View v)
		{

			com.evvotro.xzqb.util.EventTracker.trackEvent("关闭按钮-" + activity.trackSuffix, true);

			activity.popupWindow.dismiss();
		}

	}
