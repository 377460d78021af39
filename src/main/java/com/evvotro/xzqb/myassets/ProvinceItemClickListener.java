/*
 * Selects the tapped province on the area screen. It stores the province code and name, shows the
 * name in black, resets the city label and chosen city name, then starts loading that province's
 * cities by code.
 */
package com.evvotro.xzqb.myassets;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final BankCardAreaHandler handler;

    ProvinceItemClickListener(BankCardAreaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        handler.activity.provinceCode = handler.activity.provinces.get(position).provinceCode;
        handler.activity.tempCityName = handler.activity.provinces.get(position).provinceName;
        // The previous city choice belonged to another province, so the label goes back to its
        // placeholder and cityName is emptied.
        handler.activity.cityText.setText("市");
        handler.activity.cityName = "";
        handler.activity.provinceText.setVisibility(View.VISIBLE);
        handler.activity.provinceText.setTextColor(Color.BLACK);
        handler.activity.provinceText.setText(handler.activity.provinces.get(position).provinceName);
        // Uses the code stored just above, so the city request always matches the province now
        // shown.
        handler.activity.loadCities(handler.activity.provinceCode);
    }
}
