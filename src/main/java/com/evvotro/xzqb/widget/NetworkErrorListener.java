/*
 * A Volley error listener that hides the loading indicator, logs the error, and shows a toast. It
 * shows a timeout message only when the error's toString() is exactly TimeoutError's class name.
 * Throwable.toString() gives that form only when the message is null. Any other error gets the
 * retry message.
 */
package com.evvotro.xzqb.widget;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 统一的网络异常处理
 */
public class NetworkErrorListener extends BaseActivity implements Response.ErrorListener {

	private Context context;

	private boolean retryHint;

	private static final String TAG = "MyErrorListener";

	public NetworkErrorListener(Context context, boolean retryHint) {
		super();
		this.context = context;
		this.retryHint = retryHint;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		hideLoading();
		LogUtil.log(TAG,"onErrorResponseonErrorResponseonErrorResponseonErrorResponseonErrorResponseonErrorResponse");
		// A TimeoutError that carries a message prints as "name: message" and so takes the else
		// branch.
		if (TimeoutError.class.getName().equals(error.toString())) {
			Toast.makeText(context, "服务器连接超时", Toast.LENGTH_SHORT).show();
		} else {
			if (retryHint)
				Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			else
				Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
						.show();
		}
		error.printStackTrace();

	}
}
