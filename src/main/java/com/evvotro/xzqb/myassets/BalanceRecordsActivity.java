/*
 * Shows the signed-in user's balance records. Once the views are bound, it hides the filter view,
 * sends the more button to BalanceRecordsBackListener and starts requestBalanceRecords. That
 * request reads the stored user and session IDs, RSA-encrypts both and posts them as JSON. The
 * reply goes to BalanceRecordsResponseListener or BalanceRecordsErrorListener, and each of them is
 * given this activity. BalanceRecordsAdapter draws each BalanceRecordsBean.Balances row through a
 * cached view holder, and fillMoney splits each amount string into whole and fractional text.
 */
package com.evvotro.xzqb.myassets;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.umeng.b.f_2;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.BalanceRecordsBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的资产 余额记录
 */
@EActivity(R.layout.activity_my_assets_balance_record)
public class BalanceRecordsActivity extends BaseActivity {

    private final static String LOG_TAG = "BalanceRecordsActivity";
    @ViewById protected MyListView listView;
    @ViewById protected TextView titleView;
    @ViewById protected TextView moreButton;
    @ViewById protected TextView filterView;

    /**
     * These are written only by requestBalanceRecords. If encryption throws, the value from before
     * is posted instead, which is null on the first call.
     */
    private String encryptedUserId;
    private String encryptedSessionId;

    Handler handler = new BalanceRecordsHandler(this);

    /**
     * Runs after the annotated views are bound, so titleView, filterView and moreButton are
     * non-null here.
     */
    @AfterViews
    protected void initViews() {
        titleView.setText("余额记录");
        filterView.setVisibility(View.GONE);
        moreButton.setOnClickListener(new BalanceRecordsBackListener(this));
        prepareData();
    }


    private static final int PAGE_FIRST = 0;

    private static final int PAGE_SECOND = 1;

