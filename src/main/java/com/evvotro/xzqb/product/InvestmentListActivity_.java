/*
 * Subclass of InvestmentListActivity that binds its views and moves requestInvestments onto a
 * background executor, using the AndroidAnnotations API. In onCreate it makes its own
 * OnViewChangedNotifier current, registers itself, restores the previous notifier after
 * super.onCreate, and then sets the layout. Each setContentView overload notifies that notifier,
 * so onViewChanged runs after a layout is set. onViewChanged looks up the inherited view fields,
 * attaches the back-button listener and calls initView. IntentBuilder_ creates an Intent for this
 * class from a Context, a framework Fragment or a support Fragment.
 */
package com.evvotro.xzqb.product;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.view.PullToRefreshListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvestmentListActivity_ extends InvestmentListActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init_ runs while onViewChangedNotifier_ is current, so registration attaches this
		// activity to it; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set only after super.onCreate, so the inherited view fields are still
		// unset while the parent's onCreate runs.
		setContentView(R.layout.activity_product_investment_list);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	public static InvestmentListActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new InvestmentListActivity_.IntentBuilder_(context);
	}

	public static InvestmentListActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
		return new InvestmentListActivity_.IntentBuilder_(fragment);
	}

	public static InvestmentListActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
		return new InvestmentListActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Assigns fields declared in InvestmentListActivity; subtitleView ends up as the left
		// title button.
		refreshListView = (PullToRefreshListView) hasViews.findViewById(R.id.ptrlv);
		emptyView = (FrameLayout) hasViews.findViewById(R.id.fl_container);
		rightView = (TextView) hasViews.findViewById(R.id.btn_title_right);
		titleView = (TextView) hasViews.findViewById(R.id.tv_title_text);
		subtitleView = (TextView) hasViews.findViewById(R.id.btn_title_left);
		{
			View view = hasViews.findViewById(R.id.btn_title_left);
			// The click listener is attached only when the layout contains the left button.
			if (view != null) {
				view.setOnClickListener(new InvestmentListClickListener(this));
			}
		}
		// initView runs only after every view field has been assigned.
		initView();
	}

	@Override
	public void requestInvestments() {
		// Returns at once; the task is built with this activity and runs on the executor's thread
		// instead of the caller's.
		BackgroundExecutor.execute(new BackgroundTask(this, "", 0, ""));
	}

	/**
	 * Reaches the parent's requestInvestments, which the override above no longer calls directly.
	 */
	void runBackground() {
		super.requestInvestments();
	}

	public static class IntentBuilder_ {
		private Context context_;
		private final Intent intent_;
		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			context_ = context;
			intent_ = new Intent(context_, InvestmentListActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			fragment_ = fragment;
			// When built from a fragment, the context is the activity the fragment returns from
			// getActivity.
			context_ = fragment.getActivity();
			intent_ = new Intent(context_, InvestmentListActivity_.class);
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			fragmentSupport_ = fragment;
			context_ = fragment.getActivity();
			intent_ = new Intent(context_, InvestmentListActivity_.class);
		}

		public Intent getIntent() {
			return intent_;
		}

		/**
		 * setFlags replaces any flags already on the intent rather than adding to them.
		 */
		public InvestmentListActivity_.IntentBuilder_ flags(int flags) {
			intent_.setFlags(flags);
			return this;
		}

		public void start() {
			// Always starts from context_, even when the builder was created from a fragment.
			context_.startActivity(intent_);
		}

		public void startForResult(int requestCode) {
			// Prefers a support fragment, then a framework fragment, then an Activity context;
			// with any other context it falls back to a plain startActivity, and no result comes
			// back.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent_, requestCode);
			} else {
				if (fragment_ != null) {
					fragment_.startActivityForResult(intent_, requestCode);
				} else {
					if (context_ instanceof Activity) {
						((Activity) context_).startActivityForResult(intent_, requestCode);
					} else {
						context_.startActivity(intent_);
					}
				}
			}
		}

	}

}
