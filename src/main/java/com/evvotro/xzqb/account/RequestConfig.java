/*
 * Holds the parameters, URL, context, tag and callback for one request. create() returns an empty
 * instance whose fields stay null until set. UserInfoErrorListener reads the context from the
 * static HttpRequest.config of this type.
 */
package com.evvotro.xzqb.account;

import android.content.Context;

import java.util.Map;

public class RequestConfig {
	private Map<String, String> params;
	private String url;
	private Context context;
	private String tag;
	private ResponseCallback callback;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public static RequestConfig create() {
		return new RequestConfig();
	}
	
	public Map<String, String> getParams() {
		return params;
	}
	public String getUrl() {
		return url;
	}
	public Context getContext() {
		return context;
	}
	public ResponseCallback getCallback() {
		return callback;
	}
	
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}
}
