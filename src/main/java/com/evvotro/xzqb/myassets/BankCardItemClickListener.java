package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final QueryBankHandler bankHandler;

    BankCardItemClickListener(QueryBankHandler bankHandler) {
        this.bankHandler = bankHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Returns the picked bank name under the extra key backName with result code 1, then
        // closes the picker. The position indexes bankNames directly.
        Intent i = new Intent();
        String backName = bankHandler.bank.bankNames.get(position).brabank_name;
        Bundle member = new Bundle();
        member.putString("backName", backName);
        i.putExtras(member);
        bankHandler.bank.setResult(1, i);
        bankHandler.bank.finish();
    }

}
