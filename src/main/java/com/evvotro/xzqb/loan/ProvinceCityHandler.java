package com.evvotro.xzqb.loan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evvotro.xzqb.bean.ProvinceCityBean;

/**
 * what 2 lists the areas of the level asked for; a tap on a province asks for its cities, on a
 * city for its areas, and on an area hands the whole region back. what 3 toasts the message.
 */
class ProvinceCityHandler extends Handler {
	final ProvinceCityAreaSreach activity;

	ProvinceCityHandler(ProvinceCityAreaSreach activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			return;
		}
		if (msg.what != 2) return;
		final ProvinceCityBean bean = (ProvinceCityBean) msg.obj;
		activity.listView.setAdapter(activity.new AreaAdapter(bean.data.area));
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ProvinceCityBean.Area area = bean.data.area.get(position);
				if (TextUtils.isEmpty(activity.provinceCode)) {
					activity.provinceCode = area.areaNo;
					activity.provinceName = area.areaName;
					activity.provinceView.setText(area.areaName);
					activity.requestAreaList();
				} else if (TextUtils.isEmpty(activity.cityCode)) {
					activity.cityCode = area.areaNo;
					activity.cityName = area.areaName;
					activity.cityView.setText(area.areaName);
					activity.requestAreaList();
				} else {
					activity.areaCode = area.areaNo;
					activity.areaName = area.areaName;
					new AreaConfirmListener(activity).onClick(view);
				}
			}
		});
	}
}
