/*
 * Checks the province and city choices on the area screen. When both are set, it sends them back
 * to the caller as result extras and closes the screen.
 */
package com.evvotro.xzqb.myassets;

import android.view.View;
import android.widget.Toast;

import com.evvotro.xzqb.util.LogUtil;

class BankCardAreaConfirmListener implements View.OnClickListener {
    final BankCardBelongsToArea activity;
    BankCardAreaConfirmListener(BankCardBelongsToArea activity) { this.activity=activity;}

    @Override
    public void onClick(View v) {
        // The checks run in order, so when both are empty the combined prompt wins. An empty
        // tempCityName prompts for a province, and an empty cityName prompts for a city.
        if ("".equals(activity.cityName)&&"".equals(activity.tempCityName)) {
            Toast.makeText(activity, "请选择省区和市区", Toast.LENGTH_LONG).show();
        }  else if ("".equals(activity.tempCityName)) {
            Toast.makeText(activity,"请选择省区", Toast.LENGTH_LONG).show();
        } else if ("".equals(activity.cityName)) {
            Toast.makeText(activity,"请选择市区",Toast.LENGTH_LONG).show();
        } else if (!"".equals(activity.cityName)&&!"".equals(activity.tempCityName)) {
              //如果省市名不为空
            activity.intent.putExtra("provinceName", activity.provinceText.getText().toString());
            // The province name comes from the visible label's text, while the codes and cityId
            // come from fields on the activity.
            activity.intent.putExtra("provinceCode", activity.provinceCode);
            activity.intent.putExtra("cityName", activity.cityName);
            activity.intent.putExtra("cityCode", activity.cityCode);
            activity.intent.putExtra("cityId", activity.cityId);
            // Result code 90 goes back on the activity's own intent. finish must follow so that
            // the caller receives the extras.
            activity.setResult(90, activity.intent);
            LogUtil.log("BankCardBelongsToArea", "传递给前面的参数:provinceCode:"+activity.provinceCode+"+cityCode:"+activity.cityCode+"+cityId"+activity.cityId);
            activity.finish();
        }
    }
}
