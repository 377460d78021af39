/*
 * Investment list for one product. loadInvestmentList posts one page request.
 * InvestmentListResponseListener decrypts the reply, stores totalPageNumber and passes the bean to
 * InvestmentListHandler, which appends the rows to returnlist and sets a new MyAdapter.
 * InvestmentListRefreshListener sets currentMode and pageIndex and calls loadInvestmentList again.
 * All of these classes share the fragment's package-private fields.
 */
package com.evvotro.xzqb.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseFragment;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.InvestmentListBean;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 投资列表: the investors of one product (the host's Intent extra "loanId"), ten a page; pull down
 * reloads, pull up loads the next page. No anonymous classes here: the helpers are
 * InvestmentListHandler, InvestmentListResponseListener, InvestmentListErrorListener and
 * InvestmentListRefreshListener.
 */
public class InvestmentListFragment extends BaseFragment {
    /**
     * Set in onCreateView. onViewCreated and every helper use it after that.
     */
    Activity wactivity;
    InvestmentListBean listBean;
    /**
     * Holds rows from every page loaded since the last pull-down; a pull-down clears it.
     */
    ArrayList<InvestmentListBean.Data.InvestUsers> returnlist = new ArrayList<InvestmentListBean.Data.InvestUsers>();
    MyAdapter adapter;
    PullToRefreshListView ptrlv;
    ListView lv_investmentlist;
    FrameLayout fl_container;
    Handler handler = new InvestmentListHandler(this);
    /**
     * Starts at 1. Load-more increases it before requesting, and the error listener takes it back
     * on failure.
     */
    int pageIndex = 1;
    /**
     * Copied from PullToRefreshHelper.refreshMode on each refresh: 1 is pull-down and 2 is
     * load-more.
     */
    int currentMode;
    boolean isPullDown;
    /**
     * A string from the server, null until the first successful reply. While it is null, load-more
     * treats the list as having no further pages.
     */
    String totalPageNumber;
    private String loanId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wactivity = getActivity();
        return inflater.inflate(R.layout.fragment_investment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loanId comes from the host activity's Intent extra, so the host must start with "loanId"
        // set.
        loanId = wactivity.getIntent().getStringExtra("loanId");
        ptrlv = (PullToRefreshListView) view.findViewById(R.id.ptrlv);
        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        lv_investmentlist = ptrlv.getmListView();
        ptrlv.setOnRefreshListener(new InvestmentListRefreshListener(this));
        loadInvestmentList();
    }

    /**
     * 请求投资列表的第 pageIndex 页
     */
    void loadInvestmentList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loanId", loanId);
        // The page number is sent as text, and the page size is fixed at 10 rows.
        params.put("currentPage", pageIndex + "");
        params.put("itemCount", "10");
        LogUtil.info("InvestmentListActivity", "请求页码：" + pageIndex);
        HttpUtil.postVolleyJson(wactivity, params, "http://api.wallet.example:9088/app/loan/getInvestmentRecords",
                new InvestmentListResponseListener(this), new InvestmentListErrorListener(this));
    }

    class MyAdapter extends BaseAdapter {
        final ArrayList<InvestmentListBean.Data.InvestUsers> users;

        MyAdapter(ArrayList<InvestmentListBean.Data.InvestUsers> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are reused when the list recycles them, so every field is set below,
            // including the separator.
            if (convertView == null) {
                convertView = View.inflate(wactivity, R.layout.list_item_investment, null);
            }
            InvestmentListBean.Data.InvestUsers user = users.get(position);
            ((TextView) convertView.findViewById(R.id.tv_list_investmentor)).setText(maskName(user));
            ((TextView) convertView.findViewById(R.id.tv_list_money)).setText(user.investAmount);
            ((TextView) convertView.findViewById(R.id.tv_list_time)).setText(user.investTime);
            // Hides the separator under the last row only.
            convertView.findViewById(R.id.tv_line_last)
                    .setVisibility(position == users.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            return convertView;
        }

        /** A nickname keeps its first and last characters; a phone number hides its middle four digits. */
        private String maskName(InvestmentListBean.Data.InvestUsers user) {
            String nick = user.nickName;
            if (nick != null) {
                // Nicknames of two characters or fewer are shown whole, "" included. Example:
                // "Alice" becomes "A***e".
                if (nick.length() <= 2) {
                    return nick;
                }
                StringBuilder stars = new StringBuilder();
                for (int i = 0; i < nick.length() - 2; i++) {
                    stars.append('*');
                }
                return nick.charAt(0) + stars.toString() + nick.charAt(nick.length() - 1);
            }
            // Only an 11-character phone is masked. Example: "12345678901" becomes "123 ****
            // 8901". Any other phone, including null, is returned unchanged.
            if (user.phone != null && user.phone.length() == 11) {
                return user.phone.substring(0, 3) + " **** " + user.phone.substring(7);
            }
            return user.phone;
        }
    }
}
