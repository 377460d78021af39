/*
 * Shows a product list fetched from the server, with group header rows, and opens a detail screen
 * for a tapped product. requestData runs on every onStart, on pull-to-refresh and on the error
 * view's retry; it disables the list, optionally shows the loading overlay, and sends the request
 * with this fragment as callback. getRequestDataSucceed parses the JSON, rebuilds listLoan through
 * dataTreatingUtils and binds it to the adapter, while getRequestDataFailure toasts and may show
 * the error view; both re-enable the list and stop the spinners. onItemClick picks one of three
 * detail activities by each row's groupId.
 */
package com.evvotro.xzqb.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvotro.xzqb.BaseFragment;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.MarketProductAdapter;
import com.evvotro.xzqb.bean.MarketNewProductBean;
import com.evvotro.xzqb.product.AliveBaoDetailFragmActivity;
import com.evvotro.xzqb.product.AliveDetialFragmActivity;
import com.evvotro.xzqb.product.TerminalFragmActivity;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.account.HttpRequest;
import com.evvotro.xzqb.account.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class FinancialSupermarketFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResponseCallback
{
    /**
     * 理财超市页面
     */
    private LinearLayout error_layout;
    private SwipeRefreshLayout financlal_swrefresh;
    private LinearLayout my_dialogBg;
    private ListView final_listview;
    private TextView request_error_refresh;
    private LinearLayout call_phone;
    /**
     * Host activity captured in onCreateView; it is the context for prefs, requests, the adapter,
     * the footer inflation and every intent.
     */
    private Activity ACTIVITY;
    private UserPrefs sharedPreferencesUtils;
    private static final String TAG = "FinancialSupermarketFragment";
    public static boolean isgo = false;
    public static boolean turnAliveBao = false;
    /**
     * Flat list bound to the ListView: each kept group's header entry followed by that group's
     * products, cleared and rebuilt on every successful response.
     */
    private List<MarketNewProductBean.DataBean.Data.LoanBean> listLoan = new ArrayList<MarketNewProductBean.DataBean.Data.LoanBean>();
    private MarketProductAdapter adapter;
    /**
     * Footer text, set from the response's listAd on each success.
     */
    private TextView list_footer;
    private TextView tv_recharge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity and prefs are captured here, before initView and requestData use them.
        ACTIVITY = getActivity();
        sharedPreferencesUtils = UserPrefs.getInstance(ACTIVITY);
        return inflater.inflate(R.layout.financlal_supermarket_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        financlal_swrefresh = (SwipeRefreshLayout) view.findViewById(R.id.financlal_swrefresh);
        financlal_swrefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        /**
         * 下拉刷新监听
         */
        financlal_swrefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false so the overlay stays hidden during a pull; the swipe spinner is
                // stopped by either callback.
                requestData(false);
            }
        });
        final_listview = (ListView) view.findViewById(R.id.final_listview);
        View view1 = LayoutInflater.from(ACTIVITY).inflate(R.layout.super_market_list_footer, null);
        list_footer = (TextView) view1.findViewById(R.id.super_market_list_footer_text);
        view1.setOnClickListener(null);
        // The footer is added here, before getRequestDataSucceed first calls setAdapter, which
        // older ListView versions require.
        final_listview.addFooterView(view1);
        error_layout = (LinearLayout) view.findViewById(R.id.error_lly);
        // error_layout, my_dialogBg and tv_recharge get this listener but have no case in onClick,
        // so their taps are taken and do nothing.
        error_layout.setOnClickListener(this);
        my_dialogBg = (LinearLayout) view.findViewById(R.id.my_dialogBg);
        my_dialogBg.setOnClickListener(this);
        request_error_refresh = (TextView) view.findViewById(R.id.request_error_refresh);
        request_error_refresh.setOnClickListener(this);
        call_phone = (LinearLayout) view.findViewById(R.id.call_phone);
        call_phone.setOnClickListener(this);
        tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);
        final_listview.setOnItemClickListener(this);
        sharedPreferencesUtils.bindSloganView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen reloads the list with the overlay
        // shown.
        requestData(true);
    }

    /**
     * 请求网络数据
     */
    final void requestData(boolean isShowDialog) {
        // The list stays disabled until a callback re-enables it, so rows can't be tapped while
        // listLoan is being replaced.
        final_listview.setEnabled(false);
        if (isShowDialog) {
            my_dialogBg.setVisibility(View.VISIBLE);
        }
        String url = "http://api.wallet.example:9088/app/loan/newProduct";
        // The result comes back through getRequestDataSucceed or getRequestDataFailure on this
        // fragment.
        HttpRequest.create(sharedPreferencesUtils.getUserInfoMap(), url, ACTIVITY, this).execute();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.call_phone://拨打客服电话
                // ACTION_CALL places the call directly rather than opening the dialer, and needs
                // the phone-call permission.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4001234567"));
                startActivity(intent);
                break;
            case R.id.request_error_refresh://刷新请求
                // The error view is hidden before retrying; the failure callback shows it again if
                // the code is "null".
                error_layout.setVisibility(View.GONE);
                requestData(true);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a non-empty groupName are treated as headers and only logged; other rows open
        // a detail screen chosen by groupId.
        if (!TextUtils.isEmpty(listLoan.get(position).groupName)) {
            LogUtil.info(TAG, "点击组标签");
        } else {
            Intent intent = null;
            // A product row holds "loans1" or "loans2" here because dataTreatingUtils sets it;
            // rows from other lists keep the groupId the response gave and, unless it matches, go
            // to TerminalFragmActivity.
            if (listLoan.get(position).groupId != null && listLoan.get(position).groupId.equals("loans1")) {
                intent = new Intent(ACTIVITY, AliveBaoDetailFragmActivity.class);
                intent.putExtra("CanYouBuy", "Yes");
                EventTracker.track("活期产品" + "-理财超市", true);
            } else if (listLoan.get(position).groupId != null && listLoan.get(position).groupId.equals("loans2")) {
                intent = new Intent(ACTIVITY, AliveDetialFragmActivity.class);
                // Concatenating with "" puts loanId in as a String extra whatever its field type;
                // the last branch puts the field as it is.
                intent.putExtra("loanId", "" + listLoan.get(position).loanId);
                intent.putExtra("CanYouBuy", "Yes");
                EventTracker.track("节节升产品ID:" + listLoan.get(position).loanId + "-理财超市", true);
            } else {
                intent = new Intent(ACTIVITY, TerminalFragmActivity.class);
                intent.putExtra("loanId", listLoan.get(position).loanId);
                EventTracker.track("定期产品Id：" + listLoan.get(position).loanId + "-理财超市", true);
            }
            startActivity(intent);
        }
    }


    @Override
    public void getRequestDataSucceed(Object obj) {
        LogUtil.info(TAG, obj.toString());
        Gson gson = new Gson();
        // The response object is turned into text with toString and parsed as JSON into
        // MarketNewProductBean.
        MarketNewProductBean bean = gson.fromJson(obj.toString(), MarketNewProductBean.class);
        list_footer.setText(bean.data.listAd);
        // groups holds the header entries in display order; each one's groupId names which of
        // loans1 to loans10 follows it.
        List<MarketNewProductBean.DataBean.Data.LoanBean> temListLoan = bean.data.data.groups;
        // Clearing first keeps a refresh from appending a second copy of every row.
        listLoan.clear();
        dataTreatingUtils(bean, temListLoan);
        // The adapter is built on the first success and reused later, while setAdapter is still
        // called on each response.
        if (adapter == null) {
            adapter = new MarketProductAdapter(ACTIVITY);
        }
        adapter.setProducts(listLoan);
        final_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //输出数据
        for (MarketNewProductBean.DataBean.Data.LoanBean loanBean : listLoan) {
            LogUtil.info(TAG, loanBean.toString());
        }
        // As on the failure path, the list is re-enabled and both the swipe spinner and the
        // overlay are stopped.
        final_listview.setEnabled(true);
        financlal_swrefresh.setRefreshing(false);
        my_dialogBg.setVisibility(View.GONE);
    }

    @Override
    public void getRequestDataFailure(String msg, String code) {
        if (msg != null) {
            ToastUtil.showToast(ACTIVITY, msg);
        }
        final_listview.setEnabled(true);
        financlal_swrefresh.setRefreshing(false);
        my_dialogBg.setVisibility(View.GONE);
        // The full-screen error view shows only when code is the text "null"; other failures just
        // toast msg, if any, and keep the current rows.
        if (code.equals("null")) {
            error_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据处理
     */
    private void dataTreatingUtils(MarketNewProductBean bean, List<MarketNewProductBean.DataBean.Data.LoanBean> temListLoan) {
        // Walks groups in order; a group whose list is non-null and non-empty adds its header
        // entry and then all its products, while an empty or null list drops the header too.
        // Example: groups [loans2, loans1] with loans1 empty and three loans2 items gives four
        // rows, the loans2 header and its three products. GroupIds outside loans1 to loans10 are
        // passed over.
        for (int i = 0; i < temListLoan.size(); i++) {
            if (temListLoan.get(i).groupId.equals("loans1")) {
                if (bean.data.data.loans1 != null && !bean.data.data.loans1.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    // Only loans1 and loans2 products get their groupId set, which onItemClick
                    // reads to choose their detail screen; products from loans3 to loans10 are
                    // added unchanged.
                    for (MarketNewProductBean.DataBean.Data.LoanBean loan : bean.data.data.loans1) {
                        loan.groupId = "loans1";
                    }
                    listLoan.addAll(bean.data.data.loans1);
                }
            } else if (temListLoan.get(i).groupId.equals("loans2")) {
                if (bean.data.data.loans2 != null && !bean.data.data.loans2.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    for (MarketNewProductBean.DataBean.Data.LoanBean loan : bean.data.data.loans2) {
                        loan.groupId = "loans2";
                    }
                    listLoan.addAll(bean.data.data.loans2);
                }
            } else if (temListLoan.get(i).groupId.equals("loans3")) {
                if (bean.data.data.loans3 != null && !bean.data.data.loans3.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans3);
                }
            } else if (temListLoan.get(i).groupId.equals("loans4")) {
                if (bean.data.data.loans4 != null && !bean.data.data.loans4.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans4);
                }
            } else if (temListLoan.get(i).groupId.equals("loans5")) {
                if (bean.data.data.loans5 != null && !bean.data.data.loans5.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans5);
                }
            } else if (temListLoan.get(i).groupId.equals("loans6")) {
                if (bean.data.data.loans6 != null && !bean.data.data.loans6.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans6);
                }
            } else if (temListLoan.get(i).groupId.equals("loans7")) {
                if (bean.data.data.loans7 != null && !bean.data.data.loans7.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans7);
                }
            } else if (temListLoan.get(i).groupId.equals("loans8")) {
                if (bean.data.data.loans8 != null && !bean.data.data.loans8.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans8);
                }
            } else if (temListLoan.get(i).groupId.equals("loans9")) {
                if (bean.data.data.loans9 != null && !bean.data.data.loans9.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans9);
                }
            } else if (temListLoan.get(i).groupId.equals("loans10")) {
                if (bean.data.data.loans10 != null && !bean.data.data.loans10.isEmpty()) {
                    listLoan.add(temListLoan.get(i));
                    listLoan.addAll(bean.data.data.loans10);
                }
            }
        }
    }
}
