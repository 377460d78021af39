/*
 * Applies parsed coupon results on the handler's thread, keyed by the msg.what codes set by the
 * coupon response listeners. Code 1 rebuilds both the gold ticket list and the red packet list,
 * and code 3 appends past-due red packets to the current redPacketList. Codes 2 and 4 show the
 * server message as a toast, and code 2732 clears the saved login fields and opens LoginActivity.
 * Every handled code dismisses the loading manager; unknown codes do nothing.
 */
package com.evvotro.xzqb.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvotro.xzqb.adapter.CouponsAdapter;
import com.evvotro.xzqb.adapter.ExperienceMoneyAdapter;
import com.evvotro.xzqb.bean.CouponsBean;
import com.evvotro.xzqb.bean.PastDueCouponsBean;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;

import java.util.Date;

class MyCouponsHandler extends Handler {

	final MyCoupons coupons;

	MyCouponsHandler(MyCoupons a) {
		coupons = a;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {

		case 1:
			CouponsBean total1 = (CouponsBean) msg.obj;
			// The current time in milliseconds since the epoch, against which each ticket's term
			// of validity is compared.
			Long currentTime = new Date().getTime();
			// 体验金
			coupons.goldTickets = total1.getData().getData().getBlueGold().getGoldTicket();

			// Clearing first means a repeated what-1 message rebuilds both lists instead of adding
			// duplicate entries.
			coupons.availableGoldTickets.clear();
			coupons.historyGoldTickets.clear();
			for (CouponsBean.Data.DataEntity.BlueGoldEntity.GoldTicketEntity coupon : coupons.goldTickets) {
					// The comparison uses >=, so a ticket whose term equals currentTime still
					// counts as available; only strictly earlier terms go to historyGoldTickets.
					if(coupon.getTermOfValidity()>=currentTime){
						coupons.availableGoldTickets.add(coupon);
					}else{
						coupons.historyGoldTickets.add(coupon);
					}
			}
			// The count shown covers available tickets only. Expired tickets are kept in
			// historyGoldTickets but are not counted here.
			coupons.goldNumberText.setText(coupons.availableGoldTickets.size() + "");
			coupons.goldFooterView.setVisibility(View.VISIBLE);
			// A new adapter is built on each message rather than refreshing the old one, so the
			// list always reflects the split just made.
			coupons.goldAdapter = new ExperienceMoneyAdapter(coupons.context,
					coupons.availableGoldTickets);
			coupons.goldListView.setAdapter(coupons.goldAdapter);
			coupons.goldAdapter.notifyDataSetChanged();

			// 红包
			coupons.redPacketList = total1.getData().getData().getGiftList();
			// The red packet count is the full gift list size, without the date split used for
			// gold tickets.
			coupons.redPacketNumberText.setText(coupons.redPacketList.size() + "");
			coupons.redPacketFooterView.setVisibility(View.VISIBLE);
			coupons.redPacketAdapter = new CouponsAdapter(coupons.context,
					coupons.redPacketList);
			coupons.redPacketListView.setAdapter(coupons.redPacketAdapter);
			coupons.redPacketAdapter.notifyDataSetChanged();
			 coupons.loadingManager.dismiss();
			break;
		case 2:
			coupons.loadingManager.dismiss();
			String failReason = (String) msg.obj;
			ToastUtil.showToast(coupons.context, failReason);
			break;
		case 3:// 失效的红包
			PastDueCouponsBean pastDueBean = (PastDueCouponsBean) msg.obj;
			// Past-due gifts are added to the list already on screen, so the list view then shows
			// current and past-due packets together.
			coupons.redPacketList.addAll(pastDueBean.getData().getOldGifts());
			LogUtil.info("\u6240\u6709\u7ea2\u5305list\u957f\u5ea6", "readPacketList.size();" + coupons.redPacketList.size());
			if (coupons.redPacketList.size() != 0 && coupons.redPacketList != null) {
				coupons.redPacketAdapter = new CouponsAdapter(coupons.context,
						coupons.redPacketList);
				coupons.redPacketListView.setAdapter(coupons.redPacketAdapter);
				coupons.redPacketAdapter.notifyDataSetChanged();
				coupons.redPacketFooterView.setVisibility(View.GONE);
				coupons.loadingManager.dismiss();
			} else {
				ToastUtil.showToast(coupons.context, "\u6682\u65e0\u8fc7\u5f80\u7ea2\u5305\u8bb0\u5f55");
				coupons.loadingManager.dismiss();
				coupons.redPacketFooterView.setVisibility(View.GONE);
			}
			break;
		case 4:
			coupons.loadingManager.dismiss();
			String redBagFailureReason = (String) msg.obj;
			ToastUtil.showToast(coupons.context, redBagFailureReason);
			break;
		case 2732:
			coupons.loadingManager.dismiss();
			String noLoginCoupons = (String) msg.obj;
			// Blanks the stored userId and sessionId and turns off gesturepassword before the
			// login screen is started.
			coupons.userManager.putString("userId", "");
			coupons.userManager.putString("sessionId", "");
			coupons.userManager.putBoolean("gesturepassword", false);
			ToastUtil.showToast(coupons, "" + noLoginCoupons);
			Intent intentCoupons = new Intent(coupons, LoginActivity.class);
			coupons.startActivity(intentCoupons);
			break;

		default:
			break;
		}
	}

}
