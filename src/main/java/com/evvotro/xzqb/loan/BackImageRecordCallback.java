/*
 * Handles the photo popup for the back-side image. The camera option takes a photo and keeps the
 * returned path in backImagePath. The album option opens the gallery. Both use request code 2, and
 * useCameraCapture records which source was chosen.
 */
package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.popup.PhotoPopup.PhotoChoiceListener;

/**
 * 贷款申请照片选取弹出窗的反面图片拍摄的回调
 */
class BackImageRecordCallback implements PhotoChoiceListener {
	final LoanInformation loanInformation;

	BackImageRecordCallback(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onPhotograph() {
		loanInformation.useCameraCapture = true;
		loanInformation.backImagePath = CommonUtils
				.takePhoto(loanInformation.activity, 2);
	}

	@Override
	public void onAlbum() {
		loanInformation.useCameraCapture = false;
		CommonUtils.pickImage(loanInformation.activity, 2);
	}

}
