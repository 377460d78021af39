/*
 * Success and failure hooks that the request listeners call; BackstageLoginManager implements
 * them.
 */
package com.evvotro.xzqb.account;

public interface ResponseCallback {
	public void getRequestDataSucceed(Object obj);
	public void getRequestDataFailure(String errCode, String errMsg);
}
