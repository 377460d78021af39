/*
 * Opens the login screen when the adapter reports no logged-in user, and the BuyActivityHuoQiBao
 * screen otherwise, through the adapter's context.
 */
package com.evvotro.xzqb.adapter;

import android.content.Intent;
import android.view.View;

import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.product.BuyActivityHuoQiBao;

class HuoQiBaoBuyClickListener implements View.OnClickListener {

	HuoQiBaoBuyClickListener(MarketProductAdapter adapter) {
		this.adapter = adapter;
	}

	final MarketProductAdapter adapter;

	@Override
	public void onClick(View v) {

		// Login state is read at tap time, not at bind time. FLAG_ACTIVITY_NEW_TASK lets
		// startActivity run from a context that is not an Activity.
		if (!adapter.isLoggedIn()) {
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, BuyActivityHuoQiBao.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		}
	}

}
