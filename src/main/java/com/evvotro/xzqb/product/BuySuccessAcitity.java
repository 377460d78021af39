/*
 * Shows the result screen after a purchase succeeds, filled from intent extras: the amount, the
 * loan type, the interest mode and an optional background image URL. onCreate posts a delayed
 * message to a handler, binds the buttons, then picks the timing texts by loan type. For loan type
 * "0" only, it opens a full-screen loading dialog whose three dots blink through a shared
 * AnimatorSet. That set is cancelled when the dialog is dismissed, and both are torn down in
 * onDestroy.
 */
package com.evvotro.xzqb.product;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 购买成功的结果页面
 * 
 */
public class BuySuccessAcitity extends BaseActivity {
	private TextView moneyText;
	private TextView timeText1;
	private TextView timeText2;
	private TextView moneyDetailsText;
	private Button finishButton;
	private ImageView backgroundImage;
	
	private String money;
	private String loanType;
	private String imgUrl;
	
	private String calInterestMode;
	
	private static final String TAG = "BuySuccessAcitity";
	Dialog loadingDialog;
	/**
	 * Holds the running dot animation so the dismiss listener and onDestroy can cancel it.
	 */
	private AnimatorSet pulseSet;
	/**
	 * Created during field initialization with this activity, so it exists before onCreate posts
	 * to it.
	 */
	Handler handler = new ProgressDismissHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_result_details);
		
		Intent intent = getIntent();
		money = intent.getStringExtra("money");
		loanType = intent.getStringExtra("loanType");
		imgUrl = intent.getStringExtra("imgUrl");
		
		calInterestMode = intent.getStringExtra("calInterestMode");
		
		// Message 0 reaches ProgressDismissHandler about 5000 ms after onCreate, whether or not
		// the loading dialog was shown.
		handler.sendEmptyMessageDelayed(0, 5000);
		
		bindViews();
		showDetails();
		LogUtil.info(TAG, "得到的分享背景:"+imgUrl);
		// The image is loaded only for a non-empty URL; FIT_XY stretches it to the view bounds
		// without keeping its aspect ratio.
		if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
			backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
			Glide.with(BuySuccessAcitity.this)
					.load(imgUrl).into(backgroundImage);
		}
	}
	private void bindViews() {
		moneyText = (TextView) findViewById(R.id.tv_money);
		timeText1 = (TextView) findViewById(R.id.tv_time1);
		timeText2 = (TextView) findViewById(R.id.tv_time2);
		moneyDetailsText = (TextView) findViewById(R.id.tv_money_details);
		finishButton = (Button) findViewById(R.id.btn_finish);
		Button shareButton = (Button) findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new InviteFriendClickListener(this));
		backgroundImage = (ImageView) findViewById(R.id.iv_background);
		
		finishButton.setOnClickListener(new FinishToHomeClickListener(this));
	}
	
	/**
	 * A null loanType matches neither "0" nor "1" and falls to the last branch, showing 次日计息 and
	 * 每日返息.
	 */
	private void showDetails() {
		moneyText.setText(money);
		if ("0".equals(loanType)) {
			timeText1.setText("满标后T+1自然日");
			timeText2.setText("投资到期后本息立即回款到账户余额");
			moneyDetailsText.setText("扣款已确认,银行处理中,\n请稍后在\"我的投资\"中查看该笔金额");
			
			// For example, with loanType "0" and calInterestMode "2", the first line becomes
			// 满标次日计息. Any other mode keeps 满标后T+1自然日.
			if (!TextUtils.isEmpty(calInterestMode) && calInterestMode != null) {
				if ("1".equals(calInterestMode)) {//次日计息
					timeText1.setText("次日计息");
				}else if ("2".equals(calInterestMode)) {//满标次日计息
					timeText1.setText("满标次日计息");
				}
			}
			
			// The loading dialog is opened only on the "0" path.
			showLoadingDialog(this);
		} else if ("1".equals(loanType)){
			timeText1.setText("次日计息");
			timeText2.setText("封闭期后随时取出");
		} else  {
			timeText1.setText("次日计息");
			timeText2.setText("每日返息");
		}
	}
	
	protected void showLoadingDialog(Context context) {
		loadingDialog = new Dialog(context, R.style.mydialogfullscreen);
		View view = View.inflate(getApplicationContext(), R.layout.dialog_buy_success_loading, null);
		loadingDialog.setContentView(view);

		final TextView dot1 = (TextView) view.findViewById(R.id.tv_alert_progress_dot1);
		final TextView dot2 = (TextView) view.findViewById(R.id.tv_alert_progress_dot2);
		final TextView dot3 = (TextView) view.findViewById(R.id.tv_alert_progress_dot3);
		
		// The three dots start at alpha 1, 0.5 and 0, so together they look like a staggered blink
		// rather than a single pulse.
		ObjectAnimator pulseFull = createPulseFull(dot1);
		ObjectAnimator pulseHalf = createPulseHalf(dot2);
		ObjectAnimator pulseOff = createPulseOff(dot3);
		playPulseSet(pulseFull, pulseHalf, pulseOff);
		
		loadingDialog.setOnCancelListener(new DialogCancelListener(this));
		// Cancels the pulse set as soon as the dialog closes, whether by cancel or by dismiss.
		loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (pulseSet != null) {
					pulseSet.cancel();
				}
			}
		});
		loadingDialog.show();
	}
	
	public ObjectAnimator createPulseFull(View target) {
		return ObjectAnimator.ofFloat(target, "alpha", 1f, 0.0f, 1f);
	}
	public ObjectAnimator createPulseHalf(View target) {
		return ObjectAnimator.ofFloat(target, "alpha", 0.5f, 0.0f, 1f);
	}
	public ObjectAnimator createPulseOff(View target) {
		return ObjectAnimator.ofFloat(target, "alpha", 0f, 1.0f, 0f);
	}
	
	/**
	 * setDuration on the set overrides each child, so every cycle lasts 1000 ms. A repeat count of
	 * 1000 gives 1001 cycles, about 1001 seconds, unless the set is cancelled first.
	 */
	public void playPulseSet(ObjectAnimator pulseFull, ObjectAnimator pulseHalf, 
			ObjectAnimator pulseOff) {
		pulseFull.setRepeatCount(1000);
		pulseHalf.setRepeatCount(1000);
		pulseOff.setRepeatCount(1000);
		AnimatorSet set = new AnimatorSet();
		set.play(pulseOff).with(pulseHalf).with(pulseFull);
		
		set.setDuration(1000);
		pulseSet = set;
		set.start();
	}
	
	/**
	 * Cancels the animation and dismisses any dialog still on screen, so neither outlives the
	 * activity that created them.
	 */
	@Override
	protected void onDestroy() {
		if (pulseSet != null) {
			pulseSet.cancel();
			pulseSet = null;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
