/*
 * Normalises the purchase amount as the user types, then recomputes the expected profit. Each
 * correction writes the fixed text back into buyAmountEdit and moves the cursor to the end of it.
 */
package com.evvotro.xzqb.product;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.widget.TextWatcherBase;

class AmountTextWatcher extends TextWatcherBase {
    final BuyActivityHuoQiBao activity;

    AmountTextWatcher(BuyActivityHuoQiBao activity) {
        this.activity = activity;
    }

    // 金额最多两位小数、不超过1000000，并刷新预期收益
    @SuppressLint("SetTextI18n")
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                  int count) {
        if (s.toString().contains(".")) {
            // The number of digits after the point is the length minus 1 minus the point's index.
            // For example, "12.345" gives 6 - 1 - 2 = 3, so the text is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.buyAmountEdit.setText(s);
                activity.buyAmountEdit.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." and the cursor is placed after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.buyAmountEdit.setText(s);
            activity.buyAmountEdit.setSelection(2);
        }

        // A leading zero not followed by a point, such as "05", is reset to "0", and the method
        // returns without updating the profit.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.buyAmountEdit.setText(s.subSequence(0, 1));
                activity.buyAmountEdit.setSelection(1);
                return;
            }
        } else {
            // The cap is checked only when the text does not start with 0. For example, "1000001"
            // is replaced by "1000000" with the cursor at position 7.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                if (Double.parseDouble(s.toString().trim()) > 1000000) {
                    activity.buyAmountEdit.setText("1000000");
                    activity.buyAmountEdit.setSelection(7);
                }
            }
        }
        // Profit is computed from the field's current text rather than from s, so it uses any
        // corrected value. It is defaultZero times the amount, so "0.01" and "500" give 5.0 before
        // formatting.
        if (!TextUtils
                .isEmpty(activity.buyAmountEdit.getText().toString().trim())) {
            double profit = Double.parseDouble(activity.defaultZero) * Double.parseDouble(activity.buyAmountEdit.getText().toString().trim());
            activity.expectedProfitView.setText(MoneyFormatter.format("" + profit));
        }
    }
}
