/*
 * Keeps the purchase amount typed into BuyActivityNew.etBuyAmount valid on each text change, then
 * refreshes tvExpectedProfit. Each rule that rewrites the field works on the latest text in s.
 * Amounts over the activity's currentAmount are rejected with a toast, and anything over 1000000
 * is capped. Profit is computed only after the checks pass.
 */
package com.evvotro.xzqb.product;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.widget.TextWatcherBase;

class AmountTextWatcher2 extends TextWatcherBase{

	final BuyActivityNew activity;
	
	AmountTextWatcher2(BuyActivityNew ban){
		activity = ban;
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 小数点后两位
        if (s.toString().contains(".")) {
            // Counts the digits after the dot. For "12.345" that is 6 - 1 - 2 = 3, which is over
            // 2, so the text is cut to indexOf(".") + 3 = 5 characters, giving "12.34", and the
            // cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.etBuyAmount.setText(s);
                activity.etBuyAmount.setSelection(s.length());
            }
        }
        // A lone "." becomes "0.", and the cursor is placed at index 2, just after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.etBuyAmount.setText(s);
            activity.etBuyAmount.setSelection(2);
        }

        // A leading zero followed by a digit, such as "05", is reset to "0" and the method returns
        // without computing profit. "0.5" passes because its second character is the dot.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            activity.etBuyAmount.setText(s.subSequence(0, 1));
            activity.etBuyAmount.setSelection(1);
            return;
        } else if (!TextUtils.isEmpty(s.toString().trim()) && Double.parseDouble(s.toString().trim()) > activity.currentAmount){
        	 activity.etBuyAmount.setText(MoneyFormatter.formatAmount(activity.currentAmount + ""));
        	 LogUtil.verbose("BuyActivityNew","计算活期的收益");
			 if (!TextUtils.isEmpty(activity.interestRate)) {
			 double buyAmount =  Double.parseDouble(activity.interestRate) * Double.parseDouble(activity.etBuyAmount.getText()
						.toString().trim());
			 }
			 activity.etBuyAmount.setText("");
			 activity.tvExpectedProfit.setText("0");
        	 
        	 ToastUtil.showToast(activity, "超过剩余投资金额，请重新输入");
        	return;
        }
		

		// For example, "2000000" is replaced by "1000000", whose seven characters put the cursor
		// at index 7.
		if (!TextUtils.isEmpty(s.toString().trim())
				&& Double.parseDouble(s.toString().trim()) > 1000000) {
			activity.etBuyAmount.setText("1000000");
			activity.etBuyAmount.setSelection(7);
		} 

			// The amount is read back from the field, so the profit uses the capped value. It is
			// only computed when interestRate is non-empty.
			if (!TextUtils.isEmpty(activity.etBuyAmount.getText().toString().trim())) {
				LogUtil.verbose("BuyActivityNew","计算活期的收益");
				if (!TextUtils.isEmpty(activity.interestRate)) {
					double buyAmount =  Double.parseDouble(activity.interestRate) * Double.parseDouble(activity.etBuyAmount.getText()
							.toString().trim());
					activity.tvExpectedProfit.setText(MoneyFormatter.formatAmount(buyAmount+""));
				}
			}

		
	}
	
}
