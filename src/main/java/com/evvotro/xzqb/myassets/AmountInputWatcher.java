/*
 * Cleans up the recharge amount in the activity's et_recharge_count field on every edit. It keeps
 * at most two decimals, turns a lone dot into "0.", and lets a leading zero be followed only by a
 * dot. It caps the value at 1000000. Each fix rewrites the field and puts the cursor at the end,
 * and setText runs this watcher again on the new text.
 */
package com.evvotro.xzqb.myassets;

import android.text.TextUtils;

import com.evvotro.xzqb.widget.TextWatcherBase;

class AmountInputWatcher extends TextWatcherBase {
    final ReChargeActivity activity;

    AmountInputWatcher(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 小数点后最多保留两位
        if (s.toString().contains(".")) {
            // Worked example: for "12.345", the length is 6 and the dot is at index 2, so 6-1-2 =
            // 3 digits follow it; this is more than 2, so the text is cut to index 5, giving
            // "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                activity.et_recharge_count.setText(s);
                activity.et_recharge_count.setSelection(s.length());
            }
        }
        // A lone "." becomes "0.", and the cursor goes after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.et_recharge_count.setText(s);
            activity.et_recharge_count.setSelection(2);
        }
        // "05" is cut back to "0", while "0.5" passes. Because of the else, the cap below is only
        // checked when no leading zero was trimmed.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            activity.et_recharge_count.setText(s.subSequence(0, 1));
            activity.et_recharge_count.setSelection(1);
        } else if (!TextUtils.isEmpty(s.toString().trim())
                && Double.parseDouble(s.toString().trim()) > 1000000) {
            activity.et_recharge_count.setText("1000000");
            activity.et_recharge_count.setSelection(7);
        }
    }
}
