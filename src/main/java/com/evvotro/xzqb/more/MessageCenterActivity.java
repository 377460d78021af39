/*
 * Shows the user's message list. Each time the activity starts it snapshots the message rows in
 * the local database, asks the server for page 1, and renders the reply through MessageAdapter.
 * getRequestDataSucceed parses the JSON with Gson. If the list view reports a load-more in
 * progress, the result goes to appendMessages; otherwise showMessages replaces the list. On a
 * page-1 replace, each incoming message copies the read state of the cached row with the same id,
 * or gets a new row stored with unread "0"; the list is then sorted so "0" entries come first. The
 * activity is its own ResponseCallback, so both reply paths re-enable the list and dismiss the
 * loading indicator.
 */
package com.evvotro.xzqb.more;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.bean.MessageBean;
import com.evvotro.xzqb.bean.MessageCenterBean;
import com.evvotro.xzqb.db.MessageDatabase;
import com.evvotro.xzqb.util.DateFormatter;
import com.evvotro.xzqb.util.LoadingHelper;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.util.UserPrefs;
import com.evvotro.xzqb.account.HttpRequest;
import com.evvotro.xzqb.account.ResponseCallback;
import com.evvotro.xzqb.view.ListViewRefsh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 消息中心页面
 * */
public class MessageCenterActivity extends BaseActivity implements ResponseCallback{

