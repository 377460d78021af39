/*
 * Runs InvestmentListActivity_.runBackground as a BackgroundExecutor task. Anything it throws goes
 * to the process-wide default uncaught-exception handler for the current thread.
 */
package com.evvotro.xzqb.product;

class BackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task {
	final InvestmentListActivity_ activity;

	BackgroundTask(InvestmentListActivity_ activity, String threadName,
			int delay, String id) {
		super(threadName, delay, id);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			activity.runBackground();
		} catch (Throwable t) {
			// 交给默认的未捕获异常处理器
			Thread t2 = Thread.currentThread();
			Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
			eh.uncaughtException(t2, t);
		}
	}
}
