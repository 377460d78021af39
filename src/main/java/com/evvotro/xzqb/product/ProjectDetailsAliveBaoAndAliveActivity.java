/*
 * Shows the detail screen of one investment product: a tabbed pager with an investor ranking list,
 * a project information web page, a risk control web page and a safety web page. onCreate reads
 * the intent extras, works out the two web addresses from a serialized bean or falls back to fixed
 * addresses, then builds the title bar, the pages and the tabs, and asks for the first page of
 * investors. The mark extra splits the flow: "0" and "1" read a LoanInfoBean, "2" reads an
 * AliveBaoBean and drops the ranking header. Listener, web client and handler objects are built
 * with this activity passed in, and the activity exposes refreshInvestorList, the show…Investors
 * methods, showTopInfoDialog and maskPhone to them.
 */
package com.evvotro.xzqb.product;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.ViewListPagerAdapter;
import com.evvotro.xzqb.bean.AliveBaoBean;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.bean.LoanInfoBean;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshListView;

import common.annotation.request.DataRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*---------活期宝/活期拉产品详情--------
 * 类--项目详情
 * */
public class ProjectDetailsAliveBaoAndAliveActivity
		extends BaseActivity
		implements
		View.OnClickListener
{
	/**
	 * Log tag passed to every LogUtil call in this activity.
	 */
	protected static final String				TAG			= "ProjectDetailsAliveBaoAndAliveActivity";

	// 首次请求的页码
	private static final int					INITIAL_PAGE	= 1;

	// 投资列表/项目信息/安全保障/风险控制 切换选项卡组
	private RadioGroup							tabGroup;
	private TextView							titleView;
	/**
	 * The left button has its text cleared and finishes the activity through onClick; the right
	 * button only has its text cleared.
	 */
	private TextView							leftTitleButton, rightTitleButton;

	/**
	 * Tabs checked from listNo in initTabs; their order matches the pager pages investment 0, info
	 * 1, risk control 2, safety 3.
	 */
	RadioButton									investmentTab, safeTab, infoTab, riskControlTab;
	// 投资列表界面，最少投资人，等
	private TextView							nobodyView;
	/**
	 * Phone and amount views of the top three ranking slots in the list header; the show…Investors
	 * methods switch their visibility.
	 */
	TextView									money1View, phone1View, money2View, phone2View, money3View, phone3View;
	// 投资列表界面，排名头两名界面
	private View								headerView, placeholderView;
	/**
	 * The inner ListView of refreshListView, taken in initPages; the ranking header is attached to
	 * it there.
	 */
	private ListView							listView;
	/**
	 * Found in initTitleBar, filled with four pages in initPages and positioned again in initTabs,
	 * so those calls must keep this order.
	 */
	ViewPager									viewPager;
	PullToRefreshListView						refreshListView;
	// 依次显示各排名图片，第一、二/三名，暂无投资排名
	private ImageView							gold1Image, gold2Image, gold3Image, nobody2Image, nobody3Image;
	// 项目信息界面，安全保障界面，加载网页
	private WebView								safeWebView, infoWebView, riskWebView;

	// 当前加载的页数
	int											currentPage	= INITIAL_PAGE;
	/**
	 * mark is "0" or "1" for the LoanInfoBean path and "2" for the AliveBaoBean path; any other
	 * value or null sets no address inside the try block.
	 */
	String										titleText, mark;
	/**
	 * loanId is sent with every investor request and appended to the default info address; listNo
	 * picks the tab opened on entry.
	 */
	private String								loanId, listNo;
	protected boolean							loading		= false;
	// 投资界面加载的收益人列表数据集
	public ArrayList<InvestmentListBean.Data.InvestUsers>	investUsers	= new ArrayList<InvestmentListBean.Data.InvestUsers>();
	/**
	 * Rebuilt on every refreshInvestorList call, always over the shared investUsers list.
	 */
	InvestorAdapter	adapter;

	/**
	 * Built with this activity passed in, as are the other helper listeners.
	 */
	Handler										handler		= new ProjectDetailsAliveBaoHandler(this);

	//定期标对象
	public LoanInfoBean							loanInfo;
	//活期宝对象
	private AliveBaoBean						aliveBaoBean;
	//安全保障页面的加载链接
	private String								safeUrl;
	//项目信息页面加载链接
	private String								projectUrl;

	private RadioGroup							extraTabGroup;
	private RadioButton							extraTabButton, extraTabButton2;

	int											totalCount;

	/**
	 * Address resolution must finish before initPages, because initPages loads safeUrl and
	 * projectUrl into their web views at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_details_alivebao_or_alive_layout);
		// 初始化intent数据
		Intent intent = getIntent();
		// An absent extra leaves loanId null; the default info address then ends in
		// "?loanid=null".
		loanId = intent.getStringExtra("loanId");
		//mark: 0、1 为定期标，2 为活期宝
		mark = intent.getStringExtra("mark");
		//进入后勾选需要选择的选项卡
		listNo = intent.getStringExtra("listNo");
		// Any exception here, such as a bean whose nested data or loanType is null, jumps to the
		// catch block, which fills in only the addresses still unset.
		try
		{
			// 数据有定期标和活期宝两种情形 
			if("0".equals(mark) || "1".equals(mark)) // ---情形一：定期标  拉
			{
				// getSerializableExtra returns null when the extra is absent, which the next check
				// covers.
				loanInfo = (LoanInfoBean) intent.getSerializableExtra("loanInfoBean");
				//对象为空在拼URL
				if (null == loanInfo || loanInfo.equals(""))
				{
					// mark is non-null here because the outer test matched "0" or "1".
					if (mark.equals("0"))
					{//本地定期标进入详情
						LogUtil.debug(TAG, "走到了定期标拉默认互动安全保障，项目详情");
						projectUrl = "http://www.app-site.example/pcstatic/v2.3/infor.html?loanid=" + loanId;
						LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
						//安全保障
						safeUrl = "http://www.app-site.example/pcstatic/v2.3/safety.html";
					}
					else  if (mark.equals("1"))
					{//本地节节升进入详情
						LogUtil.debug(TAG, "走到了节节升拉默认互动安全保障，项目详情");
						projectUrl = "http://www.app-site.example/pcstatic/v2.0/infor_jjs.html";
						LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
						//安全保障
						safeUrl = "http://www.app-site.example/pcstatic/v2.3/safety.html";
					}
				}
				//数据拉取正常
				else
				{
					// loanType "0" uses the infor.html family of addresses, loanType "1" the
					// infor_jjs one.
					if (loanInfo.data.data.loanType.equals("0"))
					{
						LogUtil.debug(TAG, "走到了定期标拉");
						if ("1".equals(loanInfo.data.data.type))
						{
							if (TextUtils.isEmpty(loanInfo.data.data.loanInfoMsgUrl))
							{
								LogUtil.debug(TAG, "走到了定期标拉网上互动项目信息");
								projectUrl = "http://www.app-site.example/pcstatic/v2.3/infor.html?loanid=" + loanId;
								LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
							}
							else
							{
								LogUtil.debug(TAG, "走到了定期标拉默认互动项目信息");
								// The server address gets the loan id appended, e.g. base "X" and
								// loanId "88" give "X?loanid=88".
								projectUrl = loanInfo.data.data.loanInfoMsgUrl + "?loanid=" + loanId;
								LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
							}
						}
						else
						{
							if (TextUtils.isEmpty(loanInfo.data.data.loanInfoMsgUrl))
							{
								projectUrl = "http://www.app-site.example/pcstatic/v2.3/infor.html?loanid=" + loanId;
								LogUtil.debug(TAG, "走到了定期标 默认互动项目信息");
								LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
							}
							else
							{
								LogUtil.debug(TAG, "走到了定期标拉拉网上互动项目信息");
								projectUrl = loanInfo.data.data.loanInfoMsgUrl + "?loanid=" + loanId;
								LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
							}
						}
						//安全保障链接
						if (! TextUtils.isEmpty(loanInfo.data.data.safeUrlAndroid))
						{
							LogUtil.debug(TAG, "走到了定期标拉网上互动项目信息");
							// A non-empty server safety address wins over the default.
							safeUrl = loanInfo.data.data.safeUrlAndroid;
						}
						//默认本地安全保障链接
						else
						{
							safeUrl = "http://www.app-site.example/pcstatic/v2.3/safety.html";
							LogUtil.debug(TAG, "走到了定期标拉默认互动安全保障");
						}
					}
					else if (loanInfo.data.data.loanType.equals("1"))
					{
						if (TextUtils.isEmpty(loanInfo.data.data.loanInfoMsgUrl))
						{
							projectUrl = "http://www.app-site.example/pcstatic/v2.0/infor_jjs.html";
							LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
							LogUtil.debug(TAG, "走到了节节升拉默认互动项目信息");
						}
						else
						{
							// For loanType "1" the server address is used as it is, with no loanid
							// parameter.
							projectUrl = loanInfo.data.data.loanInfoMsgUrl;
							LogUtil.debug(TAG, "项目详情ulr" + projectUrl);
							LogUtil.debug(TAG, "走到了节节升拉网上 互动项目信息");
						}
						//安全保障链接
						if (! TextUtils.isEmpty(loanInfo.data.data.safeUrlAndroid))
						{
							safeUrl = loanInfo.data.data.safeUrlAndroid;
							LogUtil.debug(TAG, "走到了节节升拉网上 互动安全保障");
						}
						//默认本地安全保障链接
						else
						{
							safeUrl = "http://www.app-site.example/pcstatic/v2.3/safety.html";
							LogUtil.debug(TAG, "走到了节节升拉默认互动安全保障");
						}
					}
				}
			}
			// --情形二：活期宝，url 网上优先，否则取默认---------------------------------
			else if ("2".equals(mark))
			{
				LogUtil.debug(TAG, "进入活期宝拉");
				// Read only on the mark "2" path; loanInfo stays null there.
				aliveBaoBean = (AliveBaoBean) intent.getSerializableExtra("aliveBaoBean");
				if (null == aliveBaoBean || aliveBaoBean.equals(""))
				{
					//两个区分项目详情，安全保障
					//活期宝默认安全保障链接
					safeUrl = "http://www.app-site.example/pcstatic/v2.3/safety.html";
					//活期宝默认项目详情页
					projectUrl = "http://www.app-site.example/pcstatic/v2.0/infor_hqb.html";
				}
				else
				{
					//网上优先
					//安全保障
					if (! TextUtils.isEmpty(aliveBaoBean.data.data.safeInfo))
					{
						// Server addresses come first for both pages; an empty or null string
						// falls back to the defaults.
						safeUrl = aliveBaoBean.data.data.safeInfo;
						LogUtil.debug(TAG, "进入活期宝拉 网上 安全保障");
					}
					else
					{
						//默认本地安全保障链接
						safeUrl = "http://www.app-site.example/pcstatic/v2.3/safety.html";
						LogUtil.debug(TAG, "进入活期宝拉 默认 安全保障");
					}
					//项目详情
					if (! TextUtils.isEmpty(aliveBaoBean.data.data.projectInfo))
					{
						projectUrl = aliveBaoBean.data.data.projectInfo;
						LogUtil.debug(TAG, "进入活期宝拉 网上 项目信息");
					}
					else
					{
						//默认活期宝
						projectUrl = "http://www.app-site.example/pcstatic/v2.0/infor_hqb.html";
						LogUtil.debug(TAG, "进入活期宝拉 默认 项目信息");
					}
				}
			}
		}
		catch (Exception lae)
		{
			// Addresses set before the exception are kept; the default project address follows
			// mark: "1" gives infor_jjs, "2" gives infor_hqb, anything else, including "0" and
			// null, gives infor.html with the loan id.
			LogUtil.info(TAG, "项目详情数据解析异常，使用默认地址：" + lae);
			if (safeUrl == null)
			{
				safeUrl = "http://www.app-site.example/pcstatic/v2.3/safety.html";
			}
			if (projectUrl == null)
			{
				if ("1".equals(mark))
				{
					projectUrl = "http://www.app-site.example/pcstatic/v2.0/infor_jjs.html";
				}
				else if ("2".equals(mark))
				{
					projectUrl = "http://www.app-site.example/pcstatic/v2.0/infor_hqb.html";
				}
				else
				{
					projectUrl = "http://www.app-site.example/pcstatic/v2.3/infor.html?loanid=" + loanId;
				}
			}
		}

		// initTitleBar finds the tab buttons and viewPager that initPages and initTabs use.
		initTitleBar();
		initPages();
		initTabs();
		// 获取投资列表
		loadInvestors();

	}

	/**
	 * Maps listNo "0" to "3" onto the tab and page of the same index and logs a tracking event;
	 * any other value, null included, checks no tab and leaves the pager on page 0 as set in
	 * initPages.
	 */
	private void initTabs()
	{
		//根据listNo选中对应的选项卡
		if ("0".equals(listNo))
		{
			investmentTab.setChecked(true);
			viewPager.setCurrentItem(0);
			EventTracker.onEvent("投资列表—项目详情", false);
		}
		else if ("3".equals(listNo))
		{
			safeTab.setChecked(true);
			viewPager.setCurrentItem(3);
			EventTracker.onEvent("安全保障—项目详情", false);
		}
		else if ("2".equals(listNo))
		{
			riskControlTab.setChecked(true);
			viewPager.setCurrentItem(2);
			EventTracker.onEvent("风险控制—项目详情", false);
		}
		// 进入项目信息那一个选项卡
		else if ("1".equals(listNo))
		{
			infoTab.setChecked(true);
			viewPager.setCurrentItem(1);
			EventTracker.onEvent("项目信息—项目详情", false);
		}

		// Attached after the setChecked calls above, so the initial selection does not reach this
		// listener.
		tabGroup.setOnCheckedChangeListener(new ProjectDetailsAliveBaoTabListener(this));
	}

	/**
	 * Only looks up views and sets title texts; it must run before initPages, which uses
	 * viewPager.
	 */
	private void initTitleBar()
	{
		leftTitleButton = (TextView) findViewById(R.id.btn_title_left);
		leftTitleButton.setText("");
		leftTitleButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title_text);
		titleView.setText("项目详情");
		rightTitleButton = (TextView) findViewById(R.id.btn_title_right);
		rightTitleButton.setText("");
		tabGroup = (RadioGroup) findViewById(R.id.project_details_rg);
		investmentTab = (RadioButton) findViewById(R.id.project_details_investment);
		safeTab = (RadioButton) findViewById(R.id.project_details_safe);
		infoTab = (RadioButton) findViewById(R.id.project_details_info);
		riskControlTab = (RadioButton) findViewById(R.id.project_risk_control);
		viewPager = (ViewPager) findViewById(R.id.my_investment_viewpager);
	}

	/**
	 * Builds the four pages, starts loading the three web views at once and wires the pager;
	 * listView and the header views are set here and used later by the ranking methods.
	 */
	private void initPages()
	{
		List<View> pages = new ArrayList<View>();

		// The extra column title tv_title3 is shown only for mark "2".
		View investmentView = getLayoutInflater().inflate(R.layout.project_investment_details1, null);
		if ("2".equals(mark))
		{
			investmentView.findViewById(R.id.tv_title3).setVisibility(View.VISIBLE);
		}
		else
		{
			investmentView.findViewById(R.id.tv_title3).setVisibility(View.GONE);
		}

		// Pull-to-refresh events go to ProjectDetailsAliveBaoRefreshListener, which gets this
		// activity.
		refreshListView = ((PullToRefreshListView) investmentView.findViewById(R.id.ptrlv));
		listView = refreshListView.getmListView();
		refreshListView.setOnRefreshListener(new ProjectDetailsAliveBaoRefreshListener(this));

		// 初始化投资排名头部界面
		headerView = View.inflate(this, R.layout.header_investment_list, null);
		// 暂无数据
		nobodyView = (TextView) headerView.findViewById(R.id.tv_nobody);
		// 旗帜金三角界面图片
		gold1Image = (ImageView) headerView.findViewById(R.id.iv_gold1);
		gold2Image = (ImageView) headerView.findViewById(R.id.iv_gold2);
		gold3Image = (ImageView) headerView.findViewById(R.id.iv_gold3);
		money1View = (TextView) headerView.findViewById(R.id.tv_money1);
		money2View = (TextView) headerView.findViewById(R.id.tv_money2);
		money3View = (TextView) headerView.findViewById(R.id.tv_money3);
		phone1View = (TextView) headerView.findViewById(R.id.tv_phone1);
		phone2View = (TextView) headerView.findViewById(R.id.tv_phone2);
		phone3View = (TextView) headerView.findViewById(R.id.tv_phone3);
		nobody2Image = (ImageView) headerView.findViewById(R.id.iv_nobody2);
		nobody3Image = (ImageView) headerView.findViewById(R.id.iv_nobody3);
		// 排名标题
		TextView textView10 = (TextView) headerView.findViewById(R.id.textView10);
		LinearLayout phoneMoneyView = (LinearLayout) headerView.findViewById(R.id.ll_rank);
		// 问号提示预热说明
		ImageView hintView = (ImageView) headerView.findViewById(R.id.tv_question);
		RelativeLayout  container = (RelativeLayout) headerView.findViewById(R.id.rl_container);
		// 设置问号点击事件
		hintView.setOnClickListener(new ProjectDetailsAliveBaoClickListener(this));
		//初始化时添加投资收益排名HeaderView
		listView.addHeaderView(headerView);
		// For mark "2" the header is removed right after being added, so that list shows no
		// ranking; the header fields still point at the detached views.
		if ("2".equals(mark))
		{//活期宝无投资排名
			listView.removeHeaderView(headerView);
		}	

		// Safety page: JavaScript on, no cache, its own WebViewClient, loaded from safeUrl
		// resolved in onCreate.
		View safeView = getLayoutInflater().inflate(R.layout.project_details_safe, null);
		safeWebView = (WebView) safeView.findViewById(R.id.web_safe);
		safeWebView.getSettings().setJavaScriptEnabled(true);
		safeWebView.setWebViewClient(new ProjectDetailsAliveBaoWebViewClient(this));
		safeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		safeWebView.loadUrl(safeUrl);

		View infoView = getLayoutInflater().inflate(R.layout.project_details_info, null);
		infoWebView = (WebView) infoView.findViewById(R.id.web_info);
		infoWebView.getSettings().setJavaScriptEnabled(true);
		infoWebView.setWebViewClient(new ProjectDetailsAliveBaoWebViewClient2(this));
		infoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Loads projectUrl resolved in onCreate.
		infoWebView.loadUrl(projectUrl);

		View riskControlView = getLayoutInflater().inflate(R.layout.project_risk_control_layout, null);
		riskWebView = (WebView) riskControlView.findViewById(R.id.web_risk_control);
		riskWebView.getSettings().setJavaScriptEnabled(true);
		// The risk control page always loads one fixed address, whatever the mark.
		riskWebView.setWebViewClient(new ProjectDetailsAliveBaoWebViewClient3(this));
		riskWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 加载网页地址
		riskWebView.loadUrl("http://www.app-site.example/pcstatic/v2.0/riskControl.html");

		// The add order fixes the page indices used by initTabs: investment 0, info 1, risk
		// control 2, safety 3.
		pages.add(investmentView);
		pages.add(infoView);
		pages.add(riskControlView);
		pages.add(safeView);
		// Page 0 is selected first; initTabs may move the pager afterwards.
		viewPager.setAdapter(new ViewListPagerAdapter(pages));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ProjectDetailsAliveBaoPageChangeListener(this));
	}

	/**
	 * Only the left title button is handled; other ids do nothing.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_title_left:
				finish();
				break;
		}
	}

	/**
	 * 获取投资列表
	 */
	@DataRequest
	protected void loadInvestors()
	{
		// Sends loanId, currentPage and a page size of 10; refreshInvestorList assumes the same
		// size of 10 when it scrolls.
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		map.put("loanId", loanId);
		map.put("currentPage",currentPage + "");
		map.put("itemCount",10 + "");
		LogUtil.info(TAG, "请求页码：" + currentPage);
		HttpUtil.postVolleyJson(getApplicationContext(),
				map,
				"http://api.app-site.example:9088/Cxf_app/loan/getInvestmentRecords",
				new ProjectDetailsAliveBaoInvestmentResponseListener(this),
				new ProjectDetailsAliveBaoErrorListener(this));
	}

	/**
	 * Rebinds the whole list with a fresh adapter over investUsers, then scrolls to (currentPage -
	 * 1) * 10, e.g. page 3 gives position 20, and ends the pull-to-refresh state.
	 */
	final void refreshInvestorList()
	{
		listView.setDivider(null);
		adapter = new InvestorAdapter(investUsers);
		listView.setAdapter(adapter);
		// Called right after setAdapter, so the new adapter already reads the current list.
		adapter.notifyDataSetChanged();
		// 更新滚动的高度位置
		listView.setSelection((currentPage - 1) * 10);
		// 取消上拉刷新样式
		refreshListView.onRefreshComplete();
	}

	/**
	 * 点击问号弹出预热说明提示框
	 */
	public void showTopInfoDialog()
	{
		// 创建dialog对象，并设置样式
		Dialog dialog = new Dialog(this, R.style.mydialogfullscreen);
		//View.inflate 解析xml为viewgroup对象
		View view = View.inflate(this, R.layout.investment_dialog_view, null);
		// The dialog is full screen in the mydialogfullscreen style and holds a web view loading a
		// fixed hint page without cache.
		dialog.setContentView(view);
		// 初始化预热说明网页试图，并设置缓存
		WebView hintWebView = (WebView) view.findViewById(R.id.web_show);
		hintWebView.getSettings().setJavaScriptEnabled(true);
		hintWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 加载预热说明网页url
		hintWebView.loadUrl("http://www.app-site.example/pcstatic/v2.0/topInfo.html");
		//关闭按钮有点击消失的监听事件+对话框取消监听事件
		((Button) view.findViewById(R.id.btn_close)).setOnClickListener(new ProjectDetailsDialogDismissListener(this, dialog));
		dialog.setOnCancelListener(new ProjectDetailsDialogCancelListener(this));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 无一人投资时显示 ”暂无排名“
	 */
	final void showEmptyInvestors()
	{
		// Empty state: all three medal slots switch to their empty images, the first amount is
		// hidden and the "nobody" text shows.
		money1View.setVisibility(View.INVISIBLE);
		gold1Image.setImageResource(R.drawable.icon_emptyfirst);
		gold2Image.setImageResource(R.drawable.icon_emptysecond);
		gold3Image.setImageResource(R.drawable.icon_emptythird);
		nobodyView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示第一名投资人
	 * 第二、三名灰色空缺
	 */
	final void showOneInvestor()
	{
		// One investor: the first slot shows phone and amount, slots two and three get grey
		// placeholders and empty medals.
		phone1View.setVisibility(View.VISIBLE);
		money1View.setVisibility(View.VISIBLE);
		nobody2Image.setVisibility(View.VISIBLE);
		nobody3Image.setVisibility(View.VISIBLE);
		gold2Image.setImageResource(R.drawable.icon_emptysecond);
		gold3Image.setImageResource(R.drawable.icon_emptythird);
	}

	/**
	 * 显示前两位
	 */
	final void showTwoInvestors()
	{
		// Two investors: slots one and two show their data, slot three stays empty.
		phone1View.setVisibility(View.VISIBLE);
		money1View.setVisibility(View.VISIBLE);
		phone2View.setVisibility(View.VISIBLE);
		money2View.setVisibility(View.VISIBLE);
		nobody3Image.setVisibility(View.VISIBLE);
		gold3Image.setImageResource(R.drawable.icon_emptythird);
	}

	/**
	 * 显示金三角
	 */
	final void showThreeInvestors()
	{
		// Three or more investors: all six phone and amount views become visible.
		phone1View.setVisibility(View.VISIBLE);
		money1View.setVisibility(View.VISIBLE);
		phone2View.setVisibility(View.VISIBLE);
		money2View.setVisibility(View.VISIBLE);
		phone3View.setVisibility(View.VISIBLE);
		money3View.setVisibility(View.VISIBLE);
	}

	// 11位手机号隐藏中间四位
	public String maskPhone(String phone)
	{
		// Only 11-character strings are masked, e.g. "12345678901" becomes "123 **** 8901"; other
		// lengths are returned unchanged, and a null phone throws.
		if (phone.length() == 11)
		{
			return phone.substring(0, 3) + " **** " + phone.substring(7);
		}
		else
		{
			return phone;
		}
	}

	/**
	 * Keeps a reference to the given list, not a copy, so it shows whatever investUsers holds when
	 * the list redraws.
	 */
	public class InvestorAdapter extends BaseAdapter
	{
		ArrayList<InvestmentListBean.Data.InvestUsers>	investors;

		public InvestorAdapter(ArrayList<InvestmentListBean.Data.InvestUsers> investors)
		{
			this.investors = investors;
		}

		@Override
		public int getCount()
		{
			// One row per investor; the list's header is not counted here.
			return investors.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			InvestorViewHolder holder;
			// A recycled view is reused only if it is a LinearLayout; anything else gets a freshly
			// inflated row and a new holder.
			if (convertView == null || ! (convertView instanceof LinearLayout))
			{
				convertView = View.inflate(ProjectDetailsAliveBaoAndAliveActivity.this, R.layout.list_item_investment, null);
				holder = new InvestorViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_list_investmentor);
				holder.moneyView = (TextView) convertView.findViewById(R.id.tv_list_money);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_list_time);
				holder.lastLineView = (TextView) convertView.findViewById(R.id.tv_line_last);
				convertView.setTag(holder);
			}
			else
			{
				holder = (InvestorViewHolder) convertView.getTag();
			}

			if (investors != null)
			{
				// Name priority: nickname if present, else a masked 11-digit phone, else the raw
				// phone.
				if (investors.get(position) != null && investors.get(position).nickName != null)
				{
					// Names of 0, 1 or 2 characters are shown as they are; longer names go to the
					// masking branch below.
					if (investors.get(position).nickName.length() <= 2)
					{
						holder.nameView.setText(investors.get(position).nickName);
					}
					else
					{
						// 昵称只保留首尾字符，中间用*代替
						String str = "";
						// Adds one star per inner character, e.g. "abcde" gives three stars and
						// shows "a***e".
						for (int i = 0; i < investors.get(position).nickName.length() - 2; i++)
						{
							str = str + "*";
						}
						holder.nameView.setText(investors.get(position).nickName.substring(0, 1) + str
								+ investors.get(position).nickName.substring(investors.get(position).nickName.length() - 1,
										investors.get(position).nickName.length()));
					}
				}
				else if (investors.get(position).phone != null && investors.get(position).phone.length() == 11)
				{
					// Same masking as maskPhone: first three digits, " **** ", last four.
					holder.nameView.setText(investors.get(position).phone.substring(0, 3) + " **** " + investors.get(position).phone.substring(7));
				}
				else
				{
					holder.nameView.setText(investors.get(position).phone);
				}
			}

			holder.timeView.setText(investors.get(position).investTime);
			setMoneyText(holder.moneyView, investors.get(position).investAmount);
			// The last row hides its bottom line, so the list does not end in a separator.
			if (position == investors.size() - 1)
			{
				holder.lastLineView.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.lastLineView.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		// 整数金额不显示小数部分
		private void setMoneyText(TextView moneyView, String money)
		{
			// Whole amounts drop the decimal part, e.g. "100.00" shows "100" and "0.0" shows "0",
			// while "100.50" is shown as it came; a non-numeric string throws
			// NumberFormatException.
			if (money != null)
			{
				double dMoney = Double.parseDouble(money);
				// Amounts beyond int range clamp on the cast, fail the equality test and are shown
				// as the original string.
				int iMoney = (int) (dMoney);
				if (iMoney == dMoney && dMoney == 0)
				{
					moneyView.setText("0");
				}
				else if (iMoney == dMoney)
				{
					moneyView.setText(Integer.toString(iMoney));
				}
				else
				{
					moneyView.setText(money);
				}
			}
		}

		/**
		 * Caches the four row views in the row's tag, so reused rows skip findViewById.
		 */
		class InvestorViewHolder
		{
			public TextView	nameView;
			public TextView	moneyView;
			public TextView	timeView;
			public TextView	lastLineView;
		}

	}
}
