package com.evvotro.xzqb.product;

class BackgroundTask extends c.a.b.a_2.a_3 {
	final InvestmentListActivity_ activity;

	BackgroundTask(InvestmentListActivity_ activity, String threadName,
			int delay, String id) {
		super(threadName, delay, id);
		this.activity = activity;
	}

	@Override
	public void a() {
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
