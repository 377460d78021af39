/*
 * A full-screen list picker that slides up from the bottom. It shows strings through a
 * StringSpinnerAdapter. Callers load rows with setItems, may register a listener, then call
 * showWithTitle, which sets the title, animates the overlay, shows the window and hides the soft
 * keyboard. Tapping a row closes the popup and reports that row's index to the listener. Tapping
 * the panel closes it through DismissClickListener without reporting anything.
 */
package com.evvotro.xzqb.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;

import java.util.List;

/**
 * 弹出窗口内容
 */
public class CalculatorPopup extends PopupWindow implements
		AdapterView.OnItemClickListener {
	private ListView listView;
	private TextView titleText;
	private StringSpinnerAdapter adapter;
	private Context context;
	// 回调接口对象
	private SpinnerAdapter.OnItemSelectListener listener;
	private LinearLayout overlayLayout;
	private RelativeLayout panel;

	public CalculatorPopup(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public void setListener(SpinnerAdapter.OnItemSelectListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.popwindow_cacluter, null);
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		this.setBackgroundDrawable(dw);
		this.setOutsideTouchable(true);
		this.setContentView(view);

		listView = (ListView) view.findViewById(R.id.lv_calculator);
		overlayLayout = (LinearLayout) view.findViewById(R.id.lly_popwindow_bg);
		panel = (RelativeLayout) view.findViewById(R.id.lly_popwindow_per);
		titleText = (TextView) view.findViewById(R.id.tv_pop_title);

		adapter = new StringSpinnerAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// Taps on the panel that are not consumed by the list close the popup with no selection
		// reported.
		panel.setOnClickListener(new DismissClickListener(this));
	}

	public void setOverlayColor(int color) {
		overlayLayout.setBackgroundColor(color);
	}

	/**
	 * 设置标题并在底部显示弹出窗口
	 * 
	 * @param anchor
	 */
	public void showWithTitle(View anchor, Activity activity, String title) {
		titleText.setText(title);
		// 设置弹出动画
		final Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.popup_show);
		overlayLayout.startAnimation(animation);

		// Gravity.BOTTOM with zero offsets pins the full-screen window to the bottom of the
		// anchor's window.
		this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);// 显示弹出框
		hideKeyboard(activity);
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 */
	public void setItems(List<String> list, int position) {
		// A null list or position -1 is ignored, so the rows already loaded stay. Any other
		// position is clamped into range by the adapter.
		if (list == null || position == -1)
			return;
		adapter.setItems(list, position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The popup is closed before the listener runs, so the listener sees it already gone.
		dismiss();// 点击消失弹出窗口
		if (listener != null) {
			listener.onItemSelected(position);
		}
	}

	// 隐藏键盘
	public static void hideKeyboard(Activity mActivity) {
		// peekDecorView returns null if the activity's window has no decor view yet, and in that
		// case there is no keyboard to hide.
		View view = mActivity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) mActivity
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
