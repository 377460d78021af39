/*
 * Shows a grid of avatar choices from a list of drawable resource ids and marks one position as
 * selected. Each cell draws the avatar as the ImageView's background and overlays its foreground
 * image, which is either the selection icon or another drawable. selectedIndex is fixed at
 * construction, so an index outside 0..count-1 marks no cell.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvotro.xzqb.R;

import java.util.ArrayList;

/**
 * 用户中心选择头像的界面显示头像列表的适配器
 */
public class HeadImageAdapter extends BaseAdapter {

	private ArrayList<Integer> headIds;
	private LayoutInflater inflater;
	private int selectedIndex;
	
	public HeadImageAdapter(Context context,
			ArrayList<Integer> list, int selectedIndex) {
		this.headIds = list;
		inflater = LayoutInflater.from(context);
		this.selectedIndex = selectedIndex;
	}


	@Override
	public int getCount() {
		return headIds.size();
	}

	@Override
	public Object getItem(int position) {
		return headIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeadImageHolder holder;
		if(convertView == null){
			holder = new HeadImageHolder();
			convertView = inflater.inflate(R.layout.my_head_gv_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.my_head_images);
			convertView.setTag(holder);
		
		}else{
			holder = (HeadImageHolder) convertView.getTag();
		}
		// The avatar goes in the background layer so that the foreground layer stays free for the
		// selection overlay. Both layers are reset on every bind because the cell may be recycled.
		holder.image.setBackgroundResource(headIds.get(position));
		
		// Compares the raw grid position, so selectedIndex must use the same ordering as headIds.
		if(position == selectedIndex){
			holder.image.setImageResource(R.drawable.icon_sel_head);
		}else{
			holder.image.setImageResource(R.drawable.lucency_image);
		}
		
		return convertView;
	}
	
	class HeadImageHolder{
		ImageView image;
	}
	
}
