/*
 * Keeps the redemption amount a valid money value while the user types, rewriting the field when a
 * rule is broken. The checks run in this order: trim to two decimals, put a zero before a lone
 * dot, cut a leading zero that has no dot after it, then cap the value at 1000000.
 */
package com.evvotro.xzqb.product;

import android.text.TextUtils;

import com.evvotro.xzqb.widget.TextWatcherBase;

class RedeemHuoqibaoAmountWatcher extends TextWatcherBase
{
	final RedeemHuoqibaoActivity activity;

	RedeemHuoqibaoAmountWatcher(RedeemHuoqibaoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		/**
		 * 判断输入值是否有效(小数点后位数)
		 */
		if (s.toString().contains("."))
		{
			// Counts the digits after the dot. For "12.345" that is 6 - 1 - 2 = 3, so the text is
			// cut to "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2)
			{
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				activity.amountInput.setText(s);
				activity.amountInput.setSelection(s.length());
			}
		}
		/**
		 * 判断输入值是否有效(第一个字符是否为小数点)
		 */
		if (s.toString().trim().substring(0).equals("."))
		{
			s = "0" + s;
			activity.amountInput.setText(s);
			activity.amountInput.setSelection(2);
		}

		/**
		 * 解决0开头的金额输入问题：当第一个字符是0,第二个字符不是小数点时只保留0
		 */
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals("."))
		{
			activity.amountInput.setText(s.subSequence(0, 1));
			activity.amountInput.setSelection(1);
			return;
		}
		// 金额上限1000000
		if (!TextUtils.isEmpty(s.toString().trim()))
		{
			double inputValue = Double.parseDouble(s.toString().trim());
			if (inputValue > 1000000)
			{
				activity.amountInput.setText("1000000");
				activity.amountInput.setSelection(7);
			}
		}
	}
}
