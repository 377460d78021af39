/*
 * Lets the user pick the province and city of a bank card's branch. onCreate loads the province
 * list from the server, and loadCities repeats the call for one province code. Both requests carry
 * the encrypted user id and session id. Replies go to separate listener classes that each receive
 * this activity. The fields hold the current selection and lists, and the confirm button and the
 * back key hand control to listener classes as well.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.widget.BaseListAdapter;
import com.evvotro.xzqb.bean.CityData;
import com.evvotro.xzqb.bean.ProvinceData;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现：选择开户银行所在的省和市，结果码90返回给DepositActivityOne
 */
public class BankCardBelongsToArea extends BaseActivity {

	Intent intent;
	TextView provinceText;
	TextView cityText;
	String provinceCode;
	String cityName = "";
	String cityCode;
	String cityId;
	/** 已选择的省名 */
	String tempCityName = "";
	ListView provinceList;
	ListView cityList;
	ArrayList<ProvinceData.Data.Province> provinces;
	SharedPreferences preferences;
	/**
	 * Created with no looper argument while the activity is being constructed, so it is bound to
	 * the main thread's looper.
	 */
	Handler handler = new BankCardAreaHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_belongs_to_area);
		intent = getIntent();
		TextView titleView = (TextView) findViewById(R.id.tv_title_text);
		titleView.setText("开户城市");
		findViewById(R.id.btn_title_right).setVisibility(View.GONE);
		findViewById(R.id.btn_title_left).setOnClickListener(new AreaConfirmClickListener(this));
		provinceText = (TextView) findViewById(R.id.tv_province);
		cityText = (TextView) findViewById(R.id.tv_city);
		provinceList = (ListView) findViewById(R.id.lv_province);
		cityList = (ListView) findViewById(R.id.lv_city);
		findViewById(R.id.btn_area_confirm).setOnClickListener(new BankCardAreaConfirmListener(this));
		loadProvinces();
	}

	/** 返回键：带回当前的选择（未选完时上一页提示"选择已取消"） */
	@Override
	public void onBackPressed() {
		// Back goes through the same listener as the title's left button, with null as the view.
		// The default back behaviour is not called.
		new AreaConfirmClickListener(this).onClick(null);
	}

	private Map<String, String> sessionParams() {
		Map<String, String> params = new HashMap<String, String>();
		UserPrefs userPrefs = UserPrefs.getInstance(this);
		// If encrypting fails, the error is only printed and the map is returned with whatever was
		// added before the failure. The request is still sent.
		try {
			params.put("userId", userPrefs.getEncryptedUserId());
			params.put("sessionId", userPrefs.getEncryptedSessionId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/** 省级数据 */
	void loadProvinces() {
		showLoading();
		HttpUtil.postVolleyJson(getApplicationContext(), sessionParams(),
				"http://app.wallet.example:9088/Cxf_app/center/getProvinceList",
				new ProvinceResponseListener(this), new ProvinceErrorListener(this));
	}

	/** 省对应的市级数据 */
	void loadCities(String provinceCode) {
		showLoading();
		// A new map is built for each call, so the province code never carries over into a later
		// province request.
		Map<String, String> params = sessionParams();
		params.put("provinceCode", provinceCode);
		HttpUtil.postVolleyJson(getApplicationContext(), params,
				"http://app.wallet.example:9088/Cxf_app/center/getCityList",
				new CityResponseListener(this), new CityErrorListener(this));
	}

	/** 一行一个名称的列表适配器 */
	abstract class TextListAdapter<T> extends BaseListAdapter<T> {

		TextListAdapter(List<T> items) {
			super(BankCardBelongsToArea.this, items);
		}

		/**
		 * Says which text a row shows. NameListAdapter shows each string as it is, and CityAdapter
		 * shows each city's cityName.
		 */
		abstract String textOf(T item);

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when the list offers one. Only its text is reset for the
			// new position.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_area_name, parent, false);
			}
			((TextView) convertView.findViewById(R.id.tv_area_name)).setText(textOf(items.get(position)));
			return convertView;
		}
	}

	class NameListAdapter extends TextListAdapter<String> {
		NameListAdapter(ArrayList<String> names) {
			super(names);
		}

		@Override
		String textOf(String item) {
			return item;
		}
	}

	class CityAdapter extends TextListAdapter<CityData.Data.City> {
		CityAdapter(ArrayList<CityData.Data.City> cities) {
			super(cities);
		}

		@Override
		String textOf(CityData.Data.City item) {
			return item.cityName;
		}
	}
}
