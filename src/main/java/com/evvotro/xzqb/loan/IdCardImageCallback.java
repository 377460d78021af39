/*
 * Runs when an uploaded image or video has been accepted. It marks the tapped view as done and
 * stores the uploaded address in the LoanInformation field that matches the view's id: front card,
 * back card or video.
 */
package com.evvotro.xzqb.loan;

import android.widget.ImageView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 身份证图片识别的回调
 */
 class IdCardImageCallback implements NetRequestHelper.ResultCallback
 {
	 final LoanInformation loanInformation;
	 final ImageView imageView;
	 final String address;

	 IdCardImageCallback(LoanInformation loanInformation, ImageView imageView, String address){
		 this.loanInformation=loanInformation;
		 this.imageView=imageView;
		 this.address=address;
	 }

	@Override
	public void onResult(String result) {
		LogUtil.i("Logger", "图片验证成功回调");
		// Removing the click listener stops the user from choosing again for a slot that is
		// already verified.
		imageView.setOnClickListener(null);
		imageView.setImageResource(R.drawable.icon_idcard_ok);
		if (imageView.getId() == R.id.IDcard_front) {
			loanInformation.frontIdCardUrl = address;
			LogUtil.i("Logger", "正面地址" + address);
		}
		if (imageView.getId() == R.id.IDcard_verso) {
			loanInformation.backIdCardUrl = address;
			LogUtil.i("Logger", "反面地址" + address);
		}

		if (imageView.getId() == R.id.IDcard_video) {
			loanInformation.videoUrl = address;
			LogUtil.i("Logger", "视频地址" + address);
		}
	}
 }
