/*
 * Reshapes the loan form when a loan type is picked. Position 0 sets its label, shows an arrow
 * icon with empty unit text, hides the amount, phone and verify-code rows and gives the button
 * next-step text. Positions 1 to 3 each set their own label, clear the icon, show the unit text
 * and all three rows, and give the button submit text.
 */
package com.evvotro.xzqb.loan;

import android.graphics.Color;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.popup.SpinnerAdapter;

class LoanTypeChangeListener implements SpinnerAdapter.OnItemSelectListener {
     final LoanWayActivity activity;

     LoanTypeChangeListener(LoanWayActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onItemSelected(int position) {
          // The position is stored before the switch, so a value outside 0 to 3 is still recorded
          // even though no view changes.
          this.activity.currentPosition = position;
          switch(position) {
               case 0:
                    this.activity.loanTypeEdit.setText("极速贷款");
                    this.activity.unitText.setBackgroundResource(R.drawable.icon_jiantou);
                    this.activity.unitText.setText("");
                    this.activity.hideLayouts(this.activity.amountLayout, this.activity.phoneLayout, this.activity.verifyCodeLayout);
                    this.activity.commitButton.setText("下一步");
                    break;
               case 1:
                    this.activity.loanTypeEdit.setText("车辆抵押贷款");
                    // A transparent background replaces the arrow drawable that case 0 set.
                    this.activity.unitText.setBackgroundColor(Color.TRANSPARENT);
                    this.activity.unitText.setText("万元");
                    this.activity.showLayouts(this.activity.amountLayout, this.activity.phoneLayout, this.activity.verifyCodeLayout);
                    this.activity.commitButton.setText("提交");
                    break;
               case 2:
                    this.activity.loanTypeEdit.setText("房屋抵押贷款");
                    this.activity.unitText.setBackgroundColor(Color.TRANSPARENT);
                    this.activity.unitText.setText("万元");
                    this.activity.showLayouts(this.activity.amountLayout, this.activity.phoneLayout, this.activity.verifyCodeLayout);
                    this.activity.commitButton.setText("提交");
                    break;
               case 3:
                    this.activity.loanTypeEdit.setText("实物抵押贷款");
                    this.activity.unitText.setBackgroundColor(Color.TRANSPARENT);
                    this.activity.unitText.setText("万元");
                    this.activity.showLayouts(this.activity.amountLayout, this.activity.phoneLayout, this.activity.verifyCodeLayout);
                    this.activity.commitButton.setText("提交");
          }

     }
}
