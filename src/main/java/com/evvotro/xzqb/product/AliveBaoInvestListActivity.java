/*
 * Shows a paged list of investors for the loanId passed in the intent. onCreate requests page
 * currentPage, 10 records per page, and hands the activity to the success and error listener
 * objects. setupList then attaches the pull-to-refresh listener and builds a fresh InvestorAdapter
 * over the shared investors list. It scrolls to the first row of the current page and ends the
 * refresh animation. The adapter masks each investor's nickname or phone number before showing it.
 */
package com.evvotro.xzqb.product;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AliveBaoInvestListActivity extends BaseActivity implements View.OnClickListener {


	String extraText;
	int extraCount;
	private TextView titleText;
	private TextView leftButton;
	private TextView rightButton;
	FrameLayout container;
	PullToRefreshListView listView;
	private String loanId;
	protected boolean loading = false;
	/**
	 * The page number feeds both the request and the scroll position in setupList, so it must
	 * match the page whose records were last added to investors.
	 */
	int currentPage = FIRST_PAGE; 
	String totalPage;
	int refreshMode;
	private static final int FIRST_PAGE = 1;
	/**
	 * The adapter keeps this same list object, not a copy, so rows added here appear once the
	 * adapter is notified.
	 */
	public ArrayList<InvestmentListBean.Data.InvestUsers> investors = new ArrayList<InvestmentListBean.Data.InvestUsers>();
	InvestorAdapter adapter;
	Handler handler = new AliveBaoInvestListHandler(this);
	
	static final protected String TAG = "AliveBaoInvestListActivity";  //activity的标签
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_investment_list);
		// A missing extra leaves loanId null, and it is still placed into the request parameters
		// as is.
		loanId = getIntent().getStringExtra("loanId");  //查看活期宝页面，获取带过来的loanId。
		initViews(); //初始化视图
		loadInvestors(); //请求列表
	}
	@Override
	protected void onStart() {
		EventTracker.track("投资列表—活期宝", false);
		super.onStart();
		
	}

	public void initViews() {
		
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("投资列表");
		leftButton = (TextView) findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.GONE);

		container = (FrameLayout) findViewById(R.id.fl_container);
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;

		default:
			break;
		}
	}


	/**
	 * 获取投资人数列表
	 */
	@org.androidannotations.annotations.Background
	protected void loadInvestors() {
		// Parameters go as strings: for page 2 the request carries currentPage "2" and itemCount
		// "10".
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("loanId", loanId);
		params.put("currentPage", "" + currentPage);
		params.put("itemCount", "" + 10); //默认分页是10个
		LogUtil.info(TAG , "请求页码：" + currentPage);
		HttpUtil.postVolleyJson(getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_app/loan/getInvestmentRecords",
				new InvestListSuccessListener(this),
				new InvestListErrorListener(this));
	}
	
	/**
	 * 设置listview的属性，并且绑定刷新事件。 
	 */
	 final void setupList() {
		// Each call replaces the refresh listener and the adapter, so calling it again after a
		// load rebinds the whole list.
		listView
				.setOnRefreshListener(new InvestListRefreshListener(this));
		ListView listRefreshView = listView.getmListView();
		listRefreshView.setDivider(null);
		
		adapter = new InvestorAdapter(investors);//创建一个目前所有的投资者list的adapter。
		listRefreshView.setAdapter(adapter); //全部设置完后，向界面上填充listview数据。
		adapter.notifyDataSetChanged(); //激活对应的填充动作
		 
		// 跳到当前页的第一条
		listRefreshView.setSelection((currentPage - 1 ) * 10);
		// The selection is set at (currentPage - 1) * 10, e.g. page 3 → row 20, which is the first
		// row of that page at 10 per page; then the pull-to-refresh header is closed.
		listView.onRefreshComplete();
	}


	/**
	 * Row count comes straight from the wrapped list's size, so the list must hold exactly the
	 * rows to display.
	 */
	public class InvestorAdapter extends BaseAdapter {

		ArrayList<InvestmentListBean.Data.InvestUsers> investors; //每个投资者

		public InvestorAdapter(ArrayList<InvestmentListBean.Data.InvestUsers> investors) { //构造方法，作用在于install所有的投资者到这个adapter中
			this.investors = investors;
		}

		@Override
		public int getCount() {
			return investors.size();  //获得所有数据的大小
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) { //每次调用生成一个和数据绑定的list_item布局view，作为返回值交给系统。
			ViewHolder holder = null; //初始一个保持view的对象holder。	
			// A recycled view is reused only if it is a LinearLayout; otherwise a new row is
			// inflated and its holder is stored as the view's tag.
			if (convertView == null || !(convertView instanceof LinearLayout)) { //没有可复用的view时新建
				convertView = View.inflate(AliveBaoInvestListActivity.this, R.layout.list_item_investment,
						null); //生成新的listitem的view
				holder = new ViewHolder();holder.investorView = (TextView) convertView  //找到这个view中的所有组件，并且保存到holder中。
						.findViewById(R.id.tv_list_investmentor); //获取投资人
				holder.amountView = (TextView) convertView
						.findViewById(R.id.tv_list_money);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_list_time);
				holder.lineView = (TextView) convertView
						.findViewById(R.id.tv_line_last);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag(); //把holder的内容从convertView中取出来。
			}
			if (investors != null) { //当已经有了数据，就要进行填充
				// Nicknames of one or two characters are shown unchanged; longer ones keep the
				// first and last character with one star for each character in between, e.g.
				// "abcde" → "a***e".
				if(investors.get(position) != null && investors.get(position).nickName != null){ //有昵称时
					if(investors.get(position).nickName.length() <= 2){ //两个字以下的昵称
						holder.investorView.setText(investors.get(position).nickName);
					}else{ //多个字的昵称
						String star = "";
						for(int i = 0; i < investors.get(position).nickName.length() - 2; i++){
							star = star + "*"; //中间每个字一个*
						}
						//替换人名，只填充头尾字符，其他都是*
						String name = investors.get(position).nickName.substring(0, 1) + star + investors.get(position).nickName.substring(investors.get(position).nickName.length() -1, investors.get(position).nickName.length());
						holder.investorView.setText(name);
					}
				}else{ //没有昵称时显示手机号码
					// Without a nickname the phone is shown; an 11-character number keeps its
					// first 3 and last 4 characters, e.g. "12345678901" → "123 **** 8901", and any
					// other length is shown unmasked.
					if(investors.get(position).phone.length() == 11){
						holder.investorView.setText(investors.get(position).phone.substring(0, 3) + " **** " + investors.get(position).phone.substring(7));
					}else{
						holder.investorView.setText(investors.get(position).phone);
					}
					
				}
			}
			holder.timeView.setText(investors.get(position).investTime);  //更改holder标记的对应的内容。
			setAmountText(holder.amountView,
					investors.get(position).investAmount);	 //更改holder标记的对应的内容。
			// The divider must be set back to VISIBLE on other rows because a recycled view may
			// come from the former last row.
			if (position == investors.size() - 1) { //最后一条数据不显示底部的线
				holder.lineView.setVisibility(View.INVISIBLE);
			} else {
				holder.lineView.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		// 设置投资金额字符串
		private void setAmountText(TextView amountView, String data) {
			// Whole amounts drop their decimals ("100.0" → "100", "0.00" → "0"); fractional
			// amounts show the original string ("12.50" stays "12.50"); null leaves the view's
			// text untouched, and a non-numeric string throws NumberFormatException.
			double d;
			if (data != null) {
				d = Double.parseDouble(data);
				if ((int) d == d && d == 0.0) {
					amountView.setText("0");
				} else if ((int) d == d) {
					data = Integer.toString((int) d);
					amountView.setText(data);
				} else {
					amountView.setText(data);
				}
			}
		}

		class ViewHolder {//初始化listitem用到的控件。
			public TextView investorView;
			public TextView amountView;
			public TextView timeView;
			public TextView lineView;
		}

	}


}
