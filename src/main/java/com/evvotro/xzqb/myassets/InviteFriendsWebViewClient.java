/*
 * Decides where links in the invite page WebView go. An invite link is swallowed, and a tel: link
 * is opened through an ACTION_VIEW intent started by the activity. Any other URL returns false and
 * loads in the WebView.
 */
package com.evvotro.xzqb.myassets;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvotro.xzqb.util.LogUtil;

/**
 * 邀请好友
 */
class InviteFriendsWebViewClient extends WebViewClient {
    final InviteFriendsActivity activity;

    InviteFriendsWebViewClient(InviteFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }

    /**
     * This String overload is deprecated, hence the suppression. Returning true stops the WebView
     * from loading the URL.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean intercept = false;
        LogUtil.i(InviteFriendsActivity.TAG, "超链接地址:" + url);


        if (url.contains("http://www.wallet.example/inviteFriend?userId") || url.equals("http://www.wallet.example/inviteFriend?userId=")) {
            //邀请链接不在WebView中加载
            intercept = true;
        } else if (url.startsWith("tel:")) {
            // 电话链接交给系统处理
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            intercept = true;
        }
        return intercept;
    }
}
