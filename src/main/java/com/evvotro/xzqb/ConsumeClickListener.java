/*
 * Does nothing on click, so setting it on a view makes that view consume taps.
 */
package com.evvotro.xzqb;

import android.view.View;

class ConsumeClickListener implements View.OnClickListener {
    final MessageHandler handler;

    ConsumeClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {      //拦截加载框内的点击，防止事件穿透到下层页面
    }
}
