/*
 * Handles the photo popup for the front-side image. The camera option keeps the returned path in
 * frontImagePath, and the album option opens the gallery. Both use request code 1, and
 * useCameraCapture records which source was chosen.
 */
package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.popup.PhotoPopup.PhotoChoiceListener;

/**
 * 贷款申请照片选取弹出窗的正面图片拍摄的回调
 */
class FrontImageRecordCallback implements PhotoChoiceListener {
	final LoanInformation loanInformation;

	FrontImageRecordCallback(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onPhotograph() {
		loanInformation.useCameraCapture = true;
		loanInformation.frontImagePath = CommonUtils
				.takePhoto(loanInformation.activity, 1);
	}

	@Override
	public void onAlbum() {
		loanInformation.useCameraCapture = false;
		CommonUtils.pickImage(loanInformation.activity, 1);
	}
}
