/*
 * Binds loan products to list rows showing a title, a progress ring, an interest rate, a term, a
 * minimum amount, an interest mode and an optional tag, and wires each row's buy button. getView
 * reuses a recycled row through its tag holder and reads the loan via getItem. Each buy button
 * gets a RegularLoanClickListener bound to that row's loan. The listener calls isLoggedIn at click
 * time, so the login check reflects the session when the button is tapped, not when the row was
 * drawn.
 */
package com.evvotro.xzqb.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.GiftLoansBean;
import com.evvotro.xzqb.util.DensityUtil;
import com.evvotro.xzqb.util.MoneyFormatter;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.view.LittleCircleProgressBar;

import java.util.List;

public class RegularLoanAdapter extends BaseAdapter {
    /**
     * Package-private so RegularLoanClickListener can start activities from it.
     */
    Activity activity;
    private List<GiftLoansBean.DataEntity.GiftLoansEntity> loans;
    /**
     * Fetched once in the constructor; isLoggedIn reads the user id from it on every call.
     */
    private UserPrefs sessionManager;

    public RegularLoanAdapter(Activity activity, List<GiftLoansBean.DataEntity.GiftLoansEntity> loans) {
        this.activity = activity;
        this.loans = loans;
        sessionManager = UserPrefs.getInstance(activity);
    }

    @Override
    public int getCount() {
        return loans.size();
    }

    @Override
    public Object getItem(int i) {
        return loans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches a row's views and is attached as its tag at inflation.
     */
    class RegularLoanViewHolder {
        public LittleCircleProgressBar progressBar;

        public TextView rateView;
        public TextView deadlineView;
        public TextView typeView;
        public TextView titleView;
        public TextView subtitleView;

        public TextView minAmountView;
        public TextView dateUnitView;
        public TextView percentView;
        public TextView unitView;

        private TextView buyButton;
        private TextView interestModeView;

        private LinearLayout hikeLayout;
        private TextView hikeView;

    }
    
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        RegularLoanViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RegularLoanViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.market_regular_loans, null);

            viewHolder.progressBar = (LittleCircleProgressBar) convertView.findViewById(R.id.little_circle_progress);
            viewHolder.rateView = (TextView) convertView.findViewById(R.id.regular_annualInterestRate);
            viewHolder.deadlineView = (TextView) convertView.findViewById(R.id.regular_deadline);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.regular_loanItemType);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.regular_title);
            viewHolder.percentView = (TextView) convertView.findViewById(R.id.tv_baifenhao_text);
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.regular_date_unit_text);
            viewHolder.buyButton = (TextView) convertView.findViewById(R.id.tv_goto_buy);
            viewHolder.interestModeView = (TextView) convertView.findViewById(R.id.tv_benxi);
            viewHolder.minAmountView = (TextView) convertView.findViewById(R.id.regular_minAmount);
            viewHolder.dateUnitView = (TextView) convertView.findViewById(R.id.regular_date_unit);
            viewHolder.hikeLayout = (LinearLayout) convertView.findViewById(R.id.lly_hike);
            viewHolder.hikeView = (TextView) convertView.findViewById(R.id.tv_add_hike);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.regular_title_2);
            convertView.setTag(viewHolder);
            
        } else {
            viewHolder = (RegularLoanViewHolder) convertView.getTag();
            
        }
        // getItem返回Object，这里直接强制转换成对应的实体类
        GiftLoansBean.DataEntity.GiftLoansEntity loan = (GiftLoansBean.DataEntity.GiftLoansEntity) getItem(i);
        viewHolder.titleView.setText(loan.getTitle());
        viewHolder.subtitleView.setText(loan.getTitleAd());
        // Both stroke widths are set on every bind, from 2dp converted to pixels.
        viewHolder.progressBar.setMarxArcStorkeWidth(DensityUtil.dpToPx(activity, 2));
        viewHolder.progressBar.setProgressStrokeWidth(DensityUtil.dpToPx(activity, 2));

        // Share of the amount already bid, in percent, truncated by the int cast: with double
        // amounts, 2500 of 10000 gives 25 and 3333 of 10000 gives 33.
        int progress = (int) (loan.getBiddingAmount() / loan.getAmount() * 100.0);
        viewHolder.progressBar.setIsGray(false);
        viewHolder.progressBar.setProgress(progress);

        // With a hike, the rate field shows the annual rate minus the hike, and the hike appears
        // in its own layout: a rate of 9.5 with a hike of 1.5 shows 8.0 and 1.5. With no hike, the
        // layout is hidden and the full rate shows.
        double hike = loan.getHike();
        if(hike == 0) {
        	viewHolder.hikeLayout.setVisibility(View.GONE);
        	viewHolder.rateView.setText(MoneyFormatter.format(String.valueOf(loan.getAnnualInterestRate())));
        
        }else {
			viewHolder.hikeLayout.setVisibility(View.VISIBLE);
			viewHolder.hikeView.setText(MoneyFormatter.formatMoney(hike+""));
			double dd = loan.getAnnualInterestRate() - hike;
        	viewHolder.rateView.setText(MoneyFormatter.format(String.valueOf(dd)));
        }
        
        // A new listener on each bind ties the button to this position's loan, replacing the one a
        // recycled row held.
        viewHolder.buyButton.setOnClickListener(new RegularLoanClickListener(this, loan));

        // 1天，2周，3个月，4年
        if(loan.getTermUnit() == 1){
        	// All four known units write the same count text and differ only in the unit label; a
        	// unit outside them sets neither text, so a recycled row keeps its previous term.
        	viewHolder.deadlineView.setText(""+loan.getTermCount());
        	viewHolder.dateUnitView.setText("天");
        } else if(loan.getTermUnit() == 2){
        	viewHolder.deadlineView.setText(""+loan.getTermCount());
        	viewHolder.dateUnitView.setText("周");
        } else if(loan.getTermUnit() == 3){
        	viewHolder.deadlineView.setText(""+loan.getTermCount());
        	viewHolder.dateUnitView.setText("个月");
        } else if(loan.getTermUnit() == 4){
        	viewHolder.deadlineView.setText(""+loan.getTermCount());
        	viewHolder.dateUnitView.setText("年");
        }
        
        // The yuan suffix is appended to the minimum amount as it stands.
        viewHolder.minAmountView.setText(loan.getMinAmount() + "元");

        // Mode 1 reads as interest from the next day, and mode 2 as interest from the day after
        // the loan is fully subscribed; any other value leaves the text unchanged.
        if("1".equals(loan.getCalInterestMode())){
            viewHolder.interestModeView.setText("次日计息");
        }
        else if("2".equals(loan.getCalInterestMode())){
            viewHolder.interestModeView.setText("满标次日计息");
        }

        
        // A null or empty tag hides the label; the newcomer tag gets one background and any other
        // tag gets the other.
        if(!TextUtils.isEmpty(loan.getTag())) {
        	viewHolder.typeView.setVisibility(View.VISIBLE);
        	viewHolder.typeView.setText(loan.getTag());
        	if(loan.getTag().equals("新手")){
        		viewHolder.typeView.setBackgroundResource(R.drawable.icon_custom);
        	}else {
        		viewHolder.typeView.setBackgroundResource(R.drawable.icon_custom_red);
        	}
        } else {
        	viewHolder.typeView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * True only when the stored user id is non-empty; null and empty both count as logged out.
     */
    final boolean isLoggedIn(){
        final String userId = sessionManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        } else {
            return true;
        }
    }
}
