/*
 * Runs the activity's balance records request as an AndroidAnnotations background task; the id,
 * flag and description go to the base task.
 */
package com.evvotro.xzqb.myassets;

import org.androidannotations.api.BackgroundExecutor;

class BalanceRecordsLoadTask extends BackgroundExecutor.Task {
    final BalanceRecordsActivity_ activity;

    BalanceRecordsLoadTask(BalanceRecordsActivity_ activity, String aId, int aFlag, String aDesc) {
        super(aId, aFlag, aDesc);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.requestBalanceRecordsInBackground_();
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

}
