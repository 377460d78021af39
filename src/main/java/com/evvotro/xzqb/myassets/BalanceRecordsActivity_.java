/*
 * Subclass of BalanceRecordsActivity that uses the AndroidAnnotations API to bind views and move
 * the records request off the main thread. onCreate installs its own notifier while the parent's
 * onCreate runs, then sets the layout. setContentView fires that notifier, whose callback
 * onViewChanged looks up four views and runs initViews. requestBalanceRecords only queues a
 * BalanceRecordsLoadTask on BackgroundExecutor, and requestBalanceRecordsInBackground_ runs the
 * parent's request.
 */
package com.evvotro.xzqb.myassets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.view.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceRecordsActivity_ extends BalanceRecordsActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// During super.onCreate, listeners register with this instance's notifier. The previous
		// notifier is restored afterwards so other instances are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after the restore, but the setContentView override still notifies this
		// instance's own notifier.
		setContentView(R.layout.activity_my_assets_balance_record);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listView = (MyListView) hasViews.findViewById(R.id.lv_balance_records);
		titleView = (TextView) hasViews.findViewById(R.id.tv_title_text);
		moreButton = (TextView) hasViews.findViewById(R.id.btn_title_left);
		filterView = (TextView) hasViews.findViewById(R.id.btn_title_right);
		// initViews runs only after all four view fields have been assigned.
		initViews();
	}

	@Override
	protected void requestBalanceRecords() {
		BackgroundExecutor.execute(new BalanceRecordsLoadTask(this, "", 0, ""));
	}

	/** The task's body: the annotated method itself, run on the background thread. */
	void requestBalanceRecordsInBackground_() {
		// Calls the parent's version directly, because calling requestBalanceRecords on this
		// object would only queue another task.
		super.requestBalanceRecords();
	}
}
