/*
 * Lets the user pick a system avatar from a grid. onCreate wires the views, loads the resource ids
 * of the initHeadImage array with the saved index, then builds a HeadImageAdapter marking that
 * index and attaches separate item-click, confirm and back listener classes that each receive this
 * activity. refreshHeadImage shows the image at currentIndex, and saveHeadImage posts the head
 * info through HttpRequest with an UpDataHandImageUpdateCallback. initViews must precede
 * setupGridView, which uses gridView and confirmButton, and loadHeadImageIds must precede both
 * setupGridView and refreshHeadImage.
 */
package com.evvotro.xzqb.more;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.adapter.HeadImageAdapter;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.account.HttpRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * 此类用于更改用户头像
 * 
 */
public class UpDataHandImage extends BaseActivity{

	private static final String TAG = "UpDataHandImage";

	private TextView backButton;

	private TextView titleText;

	ImageView headImageView;

	private GridView gridView;

	private TextView rightButton;

	private HeadImageAdapter headImageAdapter;

	private TextView confirmButton;

	/** 头像对应的图片Id */
	ArrayList<Integer> headImageIds = new ArrayList<Integer>();

	/**
	 * Index shown in the preview; starts from the saved head image.
	 */
	private int currentIndex = 0;

	Context context;

	UserPrefs userPrefs;

	LoadingHelper progressHelper;

	String headType;
	
	String headUrl;
	
	/**
	 * Starts equal to currentIndex.
	 */
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_updata_handimage);
	
		context = this;
		
		userPrefs = UserPrefs.getInstance(this);

		progressHelper = LoadingHelper.getInstance(this);

		initViews();

		loadHeadImageIds();

		setupGridView();

		refreshHeadImage();


	}

	/** 刷新图片 */
	public void refreshHeadImage() {
		// Only "system" avatars are drawn from the local array; currentIndex must be within
		// headImageIds.
		if (userPrefs.getString("headImageType").equals("system")) {
			headImageView.setBackgroundResource(headImageIds.get(currentIndex));
		} 
	}

	/**
	 * 加载初始化头像图片
	 */
	private void loadHeadImageIds() {
		// The stored head image must be a numeric string, or parseInt throws
		// NumberFormatException.
		currentIndex = Integer.parseInt(userPrefs.getHeadImage());
		selectedIndex = currentIndex;
		TypedArray array = getResources().obtainTypedArray(R.array.initHeadImage);
		for (int i = 0; i < array.length(); i++) {
			// Entries without a resource yield id 0.
			headImageIds.add(array.getResourceId(i, 0));
		}
		array.recycle();
	}

	/**
	 * 初始化GridView
	 */
	private void setupGridView() {

		headImageAdapter = new HeadImageAdapter(this, headImageIds, currentIndex);
		gridView.setAdapter(headImageAdapter);
		headImageAdapter.notifyDataSetChanged();

		gridView.setOnItemClickListener(new UpDataHandImageItemClickListener(this));

		confirmButton.setOnClickListener( new UpDataHandImageConfirmListener(this));
	}


	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (TextView) findViewById(R.id.btn_title_left);
		backButton.setText("");
		backButton.setOnClickListener(new UpDataHandImageBackListener(this));

		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("头像");

		rightButton = (TextView) findViewById(R.id.btn_title_right);
		rightButton.setText("");

		headImageView = (ImageView) findViewById(R.id.my_selt_head_image);

		gridView = (GridView) findViewById(R.id.my_head_gridview);

		confirmButton=(TextView)findViewById(R.id.head_image_OK);
	}

	
	public void saveHeadImage(){
		
	// The user-info map is extended in place with the head data before sending.
	Map params=userPrefs.getUserInfoMap();
	
	progressHelper.show();
	
	headType="system";
	
	// Builds the JSON text by string concatenation, with type fixed to "system" and url taken from
	// headUrl as it stands on this instance.
	params.put("headInfoDic", "{\"type\":\""+headType+"\",\"url\":\""+headUrl+"\"}");
	
	HttpRequest.create(params, "http://app.wallet.example:9088/Cxf_wallet_app/center/saveUserHeadPicture", context,new UpDataHandImageUpdateCallback(this)).execute();
		
	}


}
