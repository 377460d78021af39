/*
 * Records the tapped city on the area screen. Its name, code and id come from the handler's
 * current city list at the tapped position, and the city label shows the name in black.
 */
package com.evvotro.xzqb.myassets;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final BankCardAreaHandler handler;

    CityItemClickListener(BankCardAreaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes the same list the handler gave to the city adapter.
        handler.activity.cityName = handler.cities.get(position).cityName;
        handler.activity.cityCode = handler.cities.get(position).cityCode;
        handler.activity.cityId = handler.cities.get(position).id;
        handler.activity.cityText.setText(handler.activity.cityName);
        handler.activity.cityText.setTextColor(Color.BLACK);
    }
}
