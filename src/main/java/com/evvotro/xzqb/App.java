/*
 * Sets up process-wide state when the app starts. It registers the screen-off and screen-on
 * receivers and hands out one Volley request queue that is built on first use.
 */
package com.evvotro.xzqb;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evvotro.xzqb.service.ScreenOffReceiver;
import com.evvotro.xzqb.service.ScreenOnReceiver;

/**
 * 应用入口：持有全局的 Volley 请求队列，并注册锁屏/亮屏广播（系统只把它们发给运行时注册的接收者）
 */
public class App extends Application {

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(new ScreenOffReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
        registerReceiver(new ScreenOnReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    /**
     * Synchronized, so two threads asking for the first time still get a single queue. The queue
     * is built on the application context, so it does not hold on to any activity.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
}
