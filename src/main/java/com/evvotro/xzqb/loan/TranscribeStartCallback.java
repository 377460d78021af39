/*
 * Handles the video choice in the loan popup. When the voice check has passed, the camera option
 * opens the recording page with the poem text and applicant name. Otherwise it opens the
 * audio-consent page with request code 888. The album option picks a video with request code 3.
 */
package com.evvotro.xzqb.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvotro.xzqb.popup.PhotoPopup.PhotoChoiceListener;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 贷款申请视频选取弹出窗的视频录制的回调
 */
class TranscribeStartCallback implements PhotoChoiceListener {
	final LoanInformation loanInformation;

	TranscribeStartCallback(LoanInformation loanInformation) {
		this.loanInformation = loanInformation;
	}

	@Override
	public void onPhotograph() {
		loanInformation.useCameraCapture = true;
		if (loanInformation.voiceVerified) {
			// Recording needs a filled-in name field; otherwise the user is asked to complete
			// personal information first.
			if ((loanInformation.nameField.getText().toString()!="")&&!TextUtils.isEmpty(loanInformation.nameField.getText())) {
				Intent intent = new Intent(loanInformation.activity,ActivityTranscribe.class);
				LogUtil.i("Logger", "诗歌文字"+ loanInformation.validPoetryInfo);
				Bundle bundle = new Bundle();	
				bundle.putString("readText", loanInformation.validPoetryInfo);
				bundle.putString("name", loanInformation.nameField.getText().toString());
				intent.putExtras(bundle);
				// Uses request code 3, the same code as the album pick below.
				loanInformation.startActivityForResult(intent, 3);
			}else {
				Toast.makeText(loanInformation.activity, "请先填写个人信息", Toast.LENGTH_SHORT).show();;
			}		
		}else {
			Intent intent = new Intent(loanInformation.activity,FastLoanMp3Activity.class);
			loanInformation.startActivityForResult(intent,888);
		}

	}

	@Override 
	public void onAlbum() {
		loanInformation.useCameraCapture = false;
		CommonUtils.pickVideo(loanInformation.activity, 3);
	}
}
