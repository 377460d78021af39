/*
 * Appends user-behaviour events as lines to a file named log in an xzqb folder on external
 * storage. track creates the folder if needed, then opens the file in append mode for each event
 * and closes it again. onEvent and trackEvent both just call track. Because track is synchronized,
 * lines from different threads are written one at a time.
 */
package com.evvotro.xzqb.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用户行为埋点: 每个事件追加一行到 getBaseDir()/log, 启动页把这个文件上传后删除
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static String getBaseDir() {
        return new File(Environment.getExternalStorageDirectory(), "xzqb").getPath();
    }

    /**
     * Appends "time|event|click" (isClick true) or "time|event|page" to the log file.
     */
    public static synchronized void track(String event, boolean isClick) {
        File dir = new File(getBaseDir());
        // If the folder is missing and cannot be created, the event is dropped with a warning.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.warn(TAG, "no log dir " + dir);
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Writer writer = null;
        try {
            // Append mode keeps earlier lines, and the file is created on the first write.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "log"), true), "UTF-8");
            writer.write(time + "|" + event + "|" + (isClick ? "click" : "page") + "\n");
        } catch (IOException e) {
            // Write failures are only logged and the event is lost, so no error reaches the
            // caller.
            LogUtil.e(TAG, "event not written", e);
        } finally {
            if (writer != null) {
                try {
                    // Closing flushes the writer's buffer to the file, so it runs in finally even
                    // when the write failed.
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void onEvent(String event, boolean isClick) {
        track(event, isClick);
    }

    public static void trackEvent(String event, boolean isClick) {
        track(event, isClick);
    }

}
