/*
 * Keeps the deposit amount in money form by writing corrected text back into the activity's
 * etDepositCount. It cuts any digits past two decimals, turns a lone dot into "0." and keeps a
 * leading 0 from being followed by anything but a dot.
 */
package com.evvotro.xzqb.myassets;

import com.evvotro.xzqb.widget.TextWatcherBase;

/**
 * 金额输入监听
 */
class AmountTextWatcher extends TextWatcherBase {

    final DepositActivityTwo activity;

    AmountTextWatcher(DepositActivityTwo activity) {
        this.activity = activity;
    }

    // 限制小数点后最多两位
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 小数点后两位
        if (s.toString().contains(".")) {
            // Counts the characters after the dot. For "12.345" that is 6 - 1 - 2 = 3, which is
            // more than 2, so the text is cut to its first five characters, "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.etDepositCount.setText(s);
                activity.etDepositCount.setSelection(s.length());
            }
        }
        // 如果第一位是.则前面加上0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.etDepositCount.setText(s);
            activity.etDepositCount.setSelection(2);
        }
        // 如果第一位是0则后面只能输入.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // For "05" the field is reset to "0" with the cursor after it.
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.etDepositCount.setText(s.subSequence(0, 1));
                activity.etDepositCount.setSelection(1);
            }
        }
    }
}
