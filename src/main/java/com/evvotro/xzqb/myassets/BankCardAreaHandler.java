/*
 * Applies area data on the main thread for the bank card area screen, keyed by message what.
 * Message 5 fills the province list and starts loading the first province's cities. Message 6
 * fills the city list. Messages 4 and 7 show a text. Message 12 clears the stored login and opens
 * the login screen. The city list kept in cities is what the city click listener reads by
 * position.
 */
package com.evvotro.xzqb.myassets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvotro.xzqb.bean.CityData;
import com.evvotro.xzqb.bean.ProvinceData;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.util.LogUtil;

import java.util.ArrayList;

class BankCardAreaHandler extends Handler {
    private BankCardBelongsToArea.NameListAdapter provinceAdapter;
    final BankCardBelongsToArea activity;
    /**
     * Replaced by each what 6 message; CityItemClickListener indexes into it, so it has to match
     * the adapter currently shown.
     */
    ArrayList<CityData.Data.City> cities;

    BankCardAreaHandler(BankCardBelongsToArea activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                cities = (ArrayList<CityData.Data.City>) msg.obj;
                // A null list leaves the previous adapter in place, but the click listener is
                // still reattached.
                if (cities != null) {
                    BankCardBelongsToArea.CityAdapter adapter = activity.new CityAdapter(cities);
                    activity.cityList.setAdapter(adapter);
                }
                activity.cityList.setOnItemClickListener(new CityItemClickListener(this));
                break;
            case 5://城市省级数据请求
                activity.provinces = (ArrayList<ProvinceData.Data.Province>) msg.obj;
                ArrayList<String> names = new ArrayList<String>();
                ArrayList<String> codes = new ArrayList<String>();
                // Names and codes are collected in parallel, so index i in either list refers to
                // the same province.
                for (int i = 0; i < activity.provinces.size(); i++) {
                    names.add(activity.provinces.get(i).provinceName);
                    codes.add(activity.provinces.get(i).provinceCode);
                }
                provinceAdapter = activity.new NameListAdapter(names);
                activity.provinceList.setAdapter(provinceAdapter);

                //初始化时默认获取第一个省对应的市
                activity.provinceCode = activity.provinces.get(0).provinceCode;
                // Uses the first province's code, set just above, as the default selection. This
                // requires a non-empty province list.
                activity.loadCities(activity.provinceCode);

                // Province taps read activity.provinces, which was just replaced, so tap positions
                // line up with the new adapter.
                activity.provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
                break;
            case 7:
                String message = (String) msg.obj;
                LogUtil.warn("BankCardBelongsToArea", "城市的数据没有请求处理了。。。。。。。。。。。");
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                String s1 = (String) msg.obj;
                Toast.makeText(activity.getApplicationContext(), s1, Toast.LENGTH_SHORT).show();
                break;
            case 12:
                //清除登录信息并跳转登录页
                String s2 = (String) msg.obj;
                // Blanks the stored user id and turns off the gesture password flag in userInfo,
                // committing synchronously before the toast and the login screen.
                activity.preferences = activity.getApplicationContext()
                        .getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putString("userId", "");
                editor.putBoolean("gesturepassword", false);
                editor.commit();
                Toast.makeText(activity.getApplicationContext(), s2, Toast.LENGTH_SHORT).show();
                Intent tointent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(tointent);
                break;
        }
    }
}
