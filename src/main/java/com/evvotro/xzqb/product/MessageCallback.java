/*
 * Callback for a reply reporting that the session has expired, carrying the error code to show.
 */
package com.evvotro.xzqb.product;

public interface MessageCallback{
	void onSessionExpired(String errorCode);
}
