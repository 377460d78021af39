/*
 * Keeps MyInvestmentActivity's pager in step with its two radio buttons. my_investment_rb_h
 * selects page 0 and my_investment_rb_d selects page 1, and any other checked id leaves the page
 * unchanged.
 */
package com.evvotro.xzqb.myassets;

import android.widget.RadioGroup;

import com.evvotro.xzqb.R;

class InvestmentTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MyInvestmentActivity activity;

    InvestmentTabChangeListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.my_investment_rb_h:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.my_investment_rb_d:
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }
}
