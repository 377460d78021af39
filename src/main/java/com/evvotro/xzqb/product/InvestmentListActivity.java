/*
 * Shows paged investment records for one loan, taken from the "loanId" intent extra.
 * requestInvestments posts loanId, currentPage and a page size of 10 through HttpUtil, with
 * InvestmentResponseListener and InvestmentErrorListener as callbacks. On success the response
 * listener appends the page's users to investors, stores totalPages and calls updateList, which
 * rebuilds the adapter over that same list. InvestmentRefreshListener drives paging by setting
 * refreshMode and currentPage before requesting again, and the error listener rolls currentPage
 * back after a failed load-more. The package-private fields below are the state these classes
 * share.
 */
package com.evvotro.xzqb.product;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import com.umeng.b.f_2;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.bean.InvestmentListBean.Data.InvestUsers;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@EActivity(R.layout.activity_product_investment_list)
public class InvestmentListActivity extends BaseActivity {
	private static final int FIRST_PAGE = 1;
	protected static final String TAG = "InvestmentListActivity";
	private InvestmentListBean investmentBean;
	@ViewById
	protected TextView titleView;
	@ViewById
	protected TextView subtitleView;
	@ViewById
	protected TextView rightView;
	@ViewById
	protected FrameLayout emptyView;
	@ViewById
	protected PullToRefreshListView refreshListView;
	protected boolean isRefreshing = false;

	private String loanId;// 标的Id
	/**
	 * Page to request next, starting at 1; changed by the refresh and error listeners.
	 */
	int currentPage = FIRST_PAGE;
	/**
	 * Server's total page count as text; stays null until a successful response, and while it is
	 * null load-more will not advance.
	 */
	String totalPages;
	/**
	 * Copied from PullToRefreshHelper.refreshMode: 1 restarts from page 1, 2 loads the next page.
	 */
	int refreshMode;
	/**
	 * Accumulates rows across pages; only a mode-1 refresh clears it, and the adapter shares this
	 * same list object.
	 */
	public ArrayList<InvestUsers> investors = new ArrayList<InvestUsers>();
	InvestmentAdapter adapter;
	/**
	 * Posts toasts for server error messages; it is built with the looper of the thread that
	 * constructs the activity.
	 */
	Handler messageHandler = new InvestmentMessageHandler(this);

	@AfterViews
	protected void initView() {
		loanId = getIntent().getStringExtra("loanId");
		titleView.setText("投资列表");
		rightView.setVisibility(View.GONE);
		loadData();
	}

	private void loadData() {
		requestInvestments();
	}

	/**
	 * Only the title-bar back button is bound here, and it simply finishes the screen.
	 */
	@Click({R.id.btn_title_left })
	protected void onBackClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 请求投资列表
	 */
	@Background
	protected void requestInvestments() {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("loanId", loanId);
		params.put("currentPage", currentPage + "");
		// The page size is fixed at 10, and the scroll offset in updateList relies on the same
		// number.
		params.put("itemCount", "10");
		LogUtil.info("InvestmentListActivity", "请求页码：" + currentPage);
		HttpUtil.postVolleyJson(getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_app/loan/getInvestmentRecords",
				new InvestmentResponseListener(this),
				new InvestmentErrorListener(this));
	}

	/**
	 * 
	 * @Title: updateList
	 * @Description: 更新投资列表
	 */
	final void updateList() {
		// Runs after every successful page: it re-registers the refresh listener and builds a new
		// adapter over the shared investors list, so the adapter shows every page loaded so far.
		refreshListView.setOnRefreshListener(new InvestmentRefreshListener(this));
		ListView listView = refreshListView.getmListView();
		listView.setDivider(null);
		// 使用adapter
		adapter = new InvestmentAdapter(
				investors);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Scrolls to the first row of the newest page. For example, after page 3 arrives, (3 - 1)
		// * 10 selects row 20.
		listView.setSelection((currentPage - 1) * 10);
		refreshListView.onRefreshComplete();
	}

