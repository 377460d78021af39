package com.evvotro.xzqb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示: 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"
 */
public class DateFormatter {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String format(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(millis));
    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" text; other text comes back unchanged. */
    public static String formatDate(String dateTime) {
        if (dateTime == null) return "";
        try {
            return formatDate(new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime).getTime());
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
