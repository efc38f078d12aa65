/*
 * Formats a message time relative to now. Less than a minute gives 刚刚 and less than an hour gives
 * minutes ago. Otherwise the calendar day and year decide between a clock time, yesterday, a
 * month-day form and a full date.
 */
package com.belrara.tuitui.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示: 刚刚 / N分钟前 / today HH:mm / 昨天 HH:mm / MM-dd HH:mm this year / yyyy-MM-dd.
 */
public class DateUtils {

    public static String getTimestampString(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        // A date in the future has a negative diff, so it skips both relative forms and falls
        // through to the calendar rules.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        // Days are compared only within one year. For example, Dec 31 seen on Jan 1 is a different
        // year and is shown as yyyy-MM-dd, not as 昨天.
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        String pattern;
        if (sameYear && dayDiff == 0) {
            pattern = "HH:mm";
        } else if (sameYear && dayDiff == 1) {
            pattern = "昨天 HH:mm";
        } else if (sameYear) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
