/*
 * Applies the earnings list result to EarningsYesterday. what 1 carries the list built by
 * EarningsYesterdayResponseListener, and what 2 carries a server message shown as a toast. The
 * list is stored in activity.dataList, and then either a new EarningsYesterdayAdapter is bound to
 * the list view or the no-data layout is shown.
 */
package com.evvotro.xzqb.myassets;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvotro.xzqb.adapter.EarningsYesterdayAdapter;
import com.evvotro.xzqb.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 收益Handler
 */
class EarningsYesterdayHandler extends Handler {

    final EarningsYesterday activity;

    EarningsYesterdayHandler(EarningsYesterday activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 请求到数据
            case 1:
                activity.dataList = (List) msg.obj;
                // A null or empty list hides the list and shows the no-data layout with
                // yesterday's date. The date comes from moving today's calendar back one day, so a
                // run on the 10th shows the 9th.
                if (null == activity.dataList || activity.dataList.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    //显示日期
                    SimpleDateFormat s = new SimpleDateFormat("yyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);     //日期往前移一天
                    activity.dateText.setText(s.format(calendar.getTime()));
                } else {
                    activity.adapter = new EarningsYesterdayAdapter(activity, activity.dataList);
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
                break;

            // 错误提示
            case 2:
                ToastUtil.showToast(activity, "" + msg.obj.toString());
                break;
            default:
                break;
        }
    }

}
