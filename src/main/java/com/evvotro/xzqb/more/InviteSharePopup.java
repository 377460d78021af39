/*
 * Popup that shows an invitation text. Tapping share sends that text, followed by an invitation
 * link carrying the user's id, to the system share chooser. The text is set through setShareText
 * and read back from the TextView at click time, so the last text set is the one shared. Either
 * button dismisses the popup.
 */
package com.evvotro.xzqb.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.UserPrefs;

/**
 * 邀请好友分享弹窗：把邀请语和邀请链接交给系统分享
 */
public class InviteSharePopup extends PopupWindow implements View.OnClickListener {

	private final Activity activity;
	private final TextView shareTextView;

	public InviteSharePopup(Activity activity) {
		// Full width, content height, and focusable so it takes touches and keys while shown.
		super(LayoutInflater.from(activity).inflate(R.layout.popup_invite_share, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		View view = getContentView();
		shareTextView = (TextView) view.findViewById(R.id.tv_share_text);
		view.findViewById(R.id.btn_share_friends).setOnClickListener(this);
		view.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
		// A background drawable is set together with outside touch so that tapping outside the
		// popup closes it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	/** 分享的标题/文字 */
	public void setShareText(String text) {
		shareTextView.setText(text);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_share_friends) {
			String userId = UserPrefs.getInstance(activity).getUserId();
			String shareText = shareTextView.getText().toString();
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, shareText);
			send.putExtra(Intent.EXTRA_TEXT, shareText
					+ " http://www.wallet.example/pcstatic/inviteForm.jsp?invitationNo=" + userId);
			activity.startActivity(Intent.createChooser(send, shareText));
		}
		// Runs for both buttons, so cancel only closes the popup.
		dismiss();
	}
}
