package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;

import com.evvotro.xzqb.bean.BackNameBean;

import java.util.ArrayList;

class QueryBankHandler extends Handler {
    final QueryBank bank;

    QueryBankHandler(QueryBank bank) {
        this.bank = bank;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // Only what 0 is handled. msg.obj must be the card-name list, which replaces bankNames and
        // is bound to a new adapter.
        switch (what) {
            case 0:
                ArrayList<BackNameBean.card_name> list = (ArrayList<BackNameBean.card_name>) msg.obj;
                bank.bankNames = list;

                // 连接适配器
                bank.adapter = bank.new BankNameAdapter(bank.bankNames);
                bank.adapter.notifyDataSetChanged();
                bank.listView.setAdapter(bank.adapter);
                bank.listView.setDivider(null);
                // 点击ListView选项进行相关设置
                bank.listView.setOnItemClickListener(new BankCardItemClickListener(QueryBankHandler.this));
                break;

            default:
                break;
        }
    }
}
