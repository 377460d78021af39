/*
 * Starts the investment-detail network calls. Each public method shows the given loading helper,
 * then posts the params as a Volley JSON request through HttpUtil.postVolleyJson. Each request
 * gets a listener pair built from this instance, the activity, the loading helper and the
 * callbacks, and that pair dismisses the loading helper and routes the result. The callbacks reach
 * the listeners as constructor arguments, so a later call that stores new callbacks in the fields
 * does not redirect a request already in flight.
 */
package com.evvotro.xzqb.util;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.product.DataCallback;
import com.evvotro.xzqb.product.MessageCallback;

import java.util.Map;

public class InvestDetailsApi {

	private static final String TAG = "MyInvestmentDetailsNetWorkUtils";

	/**
	 * Written by every request method, but results are delivered through the callback copy held by
	 * each listener, not through this field.
	 */
	private DataCallback productCallback;

	private MessageCallback errorCallback;

	/**
	 * Replaced on each getInstance call, so it holds only the most recently created instance.
	 */
	private static InvestDetailsApi mInstance;

	/**
	 * 每次调用都创建新的实例
	 */
	public static InvestDetailsApi getInstance() {
		mInstance = new InvestDetailsApi();
		return mInstance;
	}

	/**
	 * 活期 撤单接口
	 */
	public void updateDealingTicket(BaseActivity activity,
			Map<String, String> params, LoadingHelper loading,
			DataCallback dataCallback) {

		// Only productCallback is set here; errorCallback keeps any value from an earlier call on
		// this instance, and CancelOrderListener takes no MessageCallback.
		this.productCallback = dataCallback;

		// Shown before the post, so the dismiss in whichever listener fires always comes after the
		// show.
		loading.show();

		String url = "http://app.example:9088/Cxf_app/dealingTicket/updateDealingTicket";

		// 使用Volley提供的Json请求
		HttpUtil.postVolleyJson(activity, params, url,
				new CancelOrderListener(this, activity, loading, dataCallback),
				new CancelOrderErrorListener(this, loading, activity));
	}

	/**
	 * 获取活期购买详情
	 */
	public void requestBuyCurrentDetail(BaseActivity activity,
			Map<String, String> params, LoadingHelper loading,
			DataCallback dataCallback, MessageCallback messageCallback) {

		this.errorCallback = messageCallback;
		this.productCallback = dataCallback;

		loading.show();

		// The current, monthly and regular detail methods post to the same endpoint. Only the
		// listener differs, and it decides which loan list of the decrypted response is read:
		// demand-treasure, current or regular loans.
		String url = "http://app.example:9088/Cxf_app/center/myInvestDetailInfo";

		// 使用Volley提供的Json请求
		HttpUtil.postVolleyJson(activity, params, url,
				new BuyCurrentDetailsListener(this, activity, loading,
						dataCallback, messageCallback),
				new BuyCurrentDetailsErrorListener(this, loading, activity));
	}

	/**
	 * 连续月息 购买详情
	 * */
	public void requestBuySuccessivelyDetail(BaseActivity activity,
			Map<String, String> params, LoadingHelper loading,
			DataCallback dataCallback, MessageCallback messageCallback) {
		// Both callbacks are stored before loading.show(), in the same order as the other detail
		// requests.
		this.errorCallback = messageCallback;
		this.productCallback = dataCallback;

		loading.show();

		String url = "http://app.example:9088/Cxf_app/center/myInvestDetailInfo";

		// 使用Volley提供的Json请求
		HttpUtil
				.postVolleyJson(activity, params, url,
						new BuySuccessivelyDetailsListener(this, activity,
								loading, dataCallback, messageCallback),
						new BuySuccessivelyDetailsErrorListener(this, loading,
								activity));
	}

	/**
	 * 定期购买 详情
	 * */

	public void requestBuyRegularDetail(BaseActivity activity,
			Map<String, String> params, LoadingHelper loading,
			DataCallback dataCallback, MessageCallback messageCallback) {
		this.errorCallback = messageCallback;
		this.productCallback = dataCallback;
		// The order matches the other methods: store the callbacks, show the loading helper, then
		// post.
		loading.show();

		String url = "http://app.example:9088/Cxf_app/center/myInvestDetailInfo";

		// 使用Volley提供的Json请求
		HttpUtil.postVolleyJson(activity, params, url,
				new BuyRegularDetailsListener(this, activity, loading,
						dataCallback, messageCallback),
				new BuyRegularDetailsErrorListener(this, loading, activity));

	}

	/**
	 * 请求赎回日期
	 */
	public void requestRedemDay(BaseActivity activity,
			Map<String, String> params, LoadingHelper loading,
			DataCallback dataCallback, MessageCallback messageCallback) {

		this.errorCallback = messageCallback;
		this.productCallback = dataCallback;
		loading.show();

		// RedemDayListener passes the whole RedemDayBean to the data callback instead of one list
		// element.
		String url = "http://app.example:9088/Cxf_app/user/redemDay";

		// 使用Volley提供的Json请求
		HttpUtil.postVolleyJson(activity, params, url, new RedemDayListener(
				this, activity, loading, dataCallback, messageCallback),
				new RedemDayErrorListener(this, loading, activity));
	}

}
