/*
 * Shows loan applications as rows of amount, date and a state label through the getDataCount and
 * getItemView hooks of BaseListAdapter. Each bind maps the state code to a label and attaches a
 * LoanItemClickListener that opens the detail screen for that row.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.ApplyProgressQueryBean;

import java.util.ArrayList;

public class LoanStateAdapter extends BaseListAdapter {

	Context context;
	ArrayList<ApplyProgressQueryBean.QueryLoanStateInfo> loans;

	/**
	 * Leaves loans null, and getDataCount reads it directly, so a list must be in place before the
	 * count is requested.
	 */
	public LoanStateAdapter(Context context) {
		this.context = context;
	}

	public LoanStateAdapter(Context context,
			ArrayList<ApplyProgressQueryBean.QueryLoanStateInfo> loans) {
		this.context = context;
		this.loans = loans;
	}

	@Override
	protected int getDataCount() {
		return loans.size();
	}

	@Override
	protected View getItemView(final int position, View view, ViewGroup parent) {
		LoanStateHolder holder = null;
		if (view == null) {
			holder = new LoanStateHolder();
			view = View.inflate(context, R.layout.item_apply_progress_see, null);
			holder.amountView = (TextView) view.findViewById(R.id.tv_applyAmt);
			holder.stateView = (TextView) view.findViewById(R.id.tv_state);
			holder.dateView = (TextView) view.findViewById(R.id.tv_applyDt);
			holder.layout = (LinearLayout) view
					.findViewById(R.id.ll_item_apply_progress);
			view.setTag(holder);
		} else {
			holder = (LoanStateHolder) view.getTag();
		}
		holder.amountView.setText(loans.get(position).applyAmt);
		holder.dateView.setText(loans.get(position).applyDt);
		// Codes are matched as exact text. Any other code, or null, shows an empty label, so a
		// recycled row never keeps the previous row's state.
		if ("000".equals(loans.get(position).state)) {
			holder.stateView.setText("待发起");
		} else if ("111".equals(loans.get(position).state)) {
			holder.stateView.setText("审批中");
		} else if ("990".equals(loans.get(position).state)) {
			holder.stateView.setText("取消");
		} else if ("991".equals(loans.get(position).state)) {
			holder.stateView.setText("追回");
		} else if ("992".equals(loans.get(position).state)) {
			holder.stateView.setText("打回");
		} else if ("997".equals(loans.get(position).state)) {
			holder.stateView.setText("通过");
		} else if ("998".equals(loans.get(position).state)) {
			holder.stateView.setText("否决");
		} else {
			holder.stateView.setText("");
		}
		// A new listener is set on every bind, so a reused row opens the loan for its current
		// position.
		holder.layout.setOnClickListener(new LoanItemClickListener(this, position));
		return view;
	}

	class LoanStateHolder {
		LinearLayout layout;
		TextView amountView, stateView, dateView;
	}
}
