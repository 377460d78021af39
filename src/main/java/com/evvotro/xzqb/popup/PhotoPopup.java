/*
 * A bottom popup for choosing how to get a picture. It offers a photograph option and, optionally,
 * an album option. initViews routes clicks on the root, both option texts and cancel to onClick.
 * That method switches on the view id, reports photograph or album to the listener, and closes the
 * popup in all four cases. Callers pick a mode per showing: showPhotographOnly hides the album row
 * and phoneLienText, while showTwoOptions makes them visible again. Because of this, one instance
 * can be reused for either mode.
 */
package com.evvotro.xzqb.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;

/**
 * 拍照弹出框内容
 */
@SuppressWarnings("deprecation")
public class PhotoPopup extends PopupWindow implements View.OnClickListener {

	private TextView photographText,albumText,cancelText,phoneLienText;

	private LinearLayout popupLayout;
	private RelativeLayout rootLayout;
	private Activity activity;
	// 回调接口对象
	private PhotoChoiceListener listener;
	// 回调接口
	public interface PhotoChoiceListener {
		void onPhotograph();

		void onAlbum();
	}

	public PhotoPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	public void setListener(PhotoChoiceListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.popup_photo, null);
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// Unlike CalculatorPopup, the height wraps the content, so only the option panel's height
		// is taken from the bottom.
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		this.setBackgroundDrawable(dw);
		this.setOutsideTouchable(true);
		this.setContentView(view);

		photographText = (TextView) view.findViewById(R.id.tv_photograph);
		albumText = (TextView) view.findViewById(R.id.tv_photo_album);
		cancelText = (TextView) view.findViewById(R.id.tv_cancel_popup);
		popupLayout = (LinearLayout) view.findViewById(R.id.popup_LLy);
		rootLayout = (RelativeLayout) view.findViewById(R.id.popup_RLy);
		phoneLienText = (TextView) view.findViewById(R.id.phone_lien);

		// The root layout fills the popup, so a tap outside the option rows lands here and closes
		// the popup.
		rootLayout.setOnClickListener(this);
		photographText.setOnClickListener(this);
		albumText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	/**
	 * 显示弹出框
	 * tips：仅拍照选项
	 * @param parent
	 * @param text
	 */
	public void showPhotographOnly(View parent, String text) {
		// 设置弹出动画
		final Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.popup_show);
		popupLayout.startAnimation(animation);

		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 显示弹出框

		photographText.setText(text);
		// Both views are hidden here and restored in showTwoOptions. A reused instance therefore
		// shows exactly what the last show call asked for.
		albumText.setVisibility(View.GONE);
		phoneLienText.setVisibility(View.GONE);
		hideKeyboard(activity);
	}

	/**
	 * tips：拍照和从相册选取两个选项
	 */
	public void showTwoOptions(View parent, String text1, String text2) {
		// 设置弹出动画
		final Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.popup_show);
		popupLayout.startAnimation(animation);

		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 显示弹出框

		photographText.setText(text1);
		albumText.setText(text2);
		// Visibility is set back explicitly, because an earlier showPhotographOnly may have hidden
		// these views.
		albumText.setVisibility(View.VISIBLE);
		phoneLienText.setVisibility(View.VISIBLE);
		hideKeyboard(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_RLy:
			this.dismiss();
			break;
		// The listener is notified first, then the popup closes.
		case R.id.tv_photograph:
			listener.onPhotograph();
			this.dismiss();
			break;
		case R.id.tv_photo_album:
			listener.onAlbum();
			this.dismiss();
			break;
		case R.id.tv_cancel_popup:
			this.dismiss();
			break;
		default:
			break;
		}
	}

	// 隐藏键盘
	public static void hideKeyboard(Activity mActivity) {
		// Does nothing when the decor view does not exist yet.
		View view = mActivity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) mActivity
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
