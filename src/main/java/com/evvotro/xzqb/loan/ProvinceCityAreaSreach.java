/*
 * Lets the user drill down from province to city to area. On creation it reads the stored user id
 * and session, encrypts both with RSA, and posts them to the area endpoint. Which level it
 * requests depends on which codes are already set. ProvinceCityResponseListener and
 * ProvinceCityErrorListener handle the replies, and rows are shown through AreaAdapter. Pressing
 * back returns the chosen names and codes to the caller with result code 10.
 */
package com.evvotro.xzqb.loan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.BaseListAdapter;
import com.evvotro.xzqb.bean.ProvinceCityBean;
import com.evvotro.xzqb.crypto.RsaUtil;
import com.evvotro.xzqb.util.HttpUtil;
import com.evvotro.xzqb.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择省份城市区域
 */
public class ProvinceCityAreaSreach extends BaseActivity {

	private static final String TAG = "ProvinceCityAreaSreach";
	TextView provinceView, cityView;
	ListView listView;
	Intent intent;
	/**
	 * These start as empty strings rather than null, so the TextUtils checks and the back-key
	 * extras always see a value. An empty provinceCode together with an empty cityCode means the
	 * province list is requested.
	 */
	String provinceName="",provinceCode="",cityName="",cityCode="",areaName="",areaCode="";
	private static final int CITY_LEVEL = 2, AREA_LEVEL = 3;
	private String encryptUserId, encryptSessionId;
	private String userId, session;

	Handler handler = new ProvinceCityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provincecity);
		initTitleAndViews();
		// intent is assigned after the first request is sent. dispatchKeyEvent reads it, so it
		// must be set before any back press.
		loadUserInfo();
		intent = getIntent();
	}

	/**
	 * 加载title与界面组件
	 */
	private void initTitleAndViews() {
		TextView tvtitle = (TextView) this.findViewById(R.id.tv_title_text);
		TextView btnBack = (TextView) this.findViewById(R.id.btn_title_left);
		TextView btnConfirm = (TextView) this.findViewById(R.id.btn_title_right);
		tvtitle.setText("选择地区");
		btnBack.setOnClickListener(new AreaConfirmListener(this));
		btnConfirm.setVisibility(View.GONE);
		provinceView = (TextView) findViewById(R.id.tv_province);
		cityView = (TextView) findViewById(R.id.tv_city);
		listView = (ListView) findViewById(R.id.lv_list);
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		userId = sp.getString("userId", "");
		session = sp.getString("sessionId", "");
		// When nothing is stored, the id and session are empty strings and the request is still
		// sent.
		requestAreaList();
	}

	/**
	 * 请求区域列表
	 */
	protected void requestAreaList() {
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		// 对userId进行加密
		try {
			// If encryption throws, the stack trace is printed and the previously held encrypted
			// values go into the map. On the first call those values are null.
			encryptUserId = RsaUtil.encrypt(userId,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
			encryptSessionId = RsaUtil.encrypt(session,
					"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.i(TAG, "加密后的userid:" + encryptUserId);
		map.put("userId", encryptUserId);
		map.put("sessionId", encryptSessionId);
		// Level choice: no codes requests provinces, and a province code alone requests cities.
		// Any city code requests areas and sends only the city, even when provinceCode is also
		// set. For example, provinceCode "11" with an empty cityCode adds province=11.
		if (TextUtils.isEmpty(provinceCode) && TextUtils.isEmpty(cityCode))// 请求省份
			LogUtil.i(TAG, "请求省份");
		else if (!TextUtils.isEmpty(provinceCode) && TextUtils.isEmpty(cityCode)) {
			map.put("province", provinceCode);
			LogUtil.i(TAG, "请求cityList");
		} else if (!TextUtils.isEmpty(cityCode)) {
			map.put("city", cityCode);// 请求区域列表
			LogUtil.i(TAG, "请求区域列表");
		}
		HttpUtil.postVolleyJson(getApplicationContext(), map, "http://app.loan.example:9088/Cxf_app/jsd/getArea",
				new ProvinceCityResponseListener(this), new ProvinceCityErrorListener(this));
	}

	/**
	 * 自定义的区域适配器
	 */
	public class AreaAdapter extends BaseListAdapter {
		ArrayList<ProvinceCityBean.Area> areas;
		/**
		 * One holder field is shared by the whole adapter; it only points at the holder of the row
		 * currently being bound.
		 */
		private AreaViewHolder holder;

		public AreaAdapter(ArrayList<ProvinceCityBean.Area> areas) {
			this.areas = areas;
		}

		@Override
		protected View createItemView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled. A view is inflated and tagged with a new holder only when
			// convertView is null; otherwise the tagged holder is reused.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.item_area_provincecity, null);
				holder = new AreaViewHolder();
				holder.areaNameView = (TextView) convertView.findViewById(R.id.tv_areaname);
				convertView.setTag(holder);
			} else {
				holder = (AreaViewHolder) convertView.getTag();
			}
			holder.areaNameView.setText(areas.get(position).areaName);
			return convertView;
		}

		@Override
		protected int getItemCount() {
			return areas.size();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On the back key, the current selections, which may be empty strings, are returned with
		// result code 10 before finish. The event is then still passed to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		intent.putExtra("provinceName", provinceName);
		intent.putExtra("provinceCode", provinceCode);
		intent.putExtra("cityName", cityName);
		intent.putExtra("cityCode", cityCode);
		intent.putExtra("areaName", areaName);
		intent.putExtra("areaCode", areaCode);
		setResult(10, intent);
		finish();
		}
		return super.dispatchKeyEvent(event);
	}

	public class AreaViewHolder {
		TextView areaNameView;
	}
}
