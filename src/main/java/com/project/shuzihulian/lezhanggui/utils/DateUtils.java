package com.project.shuzihulian.lezhanggui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown in the filters are "yyyy-MM-dd HH:mm"; callers add ":00" before dateToStamp.
 * Stamps are epoch milliseconds.
 */
public class DateUtils {

    /**
     * A new SimpleDateFormat per call, since the class isn't thread-safe. The fixed locale keeps
     * output independent of the device language; the time zone is the device's.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getDay2() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Now, "yyyy-MM-dd HH:mm". */
    public static String getDay() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /** Today 00:00. */
    public static String getTimesmorning() {
        return format("yyyy-MM-dd", new Date()) + " 00:00";
    }

    /** Today with the hours cleared, i.e. today 00:00 (the reconciliation's default start). */
    public static String getNoHourDay() {
        return getTimesmorning();
    }

    /** This minute 7 days ago. */
    public static String get7Day() {
        Calendar calendar = Calendar.getInstance();
        // Month and year roll back as needed when the seven days cross them.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return format("yyyy-MM-dd HH:mm", calendar.getTime());
    }

    /** 23:59 of the last day of the month of the date passed. */
    public static String getLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum follows the month's length, giving 28, 29, 30 or 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format("yyyy-MM-dd", calendar.getTime()) + " 23:59";
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds. */
    public static String dateToStamp(String time) throws ParseException {
        // A string without seconds throws ParseException. Parsing is lenient, so out-of-range
        // fields roll over instead of failing.
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime());
    }

    /**
     * Epoch milliseconds, shown in the device time zone.
     */
    public static String changeTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(millis));
    }

    public static String changeTime2(long millis) {
        // Same as changeTime, but without the seconds.
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }
}