	/**
	 * Adapter that reads straight from the list passed in, so changes to the activity's investors
	 * appear after a notify.
	 */
	public class InvestmentAdapter extends BaseAdapter {

		ArrayList<InvestUsers> investors;

		public InvestmentAdapter(ArrayList<InvestUsers> investors) {
			super();
			this.investors = investors;
		}

		@Override
		public int getCount() {
			return investors.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class InvestmentViewHolder {
			public TextView investor;
			public TextView amount;
			public TextView time;
			public TextView line;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			InvestmentViewHolder holder;

			// A recycled view is reused with its tagged holder only when it is a LinearLayout; any
			// other view is replaced by a fresh inflation.
			if (convertView == null || !(convertView instanceof LinearLayout)) {
				convertView = View.inflate(InvestmentListActivity.this,
						R.layout.list_item_investment, null);
				holder = new InvestmentViewHolder();
				holder.investor = (TextView) convertView
						.findViewById(R.id.tv_list_investmentor);
				holder.amount = (TextView) convertView
						.findViewById(R.id.tv_list_money);
				holder.time = (TextView) convertView
						.findViewById(R.id.tv_list_time);
				holder.line = (TextView) convertView
						.findViewById(R.id.tv_line_last);
				convertView.setTag(holder);
			} else {
				holder = (InvestmentViewHolder) convertView.getTag();
			}
			/**
			 * 有昵称时: 长度为1或者2直接显示，否则保留首尾、中间替换为*;
			 * 无昵称时显示手机号，11位手机号中间打码
			 */
			if (investors != null) {
				if (investors.get(position) != null
						&& investors.get(position).nickName != null) {
					if (investors.get(position).nickName.length() <= 2) {
						holder.investor.setText(investors.get(position).nickName);
					} else {
						// For a nickname of length n greater than 2, n - 2 stars go between its
						// first and last characters: "abcde" becomes "a***e".
						String str = "";
						for (int i = 0; i < investors.get(position).nickName
								.length() - 2; i++) {
							str += "*";
						}
						holder.investor.setText(investors.get(position).nickName
								.substring(0, 1)
								+ str
								+ investors
										.get(position).nickName
										.substring(
												investors.get(position).nickName
														.length() - 1,
												investors.get(position).nickName
														.length()));
					}
				} else {
					// An 11-character phone keeps its first 3 and last 4 characters around " ****
					// ": "13812345678" becomes "138 **** 5678". Other lengths are shown as they
					// are.
					if (investors.get(position).phone.length() == 11) {
						holder.investor
								.setText(investors.get(position).phone.substring(0, 3)
										+ " **** "
										+ investors.get(position).phone
												.substring(7));
					} else {
						holder.investor.setText(investors.get(position).phone);
					}
				}
			}
			holder.time.setText(investors.get(position).investTime);
			setAmountText(holder.amount,
					investors.get(position).investAmount);
			// Only the last row hides its separator line. Recycled rows set it back to visible.
			if (position == investors.size() - 1) {
				holder.line.setVisibility(View.INVISIBLE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * A whole-number amount drops its fraction: "1500.00" shows "1500" and "0.0" shows "0",
		 * while "12.5" is shown as received. A null amount leaves the view's earlier text, and
		 * non-numeric text throws NumberFormatException from parseDouble.
		 */
		private void setAmountText(TextView tv, String str) {
			if (str != null) {
				double temp = Double.parseDouble(str);
				int t = (int) temp;
				if (t == temp && temp == 0) {
					tv.setText("0");
				} else if (t == temp) {
					tv.setText(Integer.toString(t));
				} else {
					tv.setText(str);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		f_2.b(this);
		f_2.a(TAG);

	}

	@Override
	public void onPause() {
		super.onPause();
		f_2.a(this);
		f_2.b(TAG);
	}
}
