/*
 * Caches the views of one investment list row so a RecyclerView adapter can fill them without
 * looking them up again. One constructor inflates the row layout and passes it to the other, which
 * resolves every view once. The getters then hand those views to whatever binds the row's data.
 */
package com.evvotro.xzqb.bean;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;

/**
 * ViewHolder存放 总为开放 以外的Items
 * 
 */
public class ItemMyInvestmentListviewHolder extends
		RecyclerView.ViewHolder {

	private TextView terminalName;
	private TextView terminalLabel;
	private TextView terminalInvestAmount;
	private TextView terminalInvestInterest;
	private TextView paymentAndFullScale;
	private LinearLayout terminalExpireLly;
	private TextView terminalExpireData;
	private TextView terminal_expire_data_text;
	private LinearLayout investement_item_lly;
	private TextView terminal_invest_interest_text;
	private TextView terminal_invest_amount_text;


	/**
	 * Inflates with attachToRoot false: the container supplies layout parameters, and RecyclerView
	 * attaches the row itself later.
	 */
	public ItemMyInvestmentListviewHolder(final LayoutInflater inflater,
			final ViewGroup container) {
		this(inflater.inflate(R.layout.item_my_investment_listview, container,
				false));
	}

	/**
	 * Every cast assumes the layout's view types; a mismatch throws ClassCastException, and a
	 * missing id leaves the field null.
	 */
	public ItemMyInvestmentListviewHolder(final View rootView) {
		super(rootView);
		terminalName = (TextView) rootView.findViewById(R.id.terminal_name);
		terminalLabel = (TextView) rootView.findViewById(R.id.terminal_label);
		terminalInvestAmount = (TextView) rootView
				.findViewById(R.id.terminal_invest_amount);
		terminalInvestInterest = (TextView) rootView
				.findViewById(R.id.terminal_invest_interest);
		paymentAndFullScale = (TextView) rootView
				.findViewById(R.id.payment_and_full_scale);
		terminalExpireLly = (LinearLayout) rootView
				.findViewById(R.id.terminal_expire_lly);
		// Looked up inside terminalExpireLly rather than the root, so both expiry views must be
		// its descendants; if that layout is missing, this line throws NullPointerException.
		terminalExpireData = (TextView) terminalExpireLly
				.findViewById(R.id.terminal_expire_data);
		
		terminal_expire_data_text = (TextView) terminalExpireLly
				.findViewById(R.id.terminal_expire_data_text);
		
		
		
		investement_item_lly = (LinearLayout) rootView
				.findViewById(R.id.investement_item_lly);
		
		
		terminal_invest_interest_text = (TextView) rootView
				.findViewById(R.id.terminal_invest_interest_text);
		
		terminal_invest_amount_text = (TextView) rootView
				.findViewById(R.id.terminal_invest_amount_text);
		
		
	}

	/**
	 * Gives access to the container that holds both expiry text views.
	 */
	public LinearLayout getTerminalExpireLly() {
		return terminalExpireLly;
	}

	public TextView getTerminal_expire_data_text() {
		return terminal_expire_data_text;
	}

	public TextView getTerminal_invest_amount_text() {
		return terminal_invest_amount_text;
	}

	public TextView getTerminal_invest_interest_text() {
		return terminal_invest_interest_text;
	}

	public TextView getTerminalInvestInterest() {
		return terminalInvestInterest;
	}

	public TextView getTerminalLabel() {
		return terminalLabel;
	}

	public TextView getTerminalExpireData() {
		return terminalExpireData;
	}

	public TextView getTerminalInvestAmount() {
		return terminalInvestAmount;
	}

	public TextView getPaymentAndFullScale() {
		return paymentAndFullScale;
	}

	public TextView getTerminalName() {
		return terminalName;
	}

	/**
	 * Returns the row's outer layout, looked up from the root view.
	 */
	public LinearLayout getInvestement_item_lly() {
		return investement_item_lly;
	}
}
