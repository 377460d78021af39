/*
 * Shows the repayment plan for one loan investment. onCreate runs four steps in an order that each
 * step depends on. initData stores the context, reads the "loanid" and "loanInvestorId" extras and
 * gets the encrypted ids from UserPrefs. initViews needs userPrefs for bindSloganView, addHeader
 * needs the listView found in initViews, and loadRepayPlan sends the ids gathered in the first
 * step. The reply goes to listeners built with this activity.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.RepaymentScheduleAdapter;
import com.evvotro.xzqb.bean.RepaymentBean;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentSchedule extends BaseActivity {
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private static final String TAG = "RepaymentSchedule";
    private Intent intent;
    ListView listView;
    private String userId;
    private String sessionId;
    RepaymentScheduleAdapter adapter;
    Context context;
    private String loanId;
    private View rootView;
    Handler handler = new RepaymentHandler(RepaymentSchedule.this);
    private UserPrefs userPrefs;
    private TextView backButton;
    private TextView titleText;
    private TextView rightButton;
    private String loanInvestorId;
    TextView earningsText;
    double raiseAmount;
    TextView raiseTextView;
    LoadingHelper loadingHelper;
    /**
     * Starts as an empty list, so it can be read before any plan has loaded.
     */
    List<RepaymentBean.DataEntity.RepayPlanListEntity> repayPlans = new ArrayList<RepaymentBean.DataEntity.RepayPlanListEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id so that the same instance can be passed to
        // bindSloganView in initViews.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_repayment_schedule, null);
        setContentView(rootView);
        initData();
        initViews();
        addHeader();
        loadRepayPlan();
    }


    private void initData() {
        context = this;
        intent = getIntent();
        loanId = intent.getStringExtra("loanid");
        loanInvestorId = intent.getStringExtra("loanInvestorId");
        userPrefs = UserPrefs.getInstance(context);
        loadingHelper = LoadingHelper.getInstance(context);
        // If a getter throws, the trace is printed and any id not yet read stays null; it is then
        // put into the request map as null.
        try {
            sessionId = userPrefs.getEncryptedSessionId();
            userId = userPrefs.getEncryptedUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.btn_title_left);
        // The title bar buttons are cleared of text, and the right one is also made visible.
        backButton.setText("");
        backButton.setOnClickListener(new BackClickListener(RepaymentSchedule.this));
        titleText = (TextView) findViewById(R.id.tv_title_text);
        titleText.setText("回款计划");
        rightButton = (TextView) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("");
        earningsText = (TextView) findViewById(R.id.prospective_earnings_money);
        listView = (ListView) findViewById(R.id.repayment_listview);
        userPrefs.bindSloganView(rootView);
        raiseTextView = (TextView) findViewById(R.id.text_raise);
    }

    private void addHeader() {
        listView.addHeaderView(getLayoutInflater().inflate(R.layout.repayment_schedule_list_heand, null));
    }

    /**
     * The request keys are userId, sessionId, loanid and loanInvestorId. The loading indicator is
     * shown before the post, so it covers the wait until one of the two listeners is called.
     */
    private void loadRepayPlan() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sessionId", sessionId);
        map.put("loanid", loanId);
        map.put("loanInvestorId", loanInvestorId);
        loadingHelper.show();
        HttpUtil.postVolleyJson(context, map,
                "http://app.wallet.example:9088/Cxf_wallet_app/center/getRepayPlan",
                new RepaymentListener(RepaymentSchedule.this),
                new RepaymentErrorListener(RepaymentSchedule.this));

    }

}
