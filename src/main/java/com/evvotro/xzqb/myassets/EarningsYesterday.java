/*
 * Shows the user's earnings from yesterday. onCreate reads the encrypted session and user ids,
 * binds the title bar, list, empty-state layout and date label, then posts a single request
 * carrying only those two ids. The reply goes to the response and error listener objects, which
 * are handed this activity. The list, adapter, empty layout, date label and dataList are
 * package-visible, and no method in this class fills them itself.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.adapter.EarningsYesterdayAdapter;
import com.evvotro.xzqb.bean.EarningsYesterdayBean;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarningsYesterday extends BaseActivity implements View.OnClickListener {
  private static final String TAG = "EarningsYesterday";
  private TextView leftButton;
  private TextView titleText;
  private TextView rightButton;
  ListView listView;
  TextView dateText;
  LinearLayout noDataLayout;
  EarningsYesterdayAdapter adapter;
  private static final int MSG_LOAD_SUCCESS = 1;
  private static final int MSG_LOAD_FAILED = 2;
  private String userId, sessionId;
  Context context;
  private TextView newbieButton;
  private UserPrefs userInfo;
  LoadingHelper loadingHelper;
  /**
   * Starts empty, and no method in this class adds entries to it.
   */
  List<EarningsYesterdayBean.Data.DataEntity> dataList = new ArrayList<EarningsYesterdayBean.Data.DataEntity>();
  /**
   * Created as a field initializer around this activity, before onCreate runs.
   */
  Handler handler = new EarningsYesterdayHandler(EarningsYesterday.this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_earnings_yesterday);
    // initUser must come first, because fetchData relies on loadingHelper and the credentials it
    // sets.
    initUser();
    initViews();
    fetchData();
  }

  private void initUser() {
    context = EarningsYesterday.this;
    userInfo = UserPrefs.getInstance(this);
    loadingHelper = LoadingHelper.getInstance(this);
    // The session id is read before the user id, so a throw on the first call leaves both null.
    // The request is still sent with those values.
    try {
      sessionId = userInfo.getEncryptedSessionId();
      userId = userInfo.getEncryptedUserId();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initViews() {
    leftButton = (TextView) findViewById(R.id.btn_title_left);
    leftButton.setText("");
    leftButton.setOnClickListener(this);
    titleText = (TextView) findViewById(R.id.tv_title_text);
    titleText.setText("昨日收益");
    rightButton = (TextView) findViewById(R.id.btn_title_right);
    // The right title button is made visible but given empty text.
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setText("");
    listView = (ListView) findViewById(R.id.earnings_yesterday_listview);
    noDataLayout = (LinearLayout) findViewById(R.id.no_yesterday_data_lly);
    newbieButton = (TextView) findViewById(R.id.btn_purchase_newbie);
    // The newbie purchase button gets a listener object that is handed this activity.
    newbieButton.setOnClickListener(new FinancialSupermarketClickListener(
        EarningsYesterday.this));
    dateText = (TextView) findViewById(R.id.earnings_date_text);
  }

  private void fetchData() {
    // Runs only from onCreate, so coming back to a screen that still exists does not reload the
    // data.
    requestYesterdayInfo();
  }

  
  
  /**
   * 请求昨日收益数据
   */
  protected void requestYesterdayInfo() {
    loadingHelper.show();
    Map<String, String> params = new HashMap<String, String>();
    params.put("userId", userId);
    params.put("sessionId", sessionId);
    // No paging parameters are sent; one request is expected to return the whole list.
    HttpUtil.postVolleyJson(EarningsYesterday.this, params,
        "http://service.example:9088/app_api/center/getYesterdayInterestInfo",
        new EarningsYesterdayResponseListener(this),
        new EarningsYesterdayErrorListener(this));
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

}
