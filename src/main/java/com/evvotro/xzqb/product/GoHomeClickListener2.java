/*
 * Returns from a BuyActivityNew dialog to MainActivity, closing both the dialog and the purchase
 * screen.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.home.MainActivity;

class GoHomeClickListener2 implements View.OnClickListener{

	final BuyActivityNew activity;
	final Dialog dialog;
	
	GoHomeClickListener2(BuyActivityNew activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, MainActivity.class);
		 // The static flag is set before startActivity, so it is already true by the time
		 // MainActivity runs again.
		 MainActivity.backToHome = true;
		 activity.startActivity(intent);
		 dialog.dismiss();
		 activity.finish();
	}

}
