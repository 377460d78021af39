/*
 * Builds the string to sign from method, content MD5, content type and date, each followed by a
 * newline, then appends OSS headers and resources directly. It passes that string, with
 * LoanInformation's access key id and secret, to b_2.a.
 */
package com.evvotro.xzqb.loan;

class RequestSigner extends com.a.a.a.b.c.t {

	final LoanInformation loanInfo;

	RequestSigner(LoanInformation loanInfo) {
		this.loanInfo = loanInfo;
	}

	@Override
	public String a(String method, String contentMD5,
			String contentType, String date, String ossHeaders,
			String resources) {
		String stringToSign = method + "\n" + contentMD5
				+ "\n" + contentType + "\n" + date + "\n"
				+ ossHeaders + resources;
		return com.a.a.a.b.e.b_2.a(loanInfo.ossAccessKeyId, loanInfo.ossAccessKeySecret,
				stringToSign);
	}

}
