/*
 * Formats the current date and answers calendar questions about the current month, each call using
 * a fresh Calendar in the default time zone and locale.
 */
package com.galronor.kezhiphone.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils2 {

    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        return format.format(calendar.getTime());
    }

    public static String getCurrentYearMonth() {
        // The month is not zero-padded, so a single-digit month appears as one digit between the
        // year and month characters.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月");
        Calendar calendar = Calendar.getInstance();
        return format.format(calendar.getTime());
    }

    public static int getMaxDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getCurrentYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Calendar calendar = Calendar.getInstance();
        return format.format(calendar.getTime());
    }

    public static String getDateOfDay(int day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // A day past the end of this month returns an empty string; for example, day 31 in a
        // 30-day month gives "". Day 0 or below is not rejected, and the lenient Calendar rolls it
        // back into the previous month.
        if (day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            return format.format(calendar.getTime());
        }
        return "";
    }

    public static int getFirstDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Returns the weekday of the 1st of the current month as a Calendar constant, from 1 for
        // Sunday to 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
