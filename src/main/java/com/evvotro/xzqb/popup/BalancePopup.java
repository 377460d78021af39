/*
 * Shows a fixed-height popup just above a given text view. The constructor inflates the layout and
 * sizes the window to full width and 236 dp. It also records the anchor's screen position at that
 * moment. show() then uses that stored position, so if the anchor moves after construction, the
 * popup still lines up with where it was then.
 */
package com.evvotro.xzqb.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.DensityUtil;

public class BalancePopup extends PopupWindow{

	private Activity activity;
	private LinearLayout perLayout;
	private TextView anchor;
	int[] location;

	public BalancePopup(Activity activity,TextView anchor) {
		this.activity = activity;
		this.anchor = anchor;
		initView();
	}
	private void initView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.account_balance_popupwindows, null);
		perLayout = (LinearLayout) view.findViewById(R.id.popup_per_lly);
		perLayout.getHeight();
		
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(DensityUtil.dpToPx(activity, 236));
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		this.setBackgroundDrawable(new BitmapDrawable());

		this.setContentView(view);
		
		// 记录锚点控件在屏幕上的位置，弹出框显示在其上方
		location = new int[2];
		anchor.getLocationOnScreen(location);
	}

	public void show() {
		// The y offset puts the popup's bottom edge on the anchor's top edge. For example, with
		// the anchor at screen y 800 and a height of 472 px (236 dp at density 2), y = 800 - 472 =
		// 328.
		showAtLocation(anchor, Gravity.TOP, location[0], location[1] - getHeight());
	}

}
