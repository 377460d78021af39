// Stand-in for the Umeng update SDK: reports an update only when the setting stub.update.version names a version newer than the app's.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /** The setting (a system property) with the newest version on offer, e.g. "1.1". */
    public static final String SETTING = "stub.update.version";
    static final int STATUS_UPDATE = 0, STATUS_NO_UPDATE = 1;
    static final int DIALOG_UPDATE = 5, DIALOG_LATER = 6;

    private static UmengUpdateListener updateListener;
    static a_2 dialogListener;
    static UmengDownloadListener downloadListener;
    private static boolean autoPopup;
    private static Context lastContext;
    private static UpdateResponse found;

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void update(Context context) {
        check(context);
    }

    public static void forceUpdate(Context context) {
        check(context);
    }

    /** Asks the setting, then reports on the main thread: 0 with the offered version, or 1. */
    private static void check(final Context context) {
        lastContext = context;
        String offered = System.getProperty(SETTING);
        String current = "";
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        final UpdateResponse response;
        if (offered != null && compare(offered, current) > 0) {
            response = new UpdateResponse();
            response.version = offered;
        } else {
            response = null;
        }
        found = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.onUpdateReturned(response != null ? STATUS_UPDATE : STATUS_NO_UPDATE, response);
                }
                if (response != null && autoPopup) showUpdateDialog();
            }
        });
    }

    /** Dotted version numbers compared part by part; a part that is no number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The update dialog. "立即更新" reports 5 to the dialog listener and runs the download listener
     * through start and end (this stand-in downloads nothing, so the end reports no file);
     * "以后再说" reports 6.
     */
    static void showUpdateDialog() {
        if (found == null || lastContext == null) return;
        new AlertDialog.Builder(lastContext)
                .setTitle("发现新版本 " + found.version)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) dialogListener.a(DIALOG_UPDATE);
                        if (downloadListener != null) {
                            downloadListener.OnDownloadStart();
                            downloadListener.OnDownloadEnd(0, null);
                        }
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) dialogListener.a(DIALOG_LATER);
                    }
                })
                .show();
    }
}
