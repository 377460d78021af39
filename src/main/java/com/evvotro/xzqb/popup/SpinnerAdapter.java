/*
 * A list adapter that draws each item as the text of its toString() in a one-line row. It reuses
 * row views through a ViewHolder kept in each view's tag. setItems replaces the list and stores a
 * default selection index clamped into the list's range. OnItemSelectListener is the callback type
 * used by CalculatorPopup.
 */
package com.evvotro.xzqb.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvotro.xzqb.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SpinnerAdapter<T> extends BaseAdapter {

	private List<T> items = new ArrayList<T>();
	private int selectedIndex = 0;	// 当前选中位置
	private LayoutInflater inflater;
	private Context context;

	public SpinnerAdapter(Context context) {
		initContext(context);
	}

	/**
	 * 设置item数据
	 */
	public void setItems(List<T> list, int defaultPos) {
		// The caller's list is stored by reference, not copied. A null list throws at the size
		// check below.
		items = list;
		/* 设置默认选中index位置 */
		if (defaultPos < 0)
			defaultPos = 0;
		// The index is clamped into range. With 3 items, 5 becomes 2 and -4 becomes 0. With an
		// empty list it ends at -1.
		if (defaultPos >= items.size())
			defaultPos = items.size() - 1;
		selectedIndex = defaultPos;
	}

	/**
	 * 初始化
	 */
	private void initContext(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 返回条目总数
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the item's string form rather than the item itself, so the String cast in
		// getView holds for any T.
		return items.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 返回条目视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Only a new row is inflated and has its holder attached. A recycled row reuses the holder
		// found in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.spiner_item_layout, null);
			holder = new ViewHolder();
			// 初始化视图
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_calculator);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String text = (String) getItem(position);
		/* 设置文本 */
		holder.label.setText(text);

		return convertView;
	}

	public static class ViewHolder {
		public TextView label;
	}

	/**
	 * 接口
	 */
	public static interface OnItemSelectListener {
		void onItemSelected(int position);
	}

}