	private static final String TAG = "MessageCenterActivity";
	TextView rightButton;
	TextView leftButton;
	TextView titleText;
	private MessageAdapter adapter;
	/**
	 * The same list object is handed to the adapter, so showMessages and appendMessages change it
	 * in place and the adapter sees the change after setMessages.
	 */
	List<MessageBean> messages = new ArrayList<>();
	private Context context;
	ListViewRefsh listView;
	/**
	 * Sent to the server as lastMessageId. It is reset to 1 on every start and after
	 * onAllMessagesRead. showMessages only syncs with the database when it is 1, and
	 * appendMessages decrements it when a page comes back empty.
	 */
	int pageIndex = 1;
	private LinearLayout emptyView;
	private LoadingHelper loadingHelper;
	SwipeRefreshLayout refreshLayout;
	private UserPrefs userSession;
	private TextView endLineView;
	/**
	 * A database snapshot taken just before each page-1 request. showMessages reads it to carry
	 * the stored unread value over to incoming messages.
	 */
	private List<MessageBean> cachedMessages;
	private TextView previouslyButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		this.context = this;
		userSession = UserPrefs.getInstance(this);
		loadingHelper = LoadingHelper.getInstance(this);
		initViews();
	}
	/**
	 * 初始化View信息
	 * */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_title_text);
		leftButton = (TextView) findViewById(R.id.btn_title_left);
		rightButton = (TextView) findViewById(R.id.btn_title_right);
		titleText.setText("消息中心");
		leftButton.setText("");
		leftButton.setOnClickListener(new FinishClickListener(this));
		rightButton.setText("");
		listView = (ListViewRefsh) findViewById(R.id.lv_message_center);
		endLineView = (TextView) findViewById(R.id.tv_end_line);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip_message);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,android.R.color.holo_orange_light, 
				android.R.color.holo_green_light); 
		emptyView = (LinearLayout) findViewById(R.id.lly_null_message);
		previouslyButton = (TextView) findViewById(R.id.previously_message);
		previouslyButton.setOnClickListener(new MessageCenterRetryListener(this));
		refreshLayout.setOnRefreshListener(new MessageCenterRefreshListener(this));
		listView.setLoadMoreListen(new MessageCenterLoadMoreListener(this));
		listView.setOnItemClickListener(new MessageCenterItemClickListener(this));
		rightButton.setOnClickListener(new MessageCenterClickListener(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs when the user returns from MessageContent, so the snapshot picks up
		// any message that screen marked read.
		loadCachedMessages();
	}
	
	private void loadCachedMessages() {
		cachedMessages = MessageDatabase.getInstance(this).getAllMessages();
		pageIndex = 1;
		requestMessages();
	}

	/**
	 * 向后台请求消息请求信息
	 */
    public  void requestMessages() {
    	loadingHelper.show();
    	// The list stays disabled while a request is in flight; both getRequestDataSucceed and
    	// getRequestDataFailure enable it again.
    	listView.setEnabled(false);
    	Map<String, String> userInfoMap = userSession.getUserInfoMap();
		// The page number is sent as a decimal string, so pageIndex 1 is sent as "1".
		userInfoMap.put("lastMessageId", ""+pageIndex);
		// The activity is passed both as context and as callback, so the reply lands in
		// getRequestDataSucceed or getRequestDataFailure.
		HttpRequest.create(userInfoMap, "http://api.wallet.example:9088/Cxf_app/center/getListNewMsgNew", this, this).execute();
    }
    
    /**
     * Does nothing unless the database's getUnreadCount is above zero. In that case it retakes the
     * snapshot before reloading page 1, so showMessages copies the current stored states, and it
     * shows the refresh spinner while the request runs.
     */
    final void onAllMessagesRead(){
		MessageDatabase database = MessageDatabase.getInstance(this);
		if(database.getUnreadCount()>0){
		cachedMessages = MessageDatabase.getInstance(this).getAllMessages();
		LogUtil.d(TAG, "全部已读数据库修改成功");
		refreshLayout.setRefreshing(true);
		pageIndex = 1;
		requestMessages();
		}
	}
    
    /**
     * 请求消息成功
     */
	@Override
	public void getRequestDataSucceed(Object data) {
		Gson gson = new Gson();
		// The whole reply is parsed from data.toString(). The list sits at data.data and may be
		// null; both showMessages and appendMessages check for null before using it.
		MessageCenterBean messageCenterBean = gson.fromJson(data.toString(),MessageCenterBean.class);
		List<MessageBean> messageList = messageCenterBean.data.data;
		// The same reply handler serves both swipe-refresh or start loads and load-more loads; the
		// list view's own flag tells them apart.
		if (listView.isLoadingMore()) {
			appendMessages(messageList);
		} else {
			showMessages(messageList);
		}
		listView.setEnabled(true);
		refreshLayout.setRefreshing(false);
		listView.finishLoad();
		loadingHelper.dismiss();
	}
	
	
	/**
	 * 显示消息列表
	 * 
	 * @param newMessages 消息
	 * */
	private void showMessages(List<MessageBean> newMessages) {
		
		if (!messages.isEmpty()) {
			messages.clear();
		}
		// The emptied list is pushed to the adapter before it is refilled, so a stale list is
		// never shown if the refill produces nothing.
		if (adapter != null) {
			adapter.setMessages(messages);
		}
		if (newMessages!=null&&!newMessages.isEmpty()) {
			messages.addAll(newMessages);
		}
		LogUtil.i(TAG, "请求成功");
		// A null or empty reply leaves messages empty. The list is then hidden and the empty view
		// is shown instead.
		if (messages.size() == 0) {
			endLineView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			rightButton.setText("");
			this.listView.setEnabled(true);
			refreshLayout.setRefreshing(false);
			ToastUtil.showToast(context, "暂无新消息");
			MessageDatabase.getInstance(this).getUnreadCount();
			loadingHelper.dismiss();
			// When an empty reply arrives with pageIndex 2, the previouslyButton is also hidden.
			if(pageIndex==2){
				previouslyButton.setVisibility(View.GONE);
			}
		} else {
			endLineView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			rightButton.setText("全部已读");
			MessageDatabase database = new MessageDatabase(context);
			// The database sync only runs for page 1, because cachedMessages is only retaken
			// before page-1 requests.
			if(pageIndex==1){
				for (MessageBean newMessage : messages) {
					boolean isDuplicated = true;
					for (MessageBean cachedMessage : cachedMessages) {
						// Compares messageId with ==. On a match, the incoming message takes the
						// stored unread value, and the search stops at the first match.
						if(newMessage.messageId==cachedMessage.messageId){
							newMessage.unread = cachedMessage.unread;
							isDuplicated = false;
							LogUtil.i(TAG, "找到相同id"+newMessage.unread);
							break;
						}
					}
					// The flag stays true when no cached row shares the id. In that case a new row
					// is inserted with unread "0", which MessageContent later updates by
					// messageId.
					if (isDuplicated) {
						ContentValues values = new ContentValues();
						values.put("messageId", newMessage.messageId);
						values.put("unread", "0");
						database.insert("message",values);
					}
				}
			}
			database.close();
			UnreadComparator unreadComparator = new UnreadComparator();
			// The order comes from UnreadComparator. For example, unread values "1","0","1" become
			// "0","1","1". Collections.sort is stable, so equal entries keep the server's order.
			Collections.sort(messages, unreadComparator);
			if (adapter == null) {
				adapter = new MessageAdapter();
				adapter.setMessages(messages);
			} else {
				adapter.setMessages(messages);
			}
			// The adapter is attached again on every render, which also rebinds it after the list
			// view was hidden by the empty branch.
			listView.setAdapter(adapter);
		}
	}
	/**
	 * 加载更多消息
	 * */
	private void appendMessages(List<MessageBean> moreMessages) {
		// Load-more path. A non-empty page is appended to the existing list without any database
		// sync or re-sort.
		LogUtil.d(TAG, "加载。。。"+pageIndex);
		if (moreMessages!=null&&!moreMessages.isEmpty()) {
			messages.addAll(moreMessages);
			if (adapter == null) {
				adapter = new MessageAdapter();
				adapter.setMessages(messages);
			} else {
				adapter.setMessages(messages);
			}
			listView.setAdapter(adapter);
		} else {
			ToastUtil.showToast(context, "已经到底了！");
			// An empty page shows a toast and decrements pageIndex, so 3 becomes 2.
			pageIndex--;
			listView.setEnabled(true);
			listView.finishLoad();
			loadingHelper.dismiss();
		}

	}
	
	/**
	 * 请求消息失败
	 */
	@Override
	public void getRequestDataFailure(String error, String message) {
		// On failure, the list and pageIndex are left as they were and only the UI state is
		// restored. Only the error argument is shown to the user.
		listView.setEnabled(true);
		listView.finishLoad();
		refreshLayout.setRefreshing(false);
		loadingHelper.dismiss();
		ToastUtil.showToast(this, error);
	}
	/**
	 * 消息列表适配器
	 * */
	public class MessageAdapter extends BaseAdapter {
		private List<MessageBean> messages;

		public void setMessages(List<MessageBean> messages) {
			this.messages = messages;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LogUtil.i(TAG, "adapter--"+messages.get(position).unread);
			ViewHolder viewHolder = null;
			// Rows are recycled. A new row is inflated and its child views are cached in a
			// ViewHolder tag; a recycled row reuses that tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.news_center_item, null);
				viewHolder = new ViewHolder();
				viewHolder.lastLineView = (TextView) convertView.findViewById(R.id.tv_line_last);
				viewHolder.dotImage = (ImageView) convertView.findViewById(R.id.iv_dot);
				viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_shengou);
				viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.productNameText = (TextView) convertView.findViewById(R.id.tv_productname);
				viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.titleText.setText(messages.get(position).messageTitle);
			// messageTime must hold a numeric string. It is parsed to a long and passed to
			// DateFormatter.format; a non-numeric value throws NumberFormatException.
			String time = DateFormatter.format(Long.parseLong(messages.get(position).messageTime));
			viewHolder.timeText.setText(time);
			// Both the product-name view and the content view show messageContent.
			viewHolder.productNameText.setText(messages.get(position).messageContent);
			viewHolder.contentText.setText(messages.get(position).messageContent);
			// The divider is hidden on the last row only. It has to be set back to visible
			// otherwise, because a recycled row may carry the hidden state.
			if(position==messages.size()-1){
				viewHolder.lastLineView.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.lastLineView.setVisibility(View.VISIBLE);
			}
			// Only messageClass "1" and "2" get their own icons. "3", "4", any other value, and an
			// empty or null class all use the system-notice icon.
			if(!TextUtils.isEmpty(messages.get(position).messageClass)){
				
				if (messages.get(position).messageClass.equals("1")) {
					viewHolder.dotImage.setImageResource(R.drawable.icon_public);
				}else if (messages.get(position).messageClass.equals("2")) {
					viewHolder.dotImage.setImageResource(R.drawable.icon_extend_notice);
				}else if (messages.get(position).messageClass.equals("3")) {
					viewHolder.dotImage.setImageResource(R.drawable.icon_sys_notice);
				}else if (messages.get(position).messageClass.equals("4")) {
					viewHolder.dotImage.setImageResource(R.drawable.icon_sys_notice);
				}else {
					viewHolder.dotImage.setImageResource(R.drawable.icon_sys_notice);
				}
			}else {
				viewHolder.dotImage.setImageResource(R.drawable.icon_sys_notice);
			}
			// Unread "0" gets the darker text colours and any other value gets the light gray,
			// matching the value MessageContent writes when a message is opened.
			if(messages.get(position).unread.equals("0")){
				viewHolder.titleText.setTextColor(Color.parseColor("#666666"));
				viewHolder.productNameText.setTextColor(Color.parseColor("#333333"));
				viewHolder.timeText.setTextColor(Color.parseColor("#666666"));
			}else{
				viewHolder.titleText.setTextColor(Color.parseColor("#999999"));
				viewHolder.productNameText.setTextColor(Color.parseColor("#999999"));
				viewHolder.timeText.setTextColor(Color.parseColor("#999999"));
			}
			return convertView;
		}

	}
	/**
	 * Caches one row's child views so getView can skip findViewById on recycled rows.
	 */
	public class ViewHolder {
		public TextView titleText;
		public TextView timeText;
		public TextView productNameText;
		public ImageView dotImage;
		public TextView contentText;
		public TextView lastLineView;
	}
	
	/**
	 * 消息列表比较器
	 * */
	class UnreadComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			MessageBean message1 = (MessageBean) lhs;
			MessageBean message2 = (MessageBean) rhs;
			if (message1.unread.compareTo(message2.unread) > 0) {
				return 1;
			} else if (message1.unread
					.compareTo(message2.unread) == 0) {
				return 0;
			} else {
				return -1;
			}
		}
	}
}
