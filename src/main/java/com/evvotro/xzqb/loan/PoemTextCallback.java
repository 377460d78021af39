/*
 * Stores the fetched poem text in validPoetryInfo. The video-recording choice later passes it to
 * the recording page as the text to read.
 */
package com.evvotro.xzqb.loan;

import com.evvotro.xzqb.util.LogUtil;

/**
 * 获取诗歌文本
 */
 class PoemTextCallback implements NetRequestHelper.ResultCallback
 {
	 final LoanInformation loanInformation;

	PoemTextCallback(LoanInformation loanInformation){
		 this.loanInformation=loanInformation;
	 }

	@Override
	public void onResult(String result) {
		loanInformation.validPoetryInfo = result;
		LogUtil.i("Logger", "-----------=-=-=-=-=-=-=-=-="+loanInformation.validPoetryInfo);
	}
	 
 }
