/*
 * Base activity that the app's screens extend. Loading, hiding and the no-network prompt are not
 * drawn here; they are requested by sending message codes to messageHandler. The class also offers
 * helpers for encrypted SharedPreferences strings, single-button dialogs, split money display and
 * starting activities. onCreate sets context and clears isFinished, and onDestroy sets isFinished
 * and sends the same message as hideLoading.
 */
package com.evvotro.xzqb;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.register.ProtocalActivity;
import com.evvotro.xzqb.util.CryptoUtil;

import java.util.Timer;

/**
 * 所有界面的基类：加载框、无网络提示、解密及加密存储等公共方法
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and null before it, so subclasses should read it only after calling
     * super.onCreate.
     */
    public Context context;
    public boolean isHasNet = true;
    public NoNetDialog noNetDialog;
    public Dialog loadingDialog;
    public Timer progressTimer;
    public int progress;
    public int progressTick;
    /**
     * False from onCreate and true from onDestroy, so code running after destruction can see that
     * the activity is gone.
     */
    public boolean isFinished;
    /**
     * Receives 333 from showLoading, 444 from hideLoading and onDestroy, and 0 or 1 from
     * checkNetWork.
     */
    public Handler messageHandler = new MessageHandler(this);
    public Handler timerHandler = new Handler(Looper.getMainLooper());

    // 子类临时使用的 SharedPreferences 编辑器
    public SharedPreferences.Editor editor;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences.Editor spEditor;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isFinished = false;
    }

    @Override
    protected void onDestroy() {
        isFinished = true;
        // Sends the same message as hideLoading, so a loading dialog left open is closed along
        // with the activity.
        messageHandler.sendEmptyMessage(444);
        super.onDestroy();
    }

    /** 显示加载框（在主线程中） */
    public void showLoading() {
        messageHandler.sendEmptyMessage(333);
        // The timer is made only once, so repeated showLoading calls do not stack timers. It runs
        // on a daemon thread and fires ProgressTask at once and then every 300 ms.
        if (progressTimer == null) {
            progressTimer = new Timer(true);
            progressTimer.schedule(new ProgressTask(this), 0, 300);
        }
    }

    /** 关闭加载框（在主线程中） */
    public void hideLoading() {
        messageHandler.sendEmptyMessage(444);
    }

    /** 解密服务器返回的 data */
    public static String decryptCode(String data) {
        return CryptoUtil.decryptCode(data);
    }

    /** 检查网络，无网络时弹出提示框 */
    public void checkNetWork() {
        // Sends 0 when a network is connected and 1 when none is.
        messageHandler.sendEmptyMessage(checkNetWork2() ? 0 : 1);
    }

    /** 是否有网络 */
    public boolean checkNetWork2() {
        return isConnected(this);
    }

    public static boolean isConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 取出加密保存的值，没有时返回 "" */
    public String getStringFormSP(SharedPreferences sp, String key) {
        String value = sp.getString(key, "");
        // A missing key and a stored "" both return "" without being passed to decrypt.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return CryptoUtil.decrypt(value, CryptoUtil.DATA_KEY);
    }

    /** 加密后保存 */
    public void putString2SP(SharedPreferences.Editor editor, String key, String value) {
        // Null or empty values are stored as "", which getStringFormSP returns unchanged. Every
        // other value is encrypted with the same DATA_KEY that getStringFormSP decrypts with.
        editor.putString(key, TextUtils.isEmpty(value) ? "" : CryptoUtil.encrypt(value, CryptoUtil.DATA_KEY));
    }

    /** 打开协议界面 */
    public void loadProtocalUI(Context context, String title, String url) {
        Intent intent = new Intent(context, ProtocalActivity.class);
        intent.putExtra("web", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /** 单按钮提示框，确定或返回后关闭当前界面 */
    protected void showSingleAlertDialog(Context context, boolean showTitle, String title, String tips) {
        Dialog dialog = createAlertDialog(context, showTitle, title, tips);
        dialog.findViewById(R.id.tv_dialog_sure).setOnClickListener(new DismissFinishClickListener(this, dialog));
        dialog.setOnCancelListener(new CancelFinishListener(this));
        dialog.show();
    }

    /** 提示框；listener 为 null 时按钮只关闭提示框 */
    public NoNetDialog showAlertDialog(String title, String tips, String button,
                                       View.OnClickListener listener, boolean showTitle) {
        final Dialog dialog = createAlertDialog(this, showTitle, title, tips);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_dialog_sure);
        tvSure.setText(button);
        // The wrapper is returned so the caller can close this dialog later, for example from its
        // own listener.
        final NoNetDialog result = new NoNetDialog(dialog);
        if (listener != null) {
            tvSure.setOnClickListener(listener);
        } else {
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // close checks isShowing first, so a second tap or a later close from the
                    // caller does nothing.
                    result.close();
                }
            });
        }
        dialog.show();
        return result;
    }

    /** 单按钮提示框的布局，标题（showTitle 为 false 时隐去）和提示语已填好，按钮由调用者设置 */
    protected Dialog createAlertDialog(Context context, boolean showTitle, String title, String tips) {
        Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
        // The layout is inflated with the application context, not the context argument. The
        // context argument is used only to build the Dialog itself.
        dialog.setContentView(View.inflate(getApplicationContext(), R.layout.view_alert_dialog_single, null));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        if (showTitle) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        ((TextView) dialog.findViewById(R.id.tv_dialog_tips)).setText(tips);
        return dialog;
    }

    /** 金额拆分为整数、小数点和小数部分显示 */
    public void fillMoney(TextView integerView, TextView decimalView, TextView pointView, String amount) {
        if (TextUtils.isEmpty(amount)) {
            amount = "0.00";
        }
        // Examples: "1234.5" shows "1234", "." and "5", with no padding of the decimals. "100"
        // shows "100", "." and "00". Null or "" becomes "0.00", which shows "0", "." and "00".
        int dot = amount.indexOf('.');
        if (dot < 0) {
            integerView.setText(amount);
            pointView.setText(".");
            decimalView.setText("00");
        } else {
            integerView.setText(amount.substring(0, dot));
            pointView.setText(".");
            decimalView.setText(amount.substring(dot + 1));
        }
    }

    /** 无网络提示框 */
    public static class NoNetDialog {
        public final Dialog dialog;

        public NoNetDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public void close() {
            // Dismisses only a dialog that is still showing, so calling close more than once is
            // harmless.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
