package com.evvotro.xzqb.Fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.InvestmentListBean;

class InvestmentListHandler extends Handler {
    final InvestmentListFragment this$0;

    InvestmentListHandler(InvestmentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String msg1 = (String)msg.obj;
                Toast.makeText(this.this$0.wactivity, msg1, 1).show();
                break;
            case 2:
                this.this$0.listBean = (InvestmentListBean)msg.obj;
                if(this.this$0.listBean.data.investUsers.size() != 0) {
                    for(int i = 0; i < this.this$0.listBean.data.investUsers.size(); ++i) {
                        this.this$0.returnlist.add(this.this$0.listBean.data.investUsers.get(i));
                    }

                    InvestmentListFragment.MyAdapter adapter = this.this$0.new MyAdapter(this.this$0.returnlist);
                    this.this$0.lv_investmentlist.setAdapter(adapter);
                }
        }

    }
}
