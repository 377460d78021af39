package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Tapping the echoed search text returns it as the branch name, with result code 1, like a list
 * pick in BankCardItemClickListener.
 */
class InputTextClickListener implements View.OnClickListener {
    final QueryBank bank;
    final String text;

    InputTextClickListener(QueryBank bank, String text) {
        this.bank = bank;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        Bundle member = new Bundle();
        member.putString("backName", text);
        i.putExtras(member);
        bank.setResult(1, i);
        bank.finish();
    }
}
