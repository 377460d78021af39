/*
 * Keeps the two amount radio buttons and the activity's loanAmount string in step. When the
 * checked id matches one button, that button gets the selected drawable and the other gets the
 * unselected one, and loanAmount becomes "500" or "1000". An id that matches neither button
 * changes nothing.
 */
package com.evvotro.xzqb.loan;

import android.widget.RadioGroup;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.LogUtil;

class LoanAmountCheckListener implements RadioGroup.OnCheckedChangeListener {
     final LoanWayActivity activity;

     LoanAmountCheckListener(LoanWayActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onCheckedChanged(RadioGroup group, int checkedId) {
          if(checkedId == this.activity.rbtn500.getId()) {
               LogUtil.info("LoanWayActivity", "500元被点击了");
               this.activity.rbtn500.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.hav_selected));
               this.activity.rbtn1000.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.selecting));
               this.activity.loanAmount = "500";
          } else if(checkedId == this.activity.rbtn1000.getId()) {
               LogUtil.info("LoanWayActivity", "1000元被点击了");
               this.activity.rbtn1000.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.hav_selected));
               this.activity.rbtn500.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.selecting));
               this.activity.loanAmount = "1000";
          }

     }
}
