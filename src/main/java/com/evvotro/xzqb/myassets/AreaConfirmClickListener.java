/*
 * Handles the confirm tap on the bank card area screen. It copies the shown province text,
 * province code, city name, city code and city id into the activity's intent, then returns result
 * 90 and closes.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;

class AreaConfirmClickListener implements View.OnClickListener {
    final BankCardBelongsToArea activity;

    AreaConfirmClickListener(BankCardBelongsToArea activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The province name is read from the label text, so it is whatever the province view
        // currently shows.
        activity.intent.putExtra("provinceName", activity.provinceText.getText().toString());
        activity.intent.putExtra("provinceCode", activity.provinceCode);
        activity.intent.putExtra("cityName", activity.cityName);
        activity.intent.putExtra("cityCode", activity.cityCode);
        activity.intent.putExtra("cityId", activity.cityId);
        activity.setResult(90, activity.intent);
        activity.finish();
    }
}
