/*
 * A thread whose run only defers to Thread's own run.
 */
package com.evvotro.xzqb.util;

final class PlaceholderThread extends Thread {


	@Override
	public void run() {
		super.run();
	}
}