    private void prepareData() {
        // 获取余额记录
        requestBalanceRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        f_2.b(BalanceRecordsActivity.this);
        f_2.a(LOG_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        f_2.a(BalanceRecordsActivity.this);
        f_2.b(LOG_TAG);
    }


    // 获取余额记录
    @Background
    protected void requestBalanceRecords() {
        // Runs off the main thread because of @Background. showLoading comes first so the
        // indicator is up while the IDs are encrypted and the request is queued.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        // 加密用户ID和会话ID
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        // A missing key falls back to an empty string, which is encrypted and sent like any other
        // value.
        String userID = userInfo.getString("userId", "");
        String sessionID = userInfo.getString("sessionId", "");

        // The same key string is used for both IDs.
        String Modulus = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB";
        // A failure in either call is only printed. The fields keep what they held before, and
        // those values are still put into params.
        try {
            encryptedUserId = RsaUtil.encrypt(userID, Modulus);
            encryptedSessionId = RsaUtil.encrypt(sessionID, Modulus);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("userId", encryptedUserId);
        params.put("sessionId", encryptedSessionId);
        // The request goes out with the application context, while both listeners get this
        // activity so the reply can act on its state.
        HttpUtil.postVolleyJson(getApplicationContext(), params,
                "http://app.wallet.example:9088/Cxf_wallet_app/center/getBalanceRecords",
                new BalanceRecordsResponseListener(this),
                new BalanceRecordsErrorListener(this));
    }

    // 将金额拆分为整数部分和小数部分显示
    @Override
    public void fillMoney(TextView integerView, TextView decimalView,
                          TextView decimalPointView, String demandCurrentEarnings) {
        // A null amount leaves every view as it was. A non-numeric string makes Double.parseDouble
        // throw NumberFormatException.
        if (demandCurrentEarnings != null) {
            double earnings = Double.parseDouble(demandCurrentEarnings);
            // people is the amount truncated toward zero, so earnings - people is zero exactly
            // when the value has no fractional part.
            int people = (int) earnings;
            if (earnings - people == 0 && earnings == 0.0) {// 为0时，显示为0元
                integerView.setText("0" + "元");
                decimalView.setText("");
            } else if (earnings - people == 0) {
                decimalView.setText(Integer.toString(people) + "元");
                integerView.setText("");
            } else {
                // Fractions are split on the original string, not on the parsed double, so the
                // digits shown are the ones received. A string without a dot sets neither view.
                int pointsite = demandCurrentEarnings.indexOf(".");
                String point = null;
                if (pointsite != -1) {
                    point = demandCurrentEarnings.substring(pointsite + 1,
                            demandCurrentEarnings.length());
                    int pointlength = point.length();
                    // One digit is padded, so "12.5" shows "12" and ".50元". Two digits are shown
                    // unchanged, so "12.34" gives ".34元".
                    if (pointlength <= 2) {
                        if (pointlength == 1) {
                            if ("0".equals(point)) {
                                decimalView.setText("");
                            } else {
                                decimalView.setText("." + point + "0" + "元");
                            }
                        } else {
                            decimalView.setText("." + point + "元");
                        }
                    } else {
                        // Longer fractions are cut to two digits, not rounded. "3.14159" shows "3"
                        // and ".14元", while "7.001" cuts to "00" and leaves decimalView empty.
                        point = point.substring(0, 2);
                        if ("00".equals(point)) {
                            decimalView.setText("");
                        } else {
                            decimalView.setText("." + point + "元");
                        }
                    }
                    // The integer part is the text before the dot, sign included, so "-2.5" shows
                    // "-2" with ".50元".
                    integerView.setText(demandCurrentEarnings.substring(0,
                            pointsite));
                }
            }


        }
    }

    /**
     * getCount and getView read the list given to the constructor directly, so that list must not
     * be null.
     */
    public class BalanceRecordsAdapter extends BaseAdapter {

        public ArrayList<BalanceRecordsBean.Balances> balances;

        public BalanceRecordsAdapter(ArrayList<BalanceRecordsBean.Balances> balances2) {
            this.balances = balances2;
        }

        @Override
        public int getCount() {
            return balances.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BalanceRecordsViewHolder viewHolder = null;
            // A recycled row already carries its holder in its tag. Only a newly inflated row has
            // its child views looked up.
            if (convertView != null) {
                viewHolder = (BalanceRecordsViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(getApplicationContext(),
                        R.layout.activity_my_assets_balance_record_item, null);
                viewHolder = new BalanceRecordsViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.integerView = (TextView) convertView.findViewById(R.id.tv_zhengshu);
                viewHolder.decimalView = (TextView) convertView.findViewById(R.id.tv_xiaoshu);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_state);
                viewHolder.dividerView = (TextView) convertView.findViewById(R.id.tv_line);
                viewHolder.decimalPointView = (TextView) convertView.findViewById(R.id.tv_xiaoshudian);
                convertView.setTag(viewHolder);
            }
            viewHolder.nameView.setText(balances.get(position).type);

            // Status codes "1" to "4" each set a label and a background. Any other code sets
            // neither, so a recycled row keeps the text and background of the row it last showed.
            if ("1".equals(balances.get(position).status)) {
                viewHolder.statusView.setText("成功");
                viewHolder.statusView.setBackgroundResource(R.drawable.bg_recharge_success);
            } else if ("2".equals(balances.get(position).status)) {
                viewHolder.statusView.setText("审核中");
                viewHolder.statusView.setBackgroundResource(R.drawable.bg_deposit_success);
            } else if ("3".equals(balances.get(position).status)) {
                viewHolder.statusView.setText("失败");
                viewHolder.statusView.setBackgroundResource(R.drawable.bg_buy_success);
            } else if ("4".equals(balances.get(position).status)) {
                viewHolder.statusView.setText("审核通过");
                viewHolder.statusView.setBackgroundResource(R.drawable.bg_deposit_success);
            }

            if (balances.get(position).time != null) {
                // time is parsed as a long before formatting, so a non-numeric value throws
                // NumberFormatException. A null time leaves the date view unchanged.
                String demandIncomeData = DateFormatter.format(Long.parseLong(balances.get(position).time));
                viewHolder.dateView.setText(demandIncomeData);
            }

            fillMoney(viewHolder.integerView, viewHolder.decimalView,
                    viewHolder.decimalPointView, balances.get(position).amount);

            // The divider is hidden only on the last row. It is set visible on the others because
            // a recycled last row may arrive with it hidden.
            if (position == balances.size() - 1) {
                viewHolder.dividerView.setVisibility(View.GONE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Holds the child views that are found once per inflated row; it is stored as the row's tag
     * and reused when the row is recycled.
     */
    class BalanceRecordsViewHolder {
        TextView nameView;
        TextView dateView;
        TextView integerView;
        TextView decimalView;
        TextView statusView;
        TextView dividerView;
        TextView decimalPointView;
    }
}
