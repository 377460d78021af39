/*
 * Lists the account's income and spending records page by page. currentPage is the page shown, and
 * retryCount is the page being requested. Pull-to-refresh goes through BalanceRefreshListener, and
 * the list's load-more goes through BalanceLoadListener. BalanceResponseListener and
 * BalanceErrorListener handle the replies, with onLoadFailed rolling the page back. The loading,
 * list and empty views are switched from those listeners and BalanceHandler.
 */
package com.evvotro.xzqb.more;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.BalancePaymentsAdapter;
import com.evvotro.xzqb.bean.BalancePaymentsBean;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.ListViewRefsh;

import java.util.ArrayList;
import java.util.Map;

/**
 * 收支明细页面（账户余额 → 查看记录）
 */
public class BalanceOfPaymentsActivity extends BaseActivity {

	final String TAG = "BalanceOfPaymentsActivity";
	final String tag = "BalanceOfPayments";
	View loadingView;
	View listLayout;
	private View emptyView;
	SwipeRefreshLayout refreshView;
	private ListViewRefsh listView;
	BalancePaymentsAdapter balancePaymentsAdapter;
	/** 当前显示到第几页 */
	int currentPage = 1;
	/** 正在请求的页码 */
	int retryCount = 1;
	Handler handler = new BalanceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_of_payments);
		TextView titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("收支明细");
		findViewById(R.id.btn_title_left).setOnClickListener(new BalanceOfPaymentsBackListener(this));
		((TextView) findViewById(R.id.btn_title_right)).setText("");
		loadingView = findViewById(R.id.balance_loading);
		listLayout = findViewById(R.id.balance_list_layout);
		emptyView = findViewById(R.id.balance_empty);
		refreshView = (SwipeRefreshLayout) findViewById(R.id.balance_refresh);
		listView = (ListViewRefsh) findViewById(R.id.balance_listview);
		balancePaymentsAdapter = new BalancePaymentsAdapter(this,
				new ArrayList<BalancePaymentsBean.BalancePaymentsBeanItem>());
		listView.setAdapter(balancePaymentsAdapter);
		refreshView.setOnRefreshListener(new BalanceRefreshListener(this));
		// Load-more is routed through this listener's onRefresh rather than calling the activity
		// directly.
		final BalanceLoadListener loadListener = new BalanceLoadListener(this);
		listView.setLoadMoreListen(new ListViewRefsh.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadListener.onRefresh();
			}
		});
		// The first page is requested with the loading state already shown.
		showLoading();
		loadData();
	}

	/** 下拉刷新：重新请求第一页 */
	void loadData() {
		// Both counters go back to 1, so a refresh always replaces the list from the first page.
		retryCount = 1;
		currentPage = 1;
		requestPage();
	}

	/** 加载更多：请求下一页 */
	void reloadData() {
		// Advances both counters to the next page: if page 3 is shown, page 4 is requested and
		// currentPage becomes 4.
		retryCount = currentPage + 1;
		currentPage = retryCount;
		requestPage();
	}

	private void requestPage() {
		Map<String, String> params = UserPrefs.getInstance(this).getUserInfoMap();
		// The page number is sent as a string built from retryCount.
		params.put("pageNo", "" + retryCount);
		HttpUtil.postVolleyJson(this, params,
				"http://api.wallet.example:9088/Cxf_app/center/getBalancePayments",
				new BalanceResponseListener(this), new BalanceErrorListener(this));
	}

	/** 请求失败：回到上一页，下次加载更多重新请求这一页 */
	void onLoadFailed() {
		hideLoading();
		// Rolls back only past page 1. If page 4 fails, currentPage returns to 3, so the next
		// load-more asks for page 4 again.
		if (currentPage > 1) {
			currentPage--;
		}
		stopRefreshing();
		stopLoadingMore();
	}

	void showEmptyView() {
		listLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	void stopRefreshing() {
		refreshView.setRefreshing(false);
	}

	void stopLoadingMore() {
		listView.finishLoad();
	}
}
