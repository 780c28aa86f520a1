/*
 * Turns millisecond timestamps into date strings and tests whether one lies within the last 24
 * hours. Each format method builds a new SimpleDateFormat per call with the default locale and
 * time zone, so calls share no formatter.
 */
package com.garnorio.ccpay.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {
    private static ThreadLocal<DateFormat> threadLocalFormat = new DateFormatThreadLocal("yyyy-MM-dd HH:mm:ss");

    /**
     * 格式化时间
     */
    public static String formatTime(long longTime, String pattern) {
        Date date = new Date(longTime);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 判断是否在一天内
     */
    public static boolean isWithinOneDay(long createTime) {
        long now = System.currentTimeMillis();
        long nowDiff = now - createTime;
        // True only when 0 < now - createTime ≤ 86,400,000 ms; a timestamp equal to now or in the
        // future gives false.
        return nowDiff <= 1000 * 60 * 60 * 24 && nowDiff > 0;
    }

    /**
     * 格式化全日期
     */
    public static String formatFullDateTime(long atLongTime) {
        // 格式化时间
        GregorianCalendar localTime = new GregorianCalendar();
        localTime.setTimeInMillis(atLongTime);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Same output as formatDateTime, reached through a calendar set to the same instant.
        return format.format(localTime.getTime());
    }

    /**
     * 格式化日期
     */
    public static String formatDate(long longDate) {
        return formatTime(longDate, "yyyy-MM-dd");
    }

    /**
     * 格式化日期时间
     */
    public static String formatDateTime(long longTime) {
        return formatTime(longTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化精确的时间
     */
    public static String formatShortDateTime(long longDate) {
        return formatTime(longDate, "MM-dd HH:mm");
    }
}
