/*
 * Home tab. loadData posts up to three requests: the banner, the recommended loan, and the message
 * list, which is sent only when a user id is stored. The banner response is decrypted in
 * showBanner and built into a looping ViewPager. handler messages 6 and 101 carry the loan and
 * message results to showTopLoan and showNotice. A Timer posts message 7 every 3 s to advance the
 * banner; it is started after a banner with more than one ad loads and again in onResume, and
 * cancelled in onPause. Tapping error_lly reruns loadData.
 */
package com.evvotro.xzqb.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.evvotro.xzqb.BaseFragment;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.AdBean;
import com.evvotro.xzqb.bean.MessageBean;
import com.evvotro.xzqb.bean.MessageCenterBean;
import com.evvotro.xzqb.bean.TopZydOneBean;
import com.evvotro.xzqb.bean.TotalBean;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.niceui.NoticeView;
import com.evvotro.xzqb.register.ProtocalActivity;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.PullToRefreshBase;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页：广告轮播、推荐标、借款入口、新手福利/邀请好友/安全保障/阳光保险、公告
 */
public class HomeFragment extends BaseFragment {

    Context context;
    TextView tvTitle;
    NoticeView noticeView;
    PullToRefreshBase<ScrollView> refreshView;
    View my_dialogBg;
    View error_lly;

    // 轮播
    ViewPager vp_banner;
    LinearLayout dotLayout;
    AdBean bean;
    List<View> pagerList = new ArrayList<View>();
    boolean pageTouch;
    /**
     * At most one timer is live at a time, because beginPagerTimer cancels any existing one before
     * it makes a new one.
     */
    private Timer pagerTimer;

    // 推荐标
    TopZydOneBean topbean;
    /**
     * Taken from the first entry of the latest recommended-loan list. They stay null until a
     * non-empty list arrives.
     */
    String loanType;
    String loanId;
    private TextView tvBiaoTitle;
    private TextView tvBiaoRate;
    private TextView tvBiaoTerm;

