/*
 * Shows one message passed in the intent extra "messageClass" as a serialized MessageBean. It then
 * marks that message read in the local database by setting its row's unread column to "1".
 * onCreate must call initViews before markAsRead, because markAsRead reads the messageBean that
 * initViews assigns.
 */
package com.evvotro.xzqb.more;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.MessageBean;
import com.evvotro.xzqb.db.MessageDatabase;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.LogUtil;

/**
 * 显示消息内容的Activity
 * */
public class MessageContent extends BaseActivity {

	private static final String TAG = "MessageContent";
	private MessageBean messageBean;
	private TextView contentText;
	private TextView dateText;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_content);
		initViews();
		markAsRead();
	}

	/**
	 * 在数据库中将消息标记为已读
	 * */
	private void markAsRead() {
		MessageDatabase database = new MessageDatabase(
				getApplicationContext());
		ContentValues values = new ContentValues();
		values.put("unread", "1");
		// Matches the row by messageId as a string. If no row exists, rows is 0 and nothing
		// changes.
		int rows = database.update("message", values,"messageId=?",new String[]{""+messageBean.messageId});
		if(rows>0)
			LogUtil.d(TAG, "数据库修改成功");
		database.close();
	}

	/**
	 * 初始化View信息
	 * */
	private void initViews() {
		// If the extra is absent, messageBean is null and the field reads below fail.
		messageBean = (MessageBean) getIntent().getSerializableExtra("messageClass");
		TextView titleTextV = (TextView) findViewById(R.id.tv_title_text);
		TextView leftButton = (TextView) findViewById(R.id.btn_title_left);
		TextView rightButton = (TextView) findViewById(R.id.btn_title_right);
		titleTextV.setText("消息详情");
		leftButton.setOnClickListener(new MessageContentCloseListener(this));
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.message_title);
		dateText = (TextView) findViewById(R.id.message_date);
		contentText = (TextView) findViewById(R.id.message_content);
		titleText.setText(messageBean.messageTitle);
		// messageTime is parsed as a long, so a non-numeric value throws NumberFormatException.
		String time = DateFormatter.format(Long.parseLong(messageBean.messageTime));
		dateText.setText(time);
		contentText.setText(messageBean.messageContent);
	}
}
