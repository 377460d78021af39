/*
 * Click handler for active ticket rows; it shows a short toast reading "use", built from the
 * context held by the adapter.
 */
package com.evvotro.xzqb.adapter;

import android.view.View;

import com.evvotro.xzqb.util.ToastUtil;

class ExperienceMoneyClickListener implements View.OnClickListener {
    final ExperienceMoneyAdapter adapter;

    ExperienceMoneyClickListener(ExperienceMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToast(adapter.context, "使用");
    }
}
