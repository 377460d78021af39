/*
 * A base list adapter over a caller-supplied list. The row position doubles as the item id, and
 * subclasses only provide getView. The list is public and kept by reference, so BaseAdapter's
 * notifyDataSetChanged is needed after it changes. A null list throws in getCount.
 */
package com.evvotro.xzqb.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{

	public List<T> items;
	
	public Context context;
	
	public BaseListAdapter(Context context, List<T> items) {
		super();
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

}
