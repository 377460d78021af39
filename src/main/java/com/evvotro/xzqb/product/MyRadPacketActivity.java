/*
 * Shows the red packets passed in the Intent and marks at most one of them as selected. The
 * optional "position" extra is a decimal index into the "data" list. When it is present, that
 * packet's value and id are copied into the public fields and only that item is flagged as
 * checked. When it is absent, every item is cleared. The adapter and the item-click, confirm and
 * close listeners all receive this activity.
 */
package com.evvotro.xzqb.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.RedBagAdapter;
import com.evvotro.xzqb.bean.RedBagBean;
import com.evvotro.xzqb.util.LogUtil;

import java.util.ArrayList;

public class MyRadPacketActivity extends BaseActivity {

	/**
	 * Filled only when a position arrives in the Intent; otherwise left null.
	 */
	public String redBagDetailValue;
	public String redBagDetailId;
	String logTag = "MyRadPacketActivity";
	ArrayList<RedBagBean> redBagList;
	private Button enterButton;
	String position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_rad_packet);
		// Parsed later with Integer.parseInt, so a non-numeric string throws
		// NumberFormatException, and an index past the list end throws IndexOutOfBoundsException.
		position = getIntent().getStringExtra("position");
		LogUtil.debug(logTag, "得到的位置:"+position);
		redBagList = (ArrayList<RedBagBean>) getIntent().getSerializableExtra("data");
		if (position != null) {
			// Example: position "2" reads the third packet in the list.
			redBagDetailValue = redBagList.get(Integer.parseInt(position)).redBagDetailValue;
			redBagDetailId = redBagList.get(Integer.parseInt(position)).redBagDetailId;
		}
		TextView close = (TextView) findViewById(R.id.btn_title_left);
		close.setOnClickListener(new MyRadPacketCloseListener(this));
		TextView title = (TextView) findViewById(R.id.tv_title_text);
		TextView center = (TextView) findViewById(R.id.btn_title_right);
		center.setVisibility(View.INVISIBLE);
		title.setText("我的红包");
		ListView lv_red_pocket = (ListView) findViewById(R.id.lv_red_pocket);
		enterButton = (Button) findViewById(R.id.btn_enter);
		if (position != null) {
			int pos = Integer.parseInt(position);
			// Only the element whose index equals pos becomes checked. For pos 1 in a three-item
			// list the flags end as false, true, false.
			for(int j = 0; j < redBagList.size(); j++){
				if(j == pos){
					redBagList.get(j).isChecked = true;
				} else {
					redBagList.get(j).isChecked = false;
				}
			}
		} else {
			// With no incoming position, nothing starts selected.
			for (int i = 0; i < redBagList.size(); i++) {
				redBagList.get(i).isChecked = false;
				position = null;
			}
		}
		RedBagAdapter redAdapter = new RedBagAdapter(this, redBagList);
		lv_red_pocket.setAdapter(redAdapter);
		lv_red_pocket.setOnItemClickListener(new RedPacketItemClickListener(this,redAdapter));
		enterButton.setOnClickListener(new RedPacketConfirmListener(this));  //点击事件

	}
	
}
