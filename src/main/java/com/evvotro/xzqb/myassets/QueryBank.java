/*
 * Lets the user search bank branch names, sending one request for each non-empty change of the
 * query text. onCreate reads the city id from the launching intent and registers this activity as
 * the query listener. onQueryTextChange then calls queryBank, which encrypts the stored user and
 * session ids with RsaUtil and posts them with the typed name and the city code. The reply goes to
 * listeners built with this activity, and BankNameAdapter rows show names from bankNames.
 */
package com.evvotro.xzqb.myassets;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.bean.BackNameBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QueryBank extends BaseActivity implements SearchView.OnQueryTextListener {

    private SearchView searchView;
    ListView listView;
    ArrayList<BackNameBean.card_name> bankNames;
    BankNameAdapter adapter;
    private TextView inputText;
    /**
     * Taken from the "cityId" intent extra; it is null when the launcher did not set it, and is
     * then sent that way as city_code.
     */
    private String cityId;
    private static final int DEFAULT_FLAG = 0;

    Handler handler = new QueryBankHandler(QueryBank.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_bank);
        cityId = getIntent().getStringExtra("cityId");
        searchView = (SearchView) findViewById(R.id.search_view);
        listView = (ListView) findViewById(R.id.backName_listView);
        inputText = (TextView) findViewById(R.id.tv_user_input);
        bankNames = new ArrayList<BackNameBean.card_name>();
        searchView.setOnQueryTextListener(this);
        // With the button hidden, only text changes start a query, so onQueryTextSubmit has
        // nothing to handle.
        searchView.setSubmitButtonEnabled(false);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            queryBank(newText);
            inputText.setText(newText);
            inputText.setOnClickListener(new InputTextClickListener(QueryBank.this, newText));
        }
        return false;
    }

    /**
     * These are fields, so if encryption throws, the previous call's values are sent instead (null
     * on the first call).
     */
    private String encryptedUserId;
    private String encryptedSessionId;
    public void queryBank(String bankName) {
        Map<String,String> map = new HashMap<>();
        SharedPreferences sp = getSharedPreferences("userInfo",MODE_PRIVATE);
        // Both ids default to an empty string when the "userInfo" preferences hold no entry.
        String userId = sp.getString("userId","");
        String sessionid = sp.getString("sessionId","");
        LogUtil.log("logger","---userid -> "+userId);
        // Credentials are sent encrypted with the server's RSA public key
        try {
            encryptedUserId = RsaUtil.encrypt(userId,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
            encryptedSessionId = RsaUtil.encrypt(sessionid,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.log("logger","---加密后的userid:"+encryptedUserId);
        LogUtil.log("Logger","-------------" + bankName+"cityCode:"+cityId);
        // For typed text "ab" and cityId "100", the map holds the two encrypted ids plus
        // brabank_name=ab and city_code=100.
        map.put("userId",encryptedUserId);
        map.put("sessionId", encryptedSessionId);
        map.put("brabank_name",bankName);
        map.put("city_code",cityId);

        LogUtil.log("模糊查询调用接口的参数：","---response -> "+encryptedUserId+bankName+cityId);

        HttpUtil.postVolleyJson(getApplicationContext(),map,
                "http://app.wallet.example:9088/Cxf_wallet_app/center/queryBranchBankName",
                new BankListResponseListener(this),
                new BankListErrorListener(this));
    }

    /**
     * Wraps the list passed to its constructor; getCount and getItem index into that list.
     */
    class BankNameAdapter extends BaseAdapter {

        private ArrayList<BackNameBean.card_name> bankNames;


        public BankNameAdapter(ArrayList<BackNameBean.card_name> bankNames) {
            this.bankNames = bankNames;
        }

        @Override
        public int getCount() {
            return bankNames.size();
        }

        @Override
        public Object getItem(int position) {
            return bankNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled one is passed in. Its TextView is cached in
            // a ViewHolder stored as the tag, so reused rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bank_name_item,null);
                viewHolder = new ViewHolder();
                viewHolder.bankNameView = (TextView) convertView.findViewById(R.id.back_Name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads from the activity's list, not the adapter's own
            viewHolder.bankNameView.setText(QueryBank.this.bankNames.get(position).brabank_name);

            return convertView;
        }

        class ViewHolder {
            TextView bankNameView;
        }
    }

}