    /**
     * Runs the UI updates on the handler's thread. Message 6 carries a TopZydOneBean, 7 advances
     * the banner by one page, and 101 carries a MessageCenterBean.Data.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    showTopLoan((TopZydOneBean) msg.obj);
                    break;
                case 7:
                    // A single ad has no wrap pages and no timer, so there is nothing to advance.
                    if (vp_banner != null && pagerList.size() > 1) {
                        vp_banner.setCurrentItem(vp_banner.getCurrentItem() + 1, true);
                    }
                    break;
                case 101:
                    showNotice((MessageCenterBean.Data) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context must be set before loadData runs below, because every request is posted with it.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        noticeView = (NoticeView) view.findViewById(R.id.notice_view);
        noticeView.setStateChangeListener(new NoticeStateListener(this));
        refreshView = (PullToRefreshBase<ScrollView>) view.findViewById(R.id.ptr_home);
        refreshView.setOnRefreshListener(new RefreshListener(this));
        my_dialogBg = view.findViewById(R.id.my_dialogBg);
        error_lly = view.findViewById(R.id.error_lly);
        error_lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        vp_banner = (ViewPager) view.findViewById(R.id.vp_banner);
        vp_banner.addOnPageChangeListener(new BannerPageChangeListener(this));
        dotLayout = (LinearLayout) view.findViewById(R.id.ll_dots);

        tvBiaoTitle = (TextView) view.findViewById(R.id.tv_biao_title);
        tvBiaoRate = (TextView) view.findViewById(R.id.tv_biao_rate);
        tvBiaoTerm = (TextView) view.findViewById(R.id.tv_biao_term);
        ProductClickListener productClickListener = new ProductClickListener(this);
        view.findViewById(R.id.rl_biao_show).setOnClickListener(productClickListener);
        view.findViewById(R.id.btn_buy_homefragment).setOnClickListener(productClickListener);

        view.findViewById(R.id.tv_loan).setOnClickListener(new LoanClickListener(this));
        view.findViewById(R.id.tv_newbie).setOnClickListener(new NewbieClickListener(this));
        view.findViewById(R.id.tv_invite).setOnClickListener(new InviteClickListener(this));
        view.findViewById(R.id.tv_safety).setOnClickListener(new SafetyClickListener(this));
        view.findViewById(R.id.tv_yangguan).setOnClickListener(new YangguanClickListener(this));

        // Runs on every view creation, so returning to this tab with a new view reloads all three
        // sections.
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll only when a looping banner exists. After the first load, showBanner
        // starts the timer itself.
        if (pagerList.size() > 1) {
            beginPagerTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops message 7 from arriving while the tab is hidden.
        canelPagerTimer();
    }

    boolean isLogin() {
        // A user counts as logged in when the stored user id is non-empty.
        return !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getUserId());
    }

    /** 请求轮播图、推荐标和公告 */
    void loadData() {
        error_lly.setVisibility(View.GONE);
        my_dialogBg.setVisibility(View.VISIBLE);
        Map<String, String> bannerParams = new HashMap<String, String>();
        bannerParams.put("platformId", "1");
        HttpUtil.postVolleyJson(context, bannerParams, "http://app.wallet.example:9088/Cxf_wallet_app/user/getStarBanner",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        showBanner(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        UserPrefs prefs = UserPrefs.getInstance(context);
        HttpUtil.postVolleyJson(context, prefs.getUserInfoMap(), "http://app.finance.example:9088/api/loan/getRecommendLoan",
                new TopLoanListener(this), new TopLoanErrorListener(this));
        // The message list is requested only for a logged-in user, so guests never reach
        // showNotice.
        if (isLogin()) {
            Map<String, String> messageParams = prefs.getUserInfoMap();
            messageParams.put("lastMessageId", "1");
            HttpUtil.postVolleyJson(context, messageParams, "http://api.wallet.example:9088/Cxf_app/center/getListNewMsgNew",
                    new MessageCenterListener(this), new MessageCenterErrorListener(this));
        }
    }

    /** 推荐标 */
    void showTopLoan(TopZydOneBean top) {
        // An empty or null list leaves the previous texts, loanType and loanId unchanged. Only the
        // first entry is ever shown.
        if (top.data.data == null || top.data.data.isEmpty()) {
            return;
        }
        TopZydOneBean.Info info = top.data.data.get(0);
        loanType = info.loanType;
        loanId = info.loanId;
        tvBiaoTitle.setText(info.title);
        // Example: rate "8.5", termCount "12" and termUnit "3" display "8.5%" and "12个月". An
        // unknown unit shows the count with no unit.
        tvBiaoRate.setText(info.annualInterestRate + "%");
        tvBiaoTerm.setText(info.termCount + termUnitText(info.termUnit));
    }

    /** termUnit 1 to 4 is days, weeks, months or years, as the market list reads it. */
    private static String termUnitText(String termUnit) {
        if ("1".equals(termUnit)) return "天";
        if ("2".equals(termUnit)) return "周";
        if ("3".equals(termUnit)) return "个月";
        if ("4".equals(termUnit)) return "年";
        return "";
    }

    /** 公告：最新一条未读的公告以对话框显示 */
    void showNotice(MessageCenterBean.Data data) {
        if (data.data == null) {
            return;
        }
        // Only the first message in list order that has messageClass "1" and unread "0" is shown;
        // later matches are ignored. If nothing matches, the view stays as it was.
        for (MessageBean message : data.data) {
            if ("1".equals(message.messageClass) && "0".equals(message.unread)) {
                noticeView.setText(message.messageTitle);
                // The dialog is shown only when the host is MainActivity; any other host still
                // gets the title text.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showMessageDialog(message);
                }
                return;
            }
        }
    }

    /** 轮播图：首尾各多加一页以便循环 */
    void showBanner(JSONObject response) {
        // If parsing or decryption fails, the error is logged and the current banner is kept. The
        // same happens for an empty ad list below.
        try {
            String data = decryptCode(new Gson().fromJson(response.toString(), TotalBean.class).data);
            bean = new Gson().fromJson(data, AdBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bean == null || bean.data == null || bean.data.data == null || bean.data.data.isEmpty()) {
            return;
        }
        List<AdBean.Data.Ad> ads = bean.data.data;
        // The timer is stopped before pagerList is rebuilt, so no advance lands on a half-built
        // list.
        canelPagerTimer();
        pagerList.clear();
        // With n > 1 ads, a copy of the last ad is put in front and a copy of the first at the
        // end. Example with A, B, C: the pages are [C, A, B, C, A], five in all. A single ad gives
        // just [A].
        if (ads.size() > 1) {
            pagerList.add(createBannerPage(ads.get(ads.size() - 1)));
        }
        for (AdBean.Data.Ad ad : ads) {
            pagerList.add(createBannerPage(ad));
        }
        if (ads.size() > 1) {
            pagerList.add(createBannerPage(ads.get(0)));
        }
        dotLayout.removeAllViews();
        // Adds one dot per real ad, not per page, so the two wrap copies get no dot.
        for (int i = 0; i < ads.size(); i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.guide_dot);
            dot.setPadding(6, 0, 6, 0);
            dotLayout.addView(dot);
        }
        // A fresh adapter is set every time, so the pager picks up the rebuilt page count.
        vp_banner.setAdapter(new BannerAdapter());
        if (ads.size() > 1) {
            // Starting at index 1 shows the first real ad, with the copy of the last ad to its
            // left.
            vp_banner.setCurrentItem(1, false);
            beginPagerTimer();
        }
        setCurDot(0);
    }

    private View createBannerPage(final AdBean.Data.Ad ad) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The splash image stays as the placeholder until Glide loads the image. When imageURL is
        // empty, the placeholder is all that shows.
        image.setImageResource(R.drawable.splash_bg);
        if (!TextUtils.isEmpty(ad.imageURL)) {
            Glide.with(this).load(ad.imageURL).placeholder(R.drawable.splash_bg).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens ProtocalActivity only when the ad has a link. Ads without one do
                // nothing when tapped.
                if (!TextUtils.isEmpty(ad.adURL)) {
                    Intent intent = new Intent(getActivity(), ProtocalActivity.class);
                    intent.putExtra("web", ad.adURL);
                    intent.putExtra("title", ad.title);
                    startActivity(intent);
                }
            }
        });
        return image;
    }

    void setCurDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // Marks the current dot by disabling it while all the others stay enabled.
            dotLayout.getChildAt(i).setEnabled(i != position);
        }
    }

    void beginPagerTimer() {
        canelPagerTimer();
        pagerTimer = new Timer(true);
        // The TimerTask runs on the timer's daemon thread and only posts message 7. The page
        // change itself happens on the handler.
        pagerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(7);
            }
        }, 3000, 3000);
    }

    void canelPagerTimer() {
        if (pagerTimer != null) {
            pagerTimer.cancel();
            pagerTimer = null;
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // All page views are built ahead of time in pagerList, so the adapter only attaches
            // and detaches them by position.
            container.addView(pagerList.get(position));
            return pagerList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** 下拉刷新 */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loadData();
            refreshView.onRefreshComplete();
        }
    }
}
