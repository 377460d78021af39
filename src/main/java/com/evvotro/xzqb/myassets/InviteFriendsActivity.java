/*
 * Hosts the invite-friends web page in a WebView and exposes this activity to the page's scripts
 * under the name "uti". Each onStart reads userId and sessionId from the "userInfo" preferences
 * and reloads the page, adding them as query parameters when userId is non-empty. When the page
 * calls inviteFriend, an empty userId sends the user to LoginActivity; otherwise a share popup is
 * shown on the UI thread. The event is tracked in both cases. The right title button opens a
 * full-screen dialog that shows the rules page in a second WebView.
 */
package com.evvotro.xzqb.myassets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.evvotro.xzqb.BaseActivity;
import com.evvotro.xzqb.R;
import com.evvotro.xzqb.login.LoginActivity;
import com.evvotro.xzqb.more.InviteSharePopup;
import com.evvotro.xzqb.util.EventTracker;
import com.evvotro.xzqb.util.LogUtil;
import com.evvotro.xzqb.util.UserPrefs;

public class InviteFriendsActivity extends BaseActivity implements
    View.OnClickListener {
  TextView titleText;
  private TextView leftButton;
  private TextView rightButton;

  static String TAG = "InviteFriendsActivity";
  private WebView webView;
  private UserPrefs userInfo;
  private String userId;
  private String sessionId;
  /**
   * Fetched again in both onStart and inviteFriend, so each read reflects the latest stored login.
   */
  private SharedPreferences prefs;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_friends_layout);

    intiView();
    // Runs in onCreate, before onStart, so webView is already bound when onStart loads a URL into
    // it.
    intWebView();
  }

  public void intiView() {
    titleText = (TextView) findViewById(R.id.tv_title_text);
    leftButton = (TextView) findViewById(R.id.btn_title_left);
    rightButton = (TextView) findViewById(R.id.btn_title_right);
    rightButton.setText("邀请规则");
    rightButton.setOnClickListener(this);
    leftButton.setOnClickListener(this);
    titleText.setText("邀请好友");
  }

  public void intWebView() {
    webView = (WebView) findViewById(R.id.web_invite_frient);
    webView.getSettings().setJavaScriptEnabled(true);
    // LOAD_NO_CACHE makes every load fetch the page from the network again, so login state shown
    // by the page stays current.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    // Makes this object reachable from page script as "uti"; on API 17 and later only methods
    // annotated @JavascriptInterface, here inviteFriend, can be called.
    webView.addJavascriptInterface(this, "uti");
    webView.setWebChromeClient(new InviteFriendsWebChromeClient(this));
    webView.setWebViewClient(new InviteFriendsWebViewClient(this));
    
  }

  private void callInviteJs(WebView webView) {
    webView.loadUrl("uti:inviteFriend()");
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reading the preferences on every start means a user who logs in from LoginActivity and comes
    // back gets the page reloaded with their credentials.
    prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    String userId = prefs.getString("userId", "");
    String sessionId = prefs.getString("sessionId", "");

    // With an empty userId the page is loaded without any parameters.
    if (TextUtils.isEmpty(userId)) {

      webView.loadUrl("http://web.example/cellphoneweb/inviteFriend");
			LogUtil.debug(TAG, "访问的链接地址为：http://web.example/cellphoneweb/inviteFriend");

    } else {
      // Example: userId "u1" and sessionId "s1" give ".../inviteFriend?userid=u1&&sessionId=s1",
      // with the separator exactly as written here.
      webView.loadUrl("http://web.example/cellphoneweb/inviteFriend?userid=" + userId
          + "&&sessionId=" + sessionId);
			// Only the userid is logged, not the sessionId.
			LogUtil.debug(TAG, "访问的链接地址为：http://web.example/cellphoneweb/inviteFriend?userid="
					+ userId);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_title_left:
        finish();
        break;
      case R.id.btn_title_right:
          showInviteRulesDialog();
        break;
      default:
        break;
    }
  }

  @JavascriptInterface
  public void inviteFriend(int id) {
	  
    prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    String userId = prefs.getString("userId", "");
    // The login check reads the stored preference, not the userId field, so it reflects the
    // current login.
    if (TextUtils.isEmpty(userId)) {
      startActivity(new Intent(this, LoginActivity.class));
    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          InviteSharePopup popup = new InviteSharePopup(InviteFriendsActivity.this);
          popup.setShareText("邀请好友获得奖励");
          // 弹出动画在style中定义
          popup.setAnimationStyle(R.style.mypopwindow_anim_style);
          popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
      });

    }
    // Runs on both branches, so taps that lead to login are counted too.
    EventTracker.onEvent("邀请好友按钮", true);
  }
  
  public void showInviteRulesDialog() {
	  // A new dialog and WebView are built on every tap, and the rules page is loaded with
	  // JavaScript enabled.
	  final Dialog dialog = new Dialog(this,R.style.mydialogfullscreen);
	  View invite =View.inflate(this, R.layout.invite_rules_dialog_view, null);
	  dialog.setContentView(invite);
	  
		WebView mWebView = (WebView) invite.findViewById(R.id.web_show);
		// 设置WebView是否支持JavaScript，默认是false，这里需设置true
		 mWebView.getSettings().setJavaScriptEnabled(true);
		 mWebView.loadUrl("http://web.example/pcstatic/v2.0/inviteRule.html");
		 
		Button closeBtn = (Button) invite.findViewById(R.id.btn_close);
		// The close button's listener is given the dialog so it can act on that specific instance.
		closeBtn.setOnClickListener(new InviteDialogDismissListener(this, dialog));
		dialog.setOnCancelListener(new InviteFriendsCancelListener(this));
		dialog.show();
  }
  
  
  
}
