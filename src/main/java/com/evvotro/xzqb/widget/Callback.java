/*
 * A single action with no arguments and no result.
 */
package com.evvotro.xzqb.widget;

public interface Callback {

	void run();
}
