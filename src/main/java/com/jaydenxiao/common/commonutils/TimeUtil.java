package com.jaydenxiao.common.commonutils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date formatting and the week ranges of the task calendars. Weeks run Monday to Sunday.
 */
public class TimeUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    /** Day of the month without a leading zero, e.g. "5". */
    public static final String dateFormatD2 = "d";

    /** Patterns tried, in order, when reading a date from text. */
    private static final String[] PARSE_FORMATS = {dateFormatYMDHMS, dateFormatYMDHM, dateFormatYMD};

    /** Now, in the given format. */
    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /** Now, in the given format. */
    public static String getCurrentTime(String format) {
        return getStringByFormat(new Date(), format);
    }

    /** The date in the given format; null gives "". */
    public static String getStringByFormat(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat on each call, because one is not thread-safe. Locale.CHINA
        // affects only month and day names; the zone is the device's.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * A date written as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" rewritten in
     * the given format, e.g. ("2023-04-09 10:20:30", "yyyy-MM-dd") gives "2023-04-09". Null or
     * empty text gives ""; text that is no such date comes back unchanged.
     */
    public static String getStringByFormat(String strDate, String format) {
        if (TextUtils.isEmpty(strDate)) {
            return "";
        }
        Date date = parse(strDate);
        // Unreadable text comes back as given, so callers can't tell a failed parse from a success
        // by the result.
        return date == null ? strDate : getStringByFormat(date, format);
    }

    /** Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" date. */
    public static long dateToStamp(String s) throws ParseException {
        // Only the full pattern is read, and leniently: text without seconds throws
        // ParseException, and "2023-13-01 00:00:00" rolls into the next January.
        return new SimpleDateFormat(dateFormatYMDHMS, Locale.CHINA).parse(s).getTime();
    }

    /** Monday 00:00:00 and Sunday 23:59:59 of the week of date. */
    public static Date[] getTimeInterval(Date date) {
        Calendar monday = startOfWeek(date);
        Calendar sunday = (Calendar) monday.clone();
        // Sunday ends at its last millisecond, so a range test with !after(end) takes in all of
        // Sunday.
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        sunday.set(Calendar.HOUR_OF_DAY, 23);
        sunday.set(Calendar.MINUTE, 59);
        sunday.set(Calendar.SECOND, 59);
        sunday.set(Calendar.MILLISECOND, 999);
        return new Date[]{monday.getTime(), sunday.getTime()};
    }

    /** Monday and Sunday of the week that is weeks weeks after the week of date (1 = next week). */
    public static Date[] getNextMonday(Date date, int weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding whole weeks keeps the weekday, so the week found lies that many weeks on; a
        // negative value goes back.
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);
        return getTimeInterval(calendar.getTime());
    }

    /** Every day from begin to end, both included, each at the time of day of begin. */
    public static List<Date> findDates(Date begin, Date end) {
        List<Date> dates = new ArrayList<>();
        if (begin == null || end == null) {
            return dates;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(begin);
        // !after(end) includes end, and begin after end gives an empty list. E.g. Monday 09:00 to
        // Sunday 08:00 gives six days, since Sunday 09:00 is after end.
        while (!calendar.getTime().after(end)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    private static Calendar startOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is the last day of the week, not the first
        int fromMonday = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // E.g. a Wednesday goes back 2 days (4 - 2) and a Sunday goes back 6. This holds whatever
        // first day of week the Calendar's locale uses.
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Date parse(String text) {
        for (String pattern : PARSE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict, so "2023-02-30" fails every pattern instead of rolling into March.
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
