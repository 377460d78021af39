/*
 * Finds which runtime permissions are still denied and shows a single-button notice dialog.
 * showPermissionDialog first dismisses every dialog in dialogStack, then shows the new one, pushes
 * it, and gives its confirm button a DialogDismissListener that dismisses it, removes it from the
 * stack and runs the caller's callback.
 */
package com.evvotro.xzqb.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.widget.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PermissionUtil {

    private static final String TAG = PermissionUtil.class.getName();
    public static final String PERMISSION_MESSAGE = "请打开应用被关闭的权限!";
    /**
     * Holds dialogs shown by showPermissionDialog. An entry leaves when its confirm button is
     * clicked or when dismissAllDialogs runs.
     */
    static Stack<Dialog> dialogStack = new Stack<Dialog>();

    /*
     * 只获取未授权的权限列表
     */
    public static List<String> findDeniedPermissions(Context context, List<String> permissions) {
        // Stays null when nothing is denied or the device is below API 23 (M), so callers get null
        // rather than an empty list.
        List<String> denyPermissions = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            for (String value : permissions) {
                //如果没有授权
                if (android.support.v4.content.ContextCompat.checkSelfPermission(context, value) == PackageManager.PERMISSION_DENIED) {
                    if (denyPermissions == null) {
                        denyPermissions = new ArrayList<String>();
                    }
                    denyPermissions.add(value);
                }
            }
            System.out.println("missions:" + denyPermissions);
        }
        return denyPermissions;
    }

    /**
     * 显示权限不足错误提示对话框
     */
    public static Dialog showPermissionDialog(final Context context, Callback cb) {
        // Clearing the stack first means at most one dialog opened through this method is on
        // screen at a time.
        dismissAllDialogs();
        final Dialog dialog;
        dialog = new Dialog(context, R.style.mydialogfullscreen);
        View view = View.inflate(context, R.layout.view_alert_dialog_single, null);
        dialog.setContentView(view);
        TextView tv_dialog_tips = (TextView) view.findViewById(R.id.tv_dialog_tips);
        View tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        String text = "为保障用户资金安全，请开启相应权限！";
        tv_dialog_tips.setText(text);
        dialog.show();
        // Pushed so that dismissAllDialogs and the confirm button's listener can find and remove
        // it later.
        dialogStack.add(dialog);
        tv_dialog_sure.setOnClickListener(new DialogDismissListener(dialog, cb));
        return dialog;
    }


    /**
     * 隐藏对话框
     */
    public static void dismissAllDialogs() {
        // Dismisses every dialog and then removes them all from dialogStack.
        if (dialogStack.size() > 0) {
            for (int i = 0; i < dialogStack.size(); i++) {
                Dialog dialog = dialogStack.get(i);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
        dialogStack.clear();
    }


}
