/*
 * Static wrappers over android.util.Log in which each level has a long name plus short or alias
 * names that delegate to it. Every message goes through String.valueOf, so null prints as "null"
 * and any other object prints its toString.
 */
package com.evvotro.xzqb.util;

import android.util.Log;

/**
 * 日志输出, 各个名字按级别写到 android.util.Log
 */
public class LogUtil {

    public static void verbose(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    /**
     * log is an alias for debug, not a level of its own.
     */
    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }

    public static void error(String tag, Object msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, Object msg, Throwable t) {
        error(tag, msg, t);
    }

    /**
     * Unlike the other three-argument methods, this one logs at debug level, not error level.
     */
    public static void log(String tag, Object msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

}
