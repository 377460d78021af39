package com.evvotro.xzqb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter whose subclasses give only the row count and the row view. Subclasses override
 * one of two hook pairs, getItemCount/createItemView or getDataCount/getItemView; the first pair
 * falls through to the second.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return getItemCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	protected int getItemCount() {
		return getDataCount();
	}

	protected View createItemView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected int getDataCount() {
		return 0;
	}

	protected View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
