/*
 * Applies investment-list results on the handler's thread: message 1 shows a toast with its text,
 * and message 2 appends that page's rows to returnlist and shows them.
 */
package com.evvotro.xzqb.Fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.InvestmentListBean;

class InvestmentListHandler extends Handler {
    final InvestmentListFragment fragment;

    InvestmentListHandler(InvestmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String text = (String)msg.obj;
                Toast.makeText(this.fragment.wactivity, text, Toast.LENGTH_LONG).show();
                break;
            case 2:
                this.fragment.listBean = (InvestmentListBean)msg.obj;
                // An empty page changes nothing. Otherwise the rows are appended and a new adapter
                // is built over the whole accumulated list.
                if(this.fragment.listBean.data.investUsers.size() != 0) {
                    for(int i = 0; i < this.fragment.listBean.data.investUsers.size(); ++i) {
                        this.fragment.returnlist.add(this.fragment.listBean.data.investUsers.get(i));
                    }

                    this.fragment.adapter = this.fragment.new MyAdapter(this.fragment.returnlist);
                    this.fragment.lv_investmentlist.setAdapter(this.fragment.adapter);
                }
        }

    }
}
