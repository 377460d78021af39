/*
 * Shows a flat list of loan products as four kinds of row: group titles, current products, "up"
 * products and regular products. getItemViewType picks the kind from each item's groupName and
 * groupId. getView then inflates or reuses the matching layout and holder and fills it from the
 * item. Buy buttons get listeners that hold this adapter and call isLoggedIn, which reads the user
 * id from UserPrefs, to choose between the login screen and a purchase screen. getCount reads
 * products directly, so setProducts must run before the list asks for data.
 */
package com.evvotro.xzqb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.MarketNewProductBean;
import com.evvotro.xzqb.bean.MarketNewProductBean.DataBean.Data.LoanBean;
import com.evvotro.xzqb.util.DensityUtil;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.LittleCircleProgressBar;

import java.util.List;

public class MarketProductAdapter extends BaseAdapter {

	/**
	 * Held by reference and replaced only through setProducts.
	 */
	private List<MarketNewProductBean.DataBean.Data.LoanBean> products;
	Context context;

	public void setProducts(
			List<MarketNewProductBean.DataBean.Data.LoanBean> products) {
		this.products = products;
		// Makes the attached list ask again for the count and the rows of the new data.
		notifyDataSetChanged();
	}

	public MarketProductAdapter(Context context2) {
		this.context = context2;

		// Kept for isLoggedIn, which the buy-button listeners call when tapped.
		accountManager = UserPrefs.getInstance(context2);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	/**
	 * Every branch returns the same element, so the result is the item at position whatever its
	 * group; getView casts it back to LoanBean.
	 */
	@Override
	public Object getItem(int position) {
		if (!TextUtils.isEmpty(products.get(position).groupName)) {
			return products.get(position);
		} else if (products.get(position).groupId != null
				&& products.get(position).groupId.equals("loans1")) {
			return products.get(position);
		} else if (products.get(position).groupId != null
				&& products.get(position).groupId.equals("loans2")) {
			return products.get(position);
		} else {
			return products.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Checks run in order, so a non-empty groupName wins: an item with groupName "A" and
		// groupId "loans1" is a title row. With no groupName, a null or unmatched groupId gives a
		// regular row.
		if (!TextUtils.isEmpty(products.get(position).groupName)) {
			return TYPE_TITLE;
		} else if (products.get(position).groupId != null
				&& products.get(position).groupId.equals("loans1")) {
			return TYPE_CURRENT;
		} else if (products.get(position).groupId != null
				&& products.get(position).groupId.equals("loans2")) {
			return TYPE_UP;
		} else {
			return TYPE_REGULAR;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Returned by getItemViewType; ListView uses them to choose which recycled rows to pass back
	 * to getView.
	 */
	private static final int TYPE_TITLE = 0;
	private static final int TYPE_REGULAR = 1;
	private static final int TYPE_CURRENT = 2;
	private static final int TYPE_UP = 3;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// ListView passes back only a convertView made for the same view type, and the tag cast in
		// each branch relies on that.
		switch (getItemViewType(position)) {
		case TYPE_CURRENT: {
			CurrentLoanHolder holderCurrent;
			if (convertView == null) {
				holderCurrent = new CurrentLoanHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.market_current_loans, null);
				holderCurrent.titleView = (TextView) convertView
						.findViewById(R.id.current_title);
				holderCurrent.rateView = (TextView) convertView
						.findViewById(R.id.current_annualInterestRate);
				holderCurrent.percentSignView = (TextView) convertView
						.findViewById(R.id.current_baifenhao);
				holderCurrent.rateTextView = (TextView) convertView
						.findViewById(R.id.current_annualInterestRate_text);
				holderCurrent.deadlineView1 = (TextView) convertView
						.findViewById(R.id.current_deadline_1);
				holderCurrent.deadlineView2 = (TextView) convertView
						.findViewById(R.id.current_deadline_2);
				holderCurrent.buyButton = (TextView) convertView
						.findViewById(R.id.current_goto_buy);
				// The layout's own button text and colours are saved once so that a recycled row
				// greyed out by status "0" can be restored below.
				holderCurrent.buyText = holderCurrent.buyButton.getText();
				holderCurrent.buyColors = holderCurrent.buyButton.getTextColors();
				convertView.setTag(holderCurrent);
			} else {
				holderCurrent = (CurrentLoanHolder) convertView.getTag();
			}
			MarketNewProductBean.DataBean.Data.LoanBean item = (LoanBean) getItem(position);
			holderCurrent.titleView.setText(item.title);
			holderCurrent.rateView.setText(MoneyFormatter.formatAmount(String
					.valueOf(item.rate)));
			holderCurrent.deadlineView1.setText(item.loanPromotionInfo1);
			holderCurrent.deadlineView2.setText(item.loanPromotionInfo2);
			// Status "0" replaces the button text, greys it and removes the listener. Any other
			// status, null included, restores the saved text and colours and attaches a
			// HuoQiBaoBuyClickListener.
			if (item.status != null && item.status.equals("0")) {
				holderCurrent.buyButton.setText("敬请期待");
				holderCurrent.buyButton.setTextColor(Color.parseColor("#bbbbbb"));
				holderCurrent.buyButton.setOnClickListener(null);
			}else {
				holderCurrent.buyButton.setText(holderCurrent.buyText);
				holderCurrent.buyButton.setTextColor(holderCurrent.buyColors);
				holderCurrent.buyButton.setOnClickListener(new HuoQiBaoBuyClickListener(this));
			}
		}
			break;
		case TYPE_UP: {
			UpLoanHolder holderUp;
			if (convertView == null) {
				holderUp = new UpLoanHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.market_up_loans, null);
				holderUp.titleView = (TextView) convertView
						.findViewById(R.id.up_title);
				holderUp.titleTextView = (TextView) convertView
						.findViewById(R.id.up_titel_text);
				holderUp.rateView = (TextView) convertView
						.findViewById(R.id.up_annualInterestRate);
				holderUp.deadlineView1 = (TextView) convertView
						.findViewById(R.id.up_deadline_1);
				holderUp.deadlineView2 = (TextView) convertView
						.findViewById(R.id.up_deadline_2);
				holderUp.progressBar = (LittleCircleProgressBar) convertView
						.findViewById(R.id.up_little_circle_progress);
				holderUp.buyButton = (TextView) convertView.findViewById(R.id.up_goto_buy);
				holderUp.minAmountView = (TextView) convertView
						.findViewById(R.id.up_minAmount);
				holderUp.interestModeView = (TextView) convertView
						.findViewById(R.id.up_tv_benxi);
				convertView.setTag(holderUp);
			} else {
				holderUp = (UpLoanHolder) convertView.getTag();
			}
			MarketNewProductBean.DataBean.Data.LoanBean item = (LoanBean) getItem(position);
			holderUp.titleView.setText(item.title);
			holderUp.titleTextView.setText(item.loanAD2);
			// The rate shows as a range from leastrate to mostrate, joined by "~".
			holderUp.rateView.setText(MoneyFormatter.formatAmount(String
					.valueOf(item.leastrate))
					+ "~"
					+ MoneyFormatter.formatAmount(String
							.valueOf(item.mostrate)));
			holderUp.deadlineView1.setText(item.loanPromotionInfo1);
			holderUp.deadlineView2.setText(item.loanPromotionInfo2);
			// The cast requires the adapter's context to be an Activity; otherwise this row type
			// throws ClassCastException.
			holderUp.progressBar.setMarxArcStorkeWidth(DensityUtil.dpToPx(
					(Activity) context, 2));
			holderUp.progressBar.setProgressStrokeWidth(DensityUtil.dpToPx(
					(Activity) context, 2));
			// Percentage sold, truncated: biddingAmount "2500" of amount "10000" gives 25, and
			// "3333" of "10000" gives 33. An amount of "0" makes the quotient infinite or NaN,
			// which the int cast turns into Integer.MAX_VALUE or 0. A null or non-numeric field
			// throws.
			int useprogresswidth = (int) ((Double
					.parseDouble(item.biddingAmount) / Double
					.parseDouble(item.amount)) * 100);
			holderUp.progressBar.setIsGray(false);
			holderUp.progressBar
					.setProgress(useprogresswidth);
			holderUp.minAmountView.setText(item.minAmount + "元");
			// Modes "1" and "2" each get a label. Any other value clears the view, so a recycled
			// row does not keep an old label.
			if ("1".equals(item.calInterestMode)) {
				holderUp.interestModeView.setText("次日计息");
			} else if ("2".equals(item.calInterestMode)) {
				holderUp.interestModeView.setText("满标次日计息");

			} else {
				holderUp.interestModeView.setText("");
			}
			// This row type sends the loan id as text through NewProductBuyStringIdClickListener.
			holderUp.buyButton.setOnClickListener(new NewProductBuyStringIdClickListener(this, item));
		}

			break;
		case TYPE_REGULAR: {
			RegularLoanHolder holder;
			if (convertView == null) {
				holder = new RegularLoanHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.market_regular_loans, null);
				holder.progressBar = (LittleCircleProgressBar) convertView
						.findViewById(R.id.little_circle_progress);
				holder.rateView = (TextView) convertView
						.findViewById(R.id.regular_annualInterestRate);
				holder.deadlineView = (TextView) convertView
						.findViewById(R.id.regular_deadline);
				holder.loanTypeView = (TextView) convertView
						.findViewById(R.id.regular_loanItemType);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.regular_title);
				holder.percentSignView = (TextView) convertView
						.findViewById(R.id.tv_baifenhao_text);
				holder.dateUnitTextView = (TextView) convertView
						.findViewById(R.id.regular_date_unit_text);
				holder.buyButton = (TextView) convertView
						.findViewById(R.id.tv_goto_buy);
				holder.interestModeView = (TextView) convertView
						.findViewById(R.id.tv_benxi);
				holder.minAmountView = (TextView) convertView
						.findViewById(R.id.regular_minAmount);
				holder.dateUnitView = (TextView) convertView
						.findViewById(R.id.regular_date_unit);
				holder.hikeLayout = (LinearLayout) convertView
						.findViewById(R.id.lly_hike);
				holder.hikeView = (TextView) convertView
						.findViewById(R.id.tv_add_hike);
				holder.titleAdView = (TextView) convertView
						.findViewById(R.id.regular_title_2);
				convertView.setTag(holder);
			} else {
				holder = (RegularLoanHolder) convertView.getTag();
			}
			MarketNewProductBean.DataBean.Data.LoanBean item = (LoanBean) getItem(position);
			holder.titleView.setText(item.title);
			holder.titleAdView.setText(item.titleAd);
			holder.progressBar.setMarxArcStorkeWidth(DensityUtil.dpToPx(
					(Activity) context, 2));
			holder.progressBar.setProgressStrokeWidth(DensityUtil.dpToPx(
					(Activity) context, 2));
			int useprogresswidth = (int) ((Double
					.parseDouble(item.biddingAmount) / Double
					.parseDouble(item.amount)) * 100);
			holder.progressBar.setIsGray(false);
			holder.progressBar.setProgress(useprogresswidth);
			// Parsed from text; a null or non-numeric hike throws.
			double hike = Double.parseDouble(item.hike);
			// With no hike, the rate view shows annualInterestRate as given. With a hike, the hike
			// gets its own view and the rate view shows the base rate without it:
			// annualInterestRate "8.5" and hike "1.5" give 7.0 and 1.5.
			if (hike == 0.0) {
				holder.hikeLayout.setVisibility(View.GONE);
				holder.rateView.setText(MoneyFormatter.formatAmount(String
						.valueOf(item.annualInterestRate)));
			} else {
				holder.hikeLayout.setVisibility(View.VISIBLE);
				holder.hikeView.setText(MoneyFormatter.format(""
						+ hike));
				double real = Double.parseDouble(item.annualInterestRate)
						- hike;
				holder.rateView
						.setText(MoneyFormatter.formatAmount(String
								.valueOf((double) (real))));
			}

			// Regular rows pass the loan id unchanged through NewProductBuyClickListener.
			holder.buyButton.setOnClickListener(new NewProductBuyClickListener(this, item));
			// Units "1" to "4" each choose a unit label shown beside termCount.
			if (item.termUnit.equals("1")) {
				holder.deadlineView.setText(item.termCount + "");
				holder.dateUnitView.setText("天");
			} else if (item.termUnit.equals("2")) {
				holder.deadlineView.setText(item.termCount + "");
				holder.dateUnitView.setText("周");
			} else if (item.termUnit.equals("3")) {
				holder.deadlineView.setText(item.termCount + "");
				holder.dateUnitView.setText("个月");
			} else if (item.termUnit.equals("4")) {
				holder.deadlineView.setText(item.termCount + "");
				holder.dateUnitView.setText("年");
			}

			holder.minAmountView.setText(item.minAmount + "元");
			if ("1".equals(item.calInterestMode)) {
				holder.interestModeView.setText("次日计息");
			} else if ("2".equals(item.calInterestMode)) {
				holder.interestModeView.setText("满标次日计息");
			} else {
				holder.interestModeView.setText("");
			}
			// A non-empty tag shows its text, with the icon_custom background for "新手" and
			// icon_custom_red for any other tag. An empty or null tag hides the view.
			if (!TextUtils.isEmpty(item.tag)) {
				holder.loanTypeView.setVisibility(View.VISIBLE);
				holder.loanTypeView.setText(item.tag);
				if (item.tag.equals("新手")) {
					holder.loanTypeView
							.setBackgroundResource(R.drawable.icon_custom);
				} else {
					holder.loanTypeView
							.setBackgroundResource(R.drawable.icon_custom_red);
				}
			} else {
				holder.loanTypeView.setVisibility(View.GONE);
			}
		}

			break;
		case TYPE_TITLE: {
			TitleHolder holder;
			if (convertView == null) {
				holder = new TitleHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.market_loans_title, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.market_loans_title_tv1);
				holder.adView = (TextView) convertView
						.findViewById(R.id.market_loans_title_tv2);
				convertView.setTag(holder);
			} else {
				holder = (TitleHolder) convertView.getTag();
			}
			MarketNewProductBean.DataBean.Data.LoanBean item = (LoanBean) getItem(position);
			// Title rows show only the group's name and its groupAd text.
			holder.titleView.setText(item.groupName);
			holder.adView.setText(item.groupAd);

		}
			break;
		default:
			break;
		}
		return convertView;
	}

	class RegularLoanHolder {
		public LittleCircleProgressBar progressBar;
		public TextView titleView;
		public TextView titleAdView;
		public TextView percentSignView;
		public TextView dateUnitTextView;
		public TextView rateView;
		public TextView deadlineView;
		public TextView minAmountView;
		public TextView loanTypeView;
		public TextView dateUnitView;
		private TextView buyButton;
		private TextView interestModeView;
		private LinearLayout hikeLayout;
		private TextView hikeView;
	}

	class CurrentLoanHolder {
		public TextView titleView;
		public TextView rateView;
		public TextView percentSignView;
		public TextView rateTextView;
		public TextView deadlineView1;
		public TextView deadlineView2;
		public TextView buyButton;
		public CharSequence buyText;
		public ColorStateList buyColors;
	}

	class UpLoanHolder {
		public TextView titleView;
		public TextView titleTextView;
		public TextView rateView;
		public TextView deadlineView1;
		public TextView deadlineView2;
		public LittleCircleProgressBar progressBar;
		public TextView buyButton;
		public TextView minAmountView;
		public TextView interestModeView;
	}

	class TitleHolder {
		public TextView titleView;
		public TextView adView;
	}

	/**
	 * Set once in the constructor from UserPrefs.getInstance.
	 */
	private UserPrefs accountManager;

	/**
	 * A user counts as logged in only when UserPrefs returns a non-null, non-empty user id.
	 */
	final boolean isLoggedIn() {
		return !TextUtils.isEmpty(accountManager.getUserId());
	}

}
