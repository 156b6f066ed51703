/*
 * Converts between Calendar, Date, epoch-millisecond and text forms of dates, counts day and time
 * gaps, and produces Chinese weekday, relative-day and holiday labels. Parsing goes through
 * getCalendar, which dispatches on the input type and, for text, tries getCalendarByPattern with
 * one or more patterns before reading the text as epoch milliseconds. Formatting either builds
 * zero-padded strings by hand or uses SimpleDateFormat, several helpers in the GMT+8 zone. The
 * public static fields tslgapm, hasServerTime and tss are mutable shared state that this class
 * only reads, and they shift what counts as the current time. Most calendars come from
 * CalendarUtils.getCalendarInstance and are set non-lenient, so invalid field values fail instead
 * of rolling over.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期相关工具类
 */
public class DateTimeUtils {
    /**
     * Log tag passed to LogWriter when pattern parsing or resource loading fails.
     */
    public static final String TAG = "DateTimeUtils";

    /**
     * Field selectors for getFieldStringFromCalendar; each maps to a fixed substring of the
     * "yyyy-MM-dd HH:mm:ss" text built by formatCalendarToDateTimeString.
     */
    public static final int DATETIME_FIELD_DATE = 0; // yyyy-MM-dd
    public static final int DATETIME_FIELD_DATEWITHOUTYEAR = 1; // MM-dd
    public static final int DATETIME_FIELD_YEAR = 2; // yyyy
    public static final int DATETIME_FIELD_MONTH = 3; // MM
    public static final int DATETIME_FIELD_DAYOFMONTH = 4; // dd
    public static final int DATETIME_FIELD_TIME = 5; // HH:mm:ss
    public static final int DATETIME_FIELD_TIMEWITHOUTSECOND = 6; // HH:mm
    public static final int DATETIME_FIELD_HOUROFDAY = 7; // HH
    public static final int DATETIME_FIELD_MINUTE = 8; // mm
    public static final int DATETIME_FIELD_SECOND = 9; // ss
    public static final int DATETIME_FIELD_DATETIMEWITHOUTSECOND = 10; // yyyy-MM-dd HH:mm
    public static final int DATETIME_FIELD_DATEWITHOUTDAY = 11; // yyyy-MM
    public static final int DATETIME_FIELD_YEAR_SHORT = 12; // yy
    /**
     * getFieldStringFromCalendar has no case for this value, so passing it there yields an empty
     * string.
     */
    public static final int DATETIME_FIELD_REFERSH = 20;
    /**
     * Millisecond offset added to the device clock by the getCurrentDateTime family, only while
     * hasServerTime is true; a positive value moves the current time later.
     */
    public static long tslgapm = 0;
    /**
     * Text that getCurrentServerDate converts through getCalendar; while it is null that method
     * returns null.
     */
    public static String tss;
    /**
     * Gate for applying tslgapm; while it keeps its default false, every current-time method
     * returns plain device time.
     */
    public static boolean hasServerTime = false;

    // 格式：年－月－日 小时 : 分钟 : 秒
    public static final String yyyyMMdd = "yyyyMMdd";
    public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String MM_Yue_dd_Ri = "MM月dd日";
    public static final String MMDD = "MM/dd";
    public static final String MM_yy = "MM/yy";
    public static final String HH_mm_ss = "HH:mm:ss";
    public static final String yyyy_Nian_MM_Yue_dd_Ri = "yyyy年MM月dd日";

    /**
     * 86,400,000 ms; the int product fits in an int, so nothing overflows before it widens to
     * long.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60 * 1000;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;

    /**
     * getCalendar tries these in this order for plain text. SimpleDateFormat.parse(String) may
     * stop before the end of the text, so the longer patterns come first; a shorter pattern placed
     * first would accept a full date-time and drop its time part.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};

    /**
     * LT, EQ and GT match compareCalendar's -1, 0 and 1. IN06 is both the hour bound in
     * isOvertime12 and that method's separate return value.
     */
    public static class Time {
        public static final int LT = -1;
        public static final int EQ = 0;
        public static final int GT = 1;
        public static final int IN06 = 6;
    }

    /**
     * Pairs a day with a flag; genWeekendHolidays sets the flag true for days in its first group
     * and false for days in its second.
     */
    public static class WeekendHolidayBean {
        private Calendar key;
        private boolean isHoliday;

        public Calendar getKey() {
            return key;
        }

        public void setKey(Calendar key) {
            this.key = key;
        }

        public boolean isHoliday() {
            return isHoliday;
        }

        public void setHoliday(boolean isHoliday) {
            this.isHoliday = isHoliday;
        }
    }

    /**
     * Zeroes the time-of-day fields in place, so the caller's calendar is changed while its date
     * stays the same.
     */
    public static void cleanCalendarTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    //获取生日与当前日期的时间距离（天数），这里用到的就是android日期时间中最常用的一个方法毫秒
    public static int getBirthIntervalDays(final Calendar d1, final Calendar d2) {
        if (d1 == null || d2 == null) {
            throw new IllegalArgumentException();
        }
        final long m1 = d1.getTimeInMillis();
        // add 3600000(1 h)
        final long m2 = d2.getTimeInMillis() + (60 * 60 * 1000);
        // Integer division truncates partial days, and Math.abs keeps the result non-negative.
        final long td = Math.abs(m2 - m1) / (ONE_DAY);
        return (int) td;
    }

    /**
     * Returns the converted src, or fallback when src is null or conversion throws. The fallback
     * is set non-lenient in place and returned as the same object.
     */
    public static <T> Calendar getCalendar(final T src, final Calendar fallback) {
        try {
            if (src != null) {
                return getCalendar(src);
            }
        } catch (final Exception e) {
        }

        fallback.setLenient(false);
        return fallback;
    }

    /**
     * Turns a Calendar, Date, Long or String into a fresh non-lenient calendar. Null gives null
     * and any other type throws IllegalArgumentException. A Calendar input passes on only its
     * instant, not its time zone or other settings.
     */
    public static <T> Calendar getCalendar(final T src) {
        Calendar dst = CalendarUtils.getCalendarInstance();
        dst.setLenient(false);

        if (src == null) {
            dst = null;
        } else if (src instanceof Calendar) {
            dst.setTimeInMillis(((Calendar) src).getTimeInMillis());
        } else if (src instanceof Date) {
            dst.setTime((Date) src);
        } else if (src instanceof Long) {
            dst.setTimeInMillis(((Long) src).longValue());
        } else if (src instanceof String) {
            String nSrc = (String) src;
            try {
                // Text containing a four-digit year, 年, month, 月, day and 日 is first normalised by
                // fixDateString and parsed with the single pattern "yyyy-MM-dd". For example,
                // "yyyy年3月5日" becomes "yyyy-03-05".
                String regex = "\\d{4}年\\d{1,2}月\\d{1,2}日";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(nSrc);
                if (m.find()) {
                    nSrc = fixDateString(nSrc);
                    dst = getCalendarByPattern(nSrc, "yyyy-MM-dd");
                } else {
                    dst = getCalendarByPatterns(nSrc, PATTERNS);
                }
            } catch (final Exception e) {
                try {
                    dst.setTimeInMillis(Long.valueOf(nSrc));
                } catch (final NumberFormatException ne) {
                    throw new IllegalArgumentException(ne);
                }
            }
        } else {
            throw new IllegalArgumentException();
        }

        return dst;
    }

    /**
     * @param date 日期字符串
     * @return 格式为yyyy-M-d的日期转换位yyyy-MM-dd
     */
    private static String fixDateString(String date) {
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(date)) {

            // Splitting on 年, 月 and 日 yields year, month and day; if none of those characters
            // appear, the text is split on '-' instead. Fewer than three parts makes the loop
            // below throw ArrayIndexOutOfBoundsException.
            String[] dateArray = date.split("[年月日]");
            if (dateArray.length == 1) {
                dateArray = date.split("-");
            }

            // Adds a leading zero to any one-character part, so month "3" becomes "03"; longer
            // parts stay as they are.
            for (int i = 0; i < 3; i++) {
                if (dateArray[i].length() == 1) {
                    dateArray[i] = "0" + dateArray[i];
                }
            }

            // Any text after 日 forms a fourth part and is dropped here.
            date = dateArray[0] + "-" + dateArray[1] + "-" + dateArray[2];
        }
        return date;
    }

    /**
     * Builds "yyyy-MM-dd HH:mm:ss" by hand, adding 1 to the zero-based MONTH and zero-padding
     * month, day, hour, minute and second. The year is not padded, so the fixed offsets used by
     * getFieldStringFromCalendar hold only for four-digit years.
     */
    public static String formatCalendarToDateTimeString(final Calendar aTime) {
        String date = String.valueOf(aTime.get(Calendar.YEAR)) + "-";
        // MONTH 2 becomes 3 and is written "03"; MONTH 10 becomes 11 and is written as is.
        if (aTime.get(Calendar.MONTH) + 1 < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        } else {
            date = date + String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        }
        if (aTime.get(Calendar.DAY_OF_MONTH) < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.DATE));
        } else {
            date = date + String.valueOf(aTime.get(Calendar.DATE));
        }
        date = date + " ";
        if (aTime.get(Calendar.HOUR_OF_DAY) < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.HOUR_OF_DAY)) + ":";
        } else {
            date = date + String.valueOf(aTime.get(Calendar.HOUR_OF_DAY)) + ":";
        }
        if (aTime.get(Calendar.MINUTE) < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.MINUTE)) + ":";
        } else {
            date = date + String.valueOf(aTime.get(Calendar.MINUTE)) + ":";
        }
        if (aTime.get(Calendar.SECOND) < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.SECOND));
        } else {
            date = date + String.valueOf(aTime.get(Calendar.SECOND));
        }
        return date;
    }

    /**
     * Same date part as formatCalendarToDateTimeString, ending after the zero-padded day.
     */
    public static String formatCalendarToDateString(final Calendar aTime) {
        String date = String.valueOf(aTime.get(Calendar.YEAR)) + "-";
        if (aTime.get(Calendar.MONTH) + 1 < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        } else {
            date = date + String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        }
        if (aTime.get(Calendar.DAY_OF_MONTH) < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.DATE));
        } else {
            date = date + String.valueOf(aTime.get(Calendar.DATE));
        }
        return date;
    }

    /**
     * 转换Calendar对象为以tag分隔的年月日字符串
     *
     * @param aTime Calendar
     * @param tag   分隔符
     * @return 指定日期的字符串
     */
    public static String formatCalendarToDateString(final Calendar aTime, String tag) {
        // tag serves as both separators, so "/" gives "yyyy/MM/dd" and an empty tag gives
        // "yyyyMMdd".
        String date = String.valueOf(aTime.get(Calendar.YEAR)) + tag;
        if (aTime.get(Calendar.MONTH) + 1 < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.MONTH) + 1) + tag;
        } else {
            date = date + String.valueOf(aTime.get(Calendar.MONTH) + 1) + tag;
        }
        if (aTime.get(Calendar.DAY_OF_MONTH) < 10) {
            date = date + "0" + String.valueOf(aTime.get(Calendar.DATE));
        } else {
            date = date + String.valueOf(aTime.get(Calendar.DATE));
        }
        return date;
    }

    /**
     * 获取Calendar中固定域的时间字符串
     */
    public static String getFieldStringFromCalendar(final Calendar aCalendar, final int field) {
        // Formats the whole calendar once and cuts a fixed span out of "yyyy-MM-dd HH:mm:ss":
        // indexes 0–3 are the year, 5–6 the month, 8–9 the day, 11–12 the hour, 14–15 the minute
        // and 17–18 the second. Unknown field values return "".
        String ret = "";
        switch (field) {
            case DATETIME_FIELD_DATE: // yyyy-MM-dd
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 10);
                break;
            case DATETIME_FIELD_DATEWITHOUTYEAR: // MM-dd
                ret = formatCalendarToDateTimeString(aCalendar).substring(5, 10);
                break;
            case DATETIME_FIELD_YEAR: // yyyy
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 4);
                break;
            case DATETIME_FIELD_MONTH: // MM
                ret = formatCalendarToDateTimeString(aCalendar).substring(5, 7);
                break;
            case DATETIME_FIELD_DAYOFMONTH: // dd
                ret = formatCalendarToDateTimeString(aCalendar).substring(8, 10);
                break;
            case DATETIME_FIELD_TIME: // HH:mm:ss
                ret = formatCalendarToDateTimeString(aCalendar).substring(11, 19);
                break;
            case DATETIME_FIELD_TIMEWITHOUTSECOND: // HH:mm
                ret = formatCalendarToDateTimeString(aCalendar).substring(11, 16);
                break;
            case DATETIME_FIELD_HOUROFDAY: // HH
                ret = formatCalendarToDateTimeString(aCalendar).substring(11, 13);
                break;
            case DATETIME_FIELD_MINUTE: // mm
                ret = formatCalendarToDateTimeString(aCalendar).substring(14, 16);
                break;
            case DATETIME_FIELD_SECOND: // ss
                ret = formatCalendarToDateTimeString(aCalendar).substring(17, 19);
                break;
            case DATETIME_FIELD_DATETIMEWITHOUTSECOND: // yyyy-MM-dd HH:mm
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 16);
                break;
            case DATETIME_FIELD_DATEWITHOUTDAY: // yyyy-MM
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 7);
                break;
            case DATETIME_FIELD_YEAR_SHORT: // yy
                ret = formatCalendarToDateTimeString(aCalendar).substring(2, 4);
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Parses with Locale.US and non-lenient parsing, so an out-of-range part such as month 13
     * fails. Every failure, including a null text or pattern, is rethrown as
     * IllegalArgumentException carrying its cause.
     */
    public static Calendar getCalendarByPattern(final String dateTimeStr, final String patternStr) {
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat(patternStr, Locale.US);
            sdf.setLenient(false);

            final Date d = sdf.parse(dateTimeStr);
            final Calendar c = CalendarUtils.getCalendarInstance();
            c.setLenient(false);
            c.setTimeInMillis(d.getTime());

            return c;
        } catch (final Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns the result of the first pattern that parses and logs each rejected one through
     * LogWriter. An empty array, or failure of every pattern, ends in IllegalArgumentException
     * with no cause.
     */
    public static Calendar getCalendarByPatterns(final String dateTimeStr, final String[] patternStr) {
        for (final String string : patternStr) {
            try {
                return getCalendarByPattern(dateTimeStr, string);
            } catch (final Exception e) {
                LogWriter.logException(TAG, "", e);
            }
        }

        throw new IllegalArgumentException();
    }

    /**
     * 获取当前日期和时间
     */
    public static Calendar getCurrentDateTime() {
        // Device time, shifted by tslgapm when hasServerTime is set.
        Calendar now = CalendarUtils.getCalendarInstance();
        now.setLenient(false);
        if (hasServerTime) {
            now.setTimeInMillis(now.getTimeInMillis() + tslgapm);
        }
        return now;
    }

    /**
     * 获取前一天的当前日期和时间
     */
    public static Calendar getCurrentDateTimeForGloal() {
        // Moves back one calendar day, then applies the same server shift as getCurrentDateTime.
        Calendar now = CalendarUtils.getCalendarInstance();
        now.add(Calendar.DAY_OF_MONTH, -1);
        now.setLenient(false);
        if (hasServerTime) {
            now.setTimeInMillis(now.getTimeInMillis() + tslgapm);
        }
        return now;
    }

    /**
     * 获取当前日期和时间减去6小时
     */
    public static Calendar getCurrentDateTimeForMorning() {
        // Six hours earlier than getCurrentDateTime, so between 00:00 and 06:00 the date part
        // still shows the previous day.
        Calendar now = CalendarUtils.getCalendarInstance();
        now.add(Calendar.HOUR_OF_DAY, -6);
        now.setLenient(false);
        if (hasServerTime) {
            now.setTimeInMillis(now.getTimeInMillis() + tslgapm);
        }
        return now;
    }

    public static Calendar getCurrentServerDate() {
        // Returns null while tss is null; text that getCalendar cannot read throws
        // IllegalArgumentException.
        return getCalendar(tss);
    }

    /**
     * 返回当前日期 indate 之前为负之后为正
     */
    public static Calendar getDateAdd(Calendar indate, int i) {
        // Works on a clone, so indate stays unchanged. A negative i moves back, and Calendar.add
        // carries the change across month and year ends.
        if (indate == null) {
            return null;
        }
        Calendar c = (Calendar) indate.clone();
        c.add(Calendar.DATE, i);
        return c;
    }

    /**
     * Calculate time interval between two dates
     *
     * @param from     Calendar
     * @param to       Calendar
     * @param interval the unit of time
     * @return time interval between two dates
     */
    public static long getIntervalTimes(final Calendar from, final Calendar to, final long interval) {
        // Divides the absolute millisecond gap by interval with truncation, so 90 minutes with
        // ONE_HOUR gives 1. A zero interval throws ArithmeticException.
        if (from == null || to == null) {
            throw new IllegalArgumentException();
        }

        final long fromTime = from.getTimeInMillis();
        final long toTime = to.getTimeInMillis();
        return Math.abs(fromTime - toTime) / interval;
    }

    /**
     * Truncates both arguments to midnight in place before counting whole days, so the caller's
     * calendars lose their time of day.
     */
    public static long getIntervalTimes(Calendar from, Calendar to) {
        if (from == null || to == null) {
            throw new IllegalArgumentException();
        }
        cleanCalendarTime(from);
        cleanCalendarTime(to);
        return getIntervalTimes(from, to, ONE_DAY);
    }

    /**
     * Returns 0 when either text is null. Text that does not fit pattern makes
     * getCalendarByPattern throw IllegalArgumentException.
     */
    public static int getIntervalDays(String startdate, String enddate, String pattern) {
        int betweenDays = 0;
        if (startdate != null && enddate != null) {
            Calendar d1 = getCalendarByPattern(startdate, pattern);
            Calendar d2 = getCalendarByPattern(enddate, pattern);
            betweenDays = getIntervalDays(d1, d2);
        }
        return betweenDays;
    }

    /**
     * 根据起始日期和终止日期计算中间天数
     */
    public static int getIntervalDays(final Calendar from, final Calendar to) {
        // Copies only the year, month and day of each argument onto fresh midnight calendars, so
        // time of day never affects the count: 23:00 one day and 01:00 the next give 1. Math.abs
        // makes argument order irrelevant.
        Calendar c1 = CalendarUtils.getCalendarInstance();
        c1.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from
                .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c1.set(Calendar.MILLISECOND, 0);
        Calendar c2 = CalendarUtils.getCalendarInstance();
        c2.set(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to
                .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c2.set(Calendar.MILLISECOND, 0);
        long a = c1.getTimeInMillis();
        long b = c2.getTimeInMillis();
        long bt = Math.abs(a - b);
        final long interval = ONE_DAY;
        return (int) (bt / (interval));
    }

    /**
     * <p>
     * desc:计算火车时间间隔天数
     * </p>
     *
     * @return (次日)(第三日)()
     */
    public static String getIntervalDaysForRailway(String startdate, String totalTime) {
        // Reports whether a trip that leaves at startdate ("HH:mm") and lasts totalTime ends one
        // or two calendar days later. Today's date serves only as the anchor.
        String ret = "";
        if (startdate != null && totalTime != null) {
            String[] startdates = startdate.split(":");

            Calendar startCalendar = CalendarUtils.getCalendarInstance();
            // startdate needs at least two numeric parts separated by ':'; otherwise the index
            // access or parseInt throws.
            startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startdates[0]));
            startCalendar.set(Calendar.MINUTE, Integer.parseInt(startdates[1]));
            Calendar endCalendar = (Calendar) startCalendar.clone();

            // All three groups are optional, so find() always succeeds. Text that does not begin
            // with a day, hour or minute count matches empty at index 0, adds nothing and ends
            // with "".
            String patternStr = "((\\d+)天)?((\\d+)小时)?((\\d+)分)?";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(totalTime);
            if (matcher.find()) {
                String day = matcher.group(2);
                if (!TextUtils.isEmpty(day)) {
                    endCalendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                }

                String hour = matcher.group(4);
                if (!TextUtils.isEmpty(hour)) {
                    endCalendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                }
                String minute = matcher.group(6);
                if (!TextUtils.isEmpty(minute)) {
                    endCalendar.add(Calendar.MINUTE, Integer.parseInt(minute));
                }

                // A start of "22:30" with "3小时" ends at 01:30 the next day, so days is 1 and the
                // result is "(次日)". Zero days, or more than two, fall through to "".
                long days = getIntervalDays(startCalendar, endCalendar);
                if (days == 1) {
                    return "(次日)";
                } else if (days == 2) {
                    return "(第三日)";
                }
            }
        }
        return ret;
    }

    /**
     * 根据Calendar 得到 周几(日期为 周一 周二)
     */
    public static String getWeekDayFromCalendar(final Calendar cal) {
        // Maps DAY_OF_WEEK to the short 周 form; null input throws IllegalArgumentException.
        if (cal == null) {
            throw new IllegalArgumentException();
        }
        final int tag = cal.get(Calendar.DAY_OF_WEEK);
        String s;
        switch (tag) {
            case Calendar.SUNDAY:
                s = "周日";
                break;
            case Calendar.MONDAY:
                s = "周一";
                break;
            case Calendar.TUESDAY:
                s = "周二";
                break;
            case Calendar.WEDNESDAY:
                s = "周三";
                break;
            case Calendar.THURSDAY:
                s = "周四";
                break;
            case Calendar.FRIDAY:
                s = "周五";
                break;
            case Calendar.SATURDAY:
                s = "周六";
                break;
            default:
                throw new NullPointerException();
        }
        return s;
    }

    /**
     * 根据Calendar 得到 周几(日期为 星期一 星期二)
     */
    public static String getWeekDayFromCalendar1(final Calendar cal) {
        // Same mapping as getWeekDayFromCalendar, but in the 星期 form, with Sunday written 星期天.
        if (cal == null) {
            throw new IllegalArgumentException();
        }
        final int tag = cal.get(Calendar.DAY_OF_WEEK);
        String s;
        switch (tag) {
            case Calendar.SUNDAY:
                s = "星期天";
                break;
            case Calendar.MONDAY:
                s = "星期一";
                break;
            case Calendar.TUESDAY:
                s = "星期二";
                break;
            case Calendar.WEDNESDAY:
                s = "星期三";
                break;
            case Calendar.THURSDAY:
                s = "星期四";
                break;
            case Calendar.FRIDAY:
                s = "星期五";
                break;
            case Calendar.SATURDAY:
                s = "星期六";
                break;
            default:
                throw new IllegalArgumentException();
        }
        return s;
    }

    /**
     * 获得选中日期显示成周几 ： 如果是当前日期 或 明天分别显示 今天和明天 ，其他显示 周几
     */
    public static String getShowWeekDay(Calendar currSelectedDate, boolean isGlobalDate) {
        // Today and tomorrow are judged by date only against the device clock, without the server
        // offset. When isGlobalDate is true, the plain weekday is returned.
        String weekDay = getWeekDayFromCalendar(currSelectedDate);
        if (!isGlobalDate) {
            if (compareCalendar(currSelectedDate, CalendarUtils.getCalendarInstance()) == 0) {
                weekDay = "今天";
            } else {
                Calendar tmp = CalendarUtils.getCalendarInstance();
                tmp.add(Calendar.DATE, 1);
                if (compareCalendar(currSelectedDate, tmp) == 0) {
                    weekDay = "明天";
                }
            }
        }
        return weekDay;
    }

    /**
     * 获得选中日期显示成周几 ： 如果是当前日期 或 明天后天分别显示 今天和明天 ，其他显示 周几
     */
    public static String getShowDayNormal(Calendar currSelectedDate) {
        // Like getShowWeekDay, but tmp is advanced a second time so the day after tomorrow is also
        // labelled 后天.
        String weekDay = getWeekDayFromCalendar(currSelectedDate);

        if (compareCalendar(currSelectedDate, CalendarUtils.getCalendarInstance()) == 0) {
            weekDay = "今天";
        } else {
            Calendar tmp = CalendarUtils.getCalendarInstance();
            tmp.add(Calendar.DATE, 1);
            if (compareCalendar(currSelectedDate, tmp) == 0) {
                weekDay = "明天";
            } else {
                tmp.add(Calendar.DATE, 1);
                if (compareCalendar(currSelectedDate, tmp) == 0) {
                    weekDay = "后天";
                }
            }
        }
        return weekDay;
    }

    /**
     * Zero-pads values below 10, so 7 gives "07" and 12 gives "12".
     */
    public static String getAlignedTime(final int time) {
        String timeStr;
        if (time < 10) {
            timeStr = "0" + time;
        } else {
            timeStr = String.valueOf(time);
        }
        return timeStr;
    }

    /**
     * 是否闰年
     *
     * @param date 日期字符串
     * @return true or false
     */
    public static boolean isLeapyear(String date) {
        // Reads the year from the first four characters only when the text contains '-', or both 年
        // and 月; any other text returns false. A non-numeric prefix throws NumberFormatException.
        if ((date.contains("-")) || (date.contains("年") && date.contains("月"))) {
            String year = date.substring(0, 4);
            int yeatInt = Integer.parseInt(year);
            // Leap when divisible by 400, or by 4 but not by 100: 2000 is a leap year, 1900 is
            // not.
            return (yeatInt % 100 == 0 && yeatInt % 400 == 0) || (yeatInt % 100 != 0 && yeatInt % 4 == 0);
        }
        return false;
    }

    public static boolean isRefersh(long beforeTime) {
        // Uses a default gap of 20 minutes.
        return isRefersh(20 * ONE_MINUTE, beforeTime);
    }

    public static boolean isRefersh(long gap, long beforeTime) {
        // Compares against device time, so tslgapm is not applied; the result is true once at
        // least gap milliseconds have passed since beforeTime.
        long nowTime = new Date().getTime();
        if (nowTime - beforeTime >= gap) {
            return true;
        }
        return false;
    }

    public static String printCalendarByPattern(Calendar c, String patternStr) {
        // Formats in the formatter's default time zone with Locale.US, and accepts any
        // SimpleDateFormat pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(patternStr, Locale.US);
        sdf.setLenient(false);
        return sdf.format(new Date(c.getTimeInMillis()));
    }

    public static HashMap<Calendar, String> genHolidays() {
        // Keys come from getCalendar and are non-lenient midnight calendars. Calendar.equals and
        // hashCode also compare settings such as leniency and time zone, so a lookup key must be
        // built the same way, not just fall on the same day.
        HashMap<Calendar, String> holidays = new HashMap<Calendar, String>();
        Calendar c = getCalendar("2015-01-01");
        holidays.put(c, "元旦");
        c = getCalendar("2015-02-19");
        holidays.put(c, "春节");
        c = getCalendar("2015-04-05");
        holidays.put(c, "清明");
        c = getCalendar("2015-05-01");
        holidays.put(c, "劳动节");
        c = getCalendar("2015-06-20");
        holidays.put(c, "端午");
        c = getCalendar("2015-09-27");
        holidays.put(c, "中秋");
        c = getCalendar("2015-10-01");
        holidays.put(c, "国庆节");
        c = getCalendar("2016-01-01");
        holidays.put(c, "元旦");
        c = getCalendar("2016-02-08");
        holidays.put(c, "春节");
        return holidays;
    }

    /**
     * 周末和节假日。true是节假日 , false是补假日
     */
    public static List<WeekendHolidayBean> genWeekendHolidays() {
        List<WeekendHolidayBean> weekendHolidays = new ArrayList<DateTimeUtils.WeekendHolidayBean>();
        // The days in this first string are added with the flag true, and those in the second
        // string with false, so a day listed in both would appear twice.
        String strWeekendholdays = "2015-01-01|2015-01-02|2015-01-03|";
        strWeekendholdays += "2015-02-18|2015-02-19|2015-02-20|2015-02-21|2015-02-22|2015-02-23|2015-02-24|";
        strWeekendholdays += "2015-04-04|2015-04-05|2015-04-06|";
        strWeekendholdays += "2015-05-01|2015-05-02|2015-05-03|";
        strWeekendholdays += "2015-06-20|2015-06-21|2015-06-22|";
        strWeekendholdays += "2015-09-03|2015-09-04|2015-09-05|2015-09-26|2015-09-27|";
        strWeekendholdays += "2015-10-01|2015-10-02|2015-10-03|2015-10-04|2015-10-05|2015-10-06|2015-10-07";
        // split drops trailing empty strings, and the length check below skips any empty entry
        // left between separators.
        String[] tempArrayDays = strWeekendholdays.split("\\|");
        Calendar c;
        for (int i = 0; i < tempArrayDays.length; i++) {
            if (tempArrayDays[i] != null && tempArrayDays[i].length() > 0) {
                c = getCalendar(tempArrayDays[i]);

                WeekendHolidayBean object = new WeekendHolidayBean();
                object.setKey(c);
                object.setHoliday(true);
                weekendHolidays.add(object);
            }
        }

        strWeekendholdays = "2015-01-04|2015-02-15|2015-02-28|2015-09-06|2015-10-10|";
        tempArrayDays = strWeekendholdays.split("\\|");
        for (int i = 0; i < tempArrayDays.length; i++) {
            if (tempArrayDays[i] != null && tempArrayDays[i].length() > 0) {
                c = getCalendar(tempArrayDays[i]);

                WeekendHolidayBean object = new WeekendHolidayBean();
                object.setKey(c);
                object.setHoliday(false);
                weekendHolidays.add(object);
            }
        }
        return weekendHolidays;
    }

    /**
     * 周末和节假日,true是节假日 , false是补假日
     */
    public static Map<Calendar, Boolean> genWeekendHolidaysForFlight() {
        // Map form used for flights; because the second loop runs last, a day listed in both
        // strings would end up false.
        Map<Calendar, Boolean> weekendHolidays = new HashMap<Calendar, Boolean>();
        String weekend = "2015-01-01|2015-01-02|2015-01-03|";
        weekend += "2015-02-18|2015-02-19|2015-02-20|2015-02-21|2015-02-22|2015-02-23|2015-02-24|";
        weekend += "2015-04-04|2015-04-05|2015-04-06|";
        weekend += "2015-05-01|2015-05-02|2015-05-03|";
        weekend += "2015-06-20|2015-06-21|2015-06-22|";
        weekend += "2015-09-26|2015-09-27|";
        weekend += "2015-10-01|2015-10-02|2015-10-03|2015-10-04|2015-10-05|2015-10-06|2015-10-07";
        String[] tempArrayDays = weekend.split("\\|");
        for (String day : tempArrayDays) {
            if (day != null && day.length() > 0) {
                Calendar c = getCalendar(day);
                weekendHolidays.put(c, true);
            }
        }

        weekend = "2015-01-04|2015-02-15|2015-02-28|2015-10-10";
        tempArrayDays = weekend.split("\\|");
        for (String day : tempArrayDays) {
            if (day != null && day.length() > 0) {
                Calendar c = getCalendar(day);
                weekendHolidays.put(c, false);
            }
        }
        return weekendHolidays;
    }

    /**
     * 比较两天时间的大小。
     */
    public static int compareCalendar(Calendar c1, Calendar c2) {
        // Orders by year, then month, then day of month, reading each calendar's fields in its own
        // time zone and ignoring time of day. Returns 1, -1 or 0 and throws NullPointerException
        // on null.
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) {
            return 1;
        } else if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            return -1;
        } else {
            if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH)) {
                return 1;
            } else if (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) {
                return -1;
            } else {
                if (c1.get(Calendar.DAY_OF_MONTH) > c2.get(Calendar.DAY_OF_MONTH)) {
                    return 1;
                } else if (c1.get(Calendar.DAY_OF_MONTH) < c2.get(Calendar.DAY_OF_MONTH)) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * 计算时间间隔（年或月或天）
     *
     * @param sDate：开始时间
     * @param eDate：结束时间
     * @param type           :间隔类型（Y或y为年，M或m为月，D或d为天）
     * @return 间隔时间
     */
    public static int calInterval(Date sDate, Date eDate, String type) {
        // Returns the gap in whole years, months or days. When sDate is the later date, the two
        // are swapped for the count and the result is negated.
        Date dTest;
        boolean reversed = false;

        // compareDate orders by instant, so equal dates are not swapped.
        if (compareDate(sDate, eDate) > 0) {
            dTest = sDate;
            sDate = eDate;
            eDate = dTest;
            reversed = true;
        }

        // Uses Calendar.getInstance rather than CalendarUtils, so fields are read in the default
        // time zone.
        Calendar sCalendar = Calendar.getInstance();
        sCalendar.setTime(sDate);
        int sYears = sCalendar.get(Calendar.YEAR);
        int sMonths = sCalendar.get(Calendar.MONTH);
        int sDays = sCalendar.get(Calendar.DAY_OF_YEAR);

        Calendar eCalendar = Calendar.getInstance();
        eCalendar.setTime(eDate);
        int eYears = eCalendar.get(Calendar.YEAR);
        int eMonths = eCalendar.get(Calendar.MONTH);
        int eDays = eCalendar.get(Calendar.DAY_OF_YEAR);

        int iReturn = 0;

        // type is trimmed before the comparison; a null or unknown type falls through and gives 0.
        if (cTrim(type).equals("Y") || cTrim(type).equals("y")) {
            iReturn = (eYears - sYears);

            // Years use only the year and month fields: a start at month index 5 and an end at
            // month index 3 of the next year give 1 - 1 = 0.
            if (eMonths < sMonths) {
                iReturn--;
            }
        } else if (cTrim(type).equals("M") || cTrim(type).equals("m")) {
            // Months ignore the day, so the last day of one month and the first day of the next
            // give 1.
            iReturn = (eYears - sYears) * 12;
            iReturn += (eMonths - sMonths);
        } else if (cTrim(type).equals("D") || cTrim(type).equals("d")) {
            // Counts 365 per year crossed, plus the day-of-year difference, plus one for each leap
            // year from sYears to eYears - 1. From day 360 of a leap year to day 5 of the next:
            // 365 + (5 - 360) + 1 = 11.
            iReturn = (eYears - sYears) * 365;

            iReturn += (eDays - sDays);

            for (int i = sYears; i < eYears; i++) {
                if (isLeapYear(i)) {
                    iReturn++;
                }
            }
        }
        if (reversed) {
            iReturn = -iReturn;
        }
        return iReturn;
    }

    /**
     * 比较两个日期的大小。
     *
     * @param sDate date1
     * @param eDate date2
     * @return date1 date2 相等 返回0, date1 date2 早返回-1 ，date1 date2 晚返回1
     */
    private static int compareDate(Date sDate, Date eDate) {
        // Calendar.compareTo compares instants and returns a negative, zero or positive int; null
        // dates throw NullPointerException.
        Calendar sC = Calendar.getInstance();
        sC.setTime(sDate);
        Calendar eC = Calendar.getInstance();
        eC.setTime(eDate);
        return sC.compareTo(eC);
    }

    private static String cTrim(String tStr) {
        // Turning null into "" keeps the equals checks in calInterval from throwing.
        String ttStr = "";
        if (tStr != null) {
            ttStr = tStr.trim();
        }
        return ttStr;
    }

    private static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 400, or by 4 and not by 100.
        if (year % 400 == 0) {
            return true;
        } else if (year % 4 == 0 && year % 100 != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取特定格式时间(MM/dd)
     *
     * @param c Calendar
     * @return specific date time string
     */
    public static String getFormatedTime(final Calendar c) {
        // Formats with the default locale and time zone; null gives "".
        if (c == null) {
            return "";
        } else {
            SimpleDateFormat df = new SimpleDateFormat(MMDD);
            return df.format(c.getTime());
        }
    }

    /**
     * 获取特定格式时间(MM月dd日)
     *
     * @param str
     * @return specific date time string
     */
    public static String monthAndDay(String str) {
        // Text shorter than 19 characters gives "". Otherwise the 13 characters at indexes 6
        // through 18 must be digits holding epoch milliseconds, or parseLong throws
        // NumberFormatException.
        if (str.length() < 19) {
            return "";
        }
        Long date = Long.parseLong(str.substring(6, 19));
        Date dt = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat(MM_Yue_dd_Ri);
        // The fixed GMT+8 zone means the month and day shown do not depend on the device's time
        // zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String newDate = sdf.format(dt);
        return newDate;
    }

    /**
     * 获取特定格式时间(MM-dd 周一)
     *
     * @param str
     * @return specific date time string
     */
    public static String monthDayAndWeek(String str) {

        if (str.length() < 19) {
            return "";
        }
        // Uses the same 13-character slice and length rule as monthAndDay.
        Long date = Long.parseLong(str.substring(6, 19));
        Date dt = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String newDate = sdf.format(dt);
        // The weekday comes from a default-time-zone Calendar, while the MM-dd part uses GMT+8.
        // getWeek's text is appended with no separator.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        return newDate + DateTimeUtils.getWeek(calendar);
    }

    /**
     * 获取特定格式时间(MM-dd 周一)
     *
     * @param str
     * @return specific date time string
     */
    public static String monthDayAndWeekAll(String str) {
        // Reads the whole string as epoch milliseconds, where monthDayAndWeek reads only a slice.
        Long date = Long.parseLong(str);
        Date dt = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String newDate = sdf.format(dt);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        return newDate + DateTimeUtils.getWeek(calendar);
    }

    /**
     * 获取特定格式时间(24制)
     *
     * @param str
     * @return specific date time string
     */
    public static String hourAndMinutes(String str) {
        if (str.length() < 19) {
            return "";
        }
        // Same slice rule as monthAndDay; the hour is 24-hour, in GMT+8.
        Long date = Long.parseLong(str.substring(6, 19));
        Date dt = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String newDate = sdf.format(dt);
        return newDate;
    }

    /**
     * 获取特定格式时间(24制)
     *
     * @param str
     * @return specific date time string
     */
    public static String hourAndMinutesAll(String str) {
        // Whole-string variant of hourAndMinutes.
        Long date = Long.parseLong(str);
        Date dt = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String newDate = sdf.format(dt);
        return newDate;
    }

    /**
     * 计算时间间隔
     *
     * @param sDate 出发时间
     * @param eDate 到达时间
     * @return specific date time string
     */
    public static String calIntervalDate(String sDate, String eDate) {
        // Both strings must be at least 19 characters long, and an end before the start returns
        // "".
        if (sDate.length() < 19) {
            return "";
        }
        Long sDateLong = Long.parseLong(sDate.substring(6, 19));
        if (eDate.length() < 19) {
            return "";
        }
        Long eDateLong = Long.parseLong(eDate.substring(6, 19));
        if (eDateLong < sDateLong) {
            return "";
        }
        // Splits the gap into days, hours mod 24 and minutes mod 60, dropping seconds. A gap of
        // 90,000,000 ms is 1 day, 25 h mod 24 = 1 hour and 1,500 min mod 60 = 0, giving "历时
        // 1天1小时0分".
        return "历时   " + (eDateLong - sDateLong) / (24 * 60 * 60 * 1000) + "天"
                + ((eDateLong - sDateLong) / (60 * 60 * 1000) % 24) + "小时"
                + ((eDateLong - sDateLong) / (60 * 1000) % 60) + "分";
    }

    /**
     * 计算时间间隔
     *
     * @param sDate 出发时间
     * @param eDate 到达时间
     * @return specific date time string
     */
    public static String calIntervalDateAll(String sDate, String eDate) {
        // Whole-string variant of calIntervalDate; non-numeric text throws NumberFormatException
        // and a negative gap gives "".
        Long sDateLong = Long.parseLong(sDate);
        Long eDateLong = Long.parseLong(eDate);
        if (eDateLong < sDateLong) {
            return "";
        }
        return "历时   " + (eDateLong - sDateLong) / (24 * 60 * 60 * 1000) + "天"
                + ((eDateLong - sDateLong) / (60 * 60 * 1000) % 24) + "小时"
                + ((eDateLong - sDateLong) / (60 * 1000) % 60) + "分";
    }

    /**
     * 获取节假日和周末名称
     *
     * @param context Context
     * @return holiday name Json
     */
    public static String getHolidayAndNamesJson(Context context, int rawId) {
        // Reads the raw resource as UTF-8, trims each line and joins the lines with no line
        // breaks. Any failure returns "" and is logged only when IConfig.getDebugOn() is true.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStream is = context.getResources().openRawResource(rawId);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                stringBuffer.append(line);
            }
            if (reader != null) {
                reader.close();
            }
            if (is != null) {
                is.close();
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            if (IConfig.getDebugOn()) {
                LogWriter.logException(TAG, "load getHolidayAndNamesJson data failed", e);
            }
            return "";
        }
    }

    /**
     * 根据Calendar获取周几
     *
     * @return 周几，如周一
     */
    public static String getWeek(Calendar departDateTime) {
        // Same short 周 names as getWeekDayFromCalendar, but with no null check and "" when no case
        // matches.
        int weekDay = departDateTime.get(Calendar.DAY_OF_WEEK);
        String week = "";
        switch (weekDay) {
            case Calendar.MONDAY:
                week = "周一";
                break;
            case Calendar.TUESDAY:
                week = "周二";
                break;
            case Calendar.WEDNESDAY:
                week = "周三";
                break;
            case Calendar.THURSDAY:
                week = "周四";
                break;
            case Calendar.FRIDAY:
                week = "周五";
                break;
            case Calendar.SATURDAY:
                week = "周六";
                break;
            case Calendar.SUNDAY:
                week = "周日";
                break;
        }
        return week;
    }

    /**
     * 用于比较两个Calendar内容是否相同
     *
     * @param calendar1 calendar1
     * @param calendar2 calendar2
     * @return whether they have same content
     */
    public static boolean equalsCalendar(Calendar calendar1, Calendar calendar2) {
        // Null on either side gives false. Otherwise only the year, month and date are compared,
        // so different times on the same date count as equal.
        if (calendar1 == null) {
            return false;
        }
        if (calendar2 == null) {
            return false;
        }
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            if (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) {
                if (calendar1.get((Calendar.DATE)) == calendar2.get(Calendar.DATE)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isTimeFallInBetween(Calendar calendar, int field, int start, int end) {
        // Reads field from calendar and returns true when its value is below end; a null calendar
        // gives false.
        if (calendar != null) {
            int d = calendar.get(field);
            return d < end;
        }
        return false;
    }

    /**
     * 根据规则判断时间是否为早上0 ~ 6
     *
     * @param inCal 入住
     * @param curCal 当前
     * @return 当前时间在0~6点时返回Time.IN06，否则返回两日期的比较结果
     */
    public static int isOvertime12(Calendar inCal, Calendar curCal) {
        // When curCal's hour is below 6, the result is Time.IN06 regardless of the dates.
        // Otherwise it is compareCalendar's 1, 0 or -1 for inCal against curCal.
        int cV = compareCalendar(inCal, curCal);
        if (isTimeFallInBetween(curCal, Calendar.HOUR_OF_DAY, 0, Time.IN06)) {
            cV = Time.IN06;
        } else if (cV == Time.EQ) {
            cV = 0;
        }
        return cV;
    }

    /**
     * 是否是早上
     *
     * @param todayCalendar 今日
     * @param startCalendar 起始
     * @param endCalendar 终止
     * @return 是否是
     */
    public static boolean isTodayMorning(Calendar todayCalendar, Calendar startCalendar, Calendar endCalendar) {
        // True only when startCalendar is before todayCalendar, they are exactly one calendar day
        // apart, and today's hour is below 6. A start of yesterday at 20:00 with today at 03:00
        // gives true; endCalendar is only checked for null.
        if ((endCalendar != null) && (startCalendar.compareTo(todayCalendar) < 0)) {
            int d = getIntervalDays(startCalendar, todayCalendar);
            if (d == 1 && isTimeFallInBetween(todayCalendar,
                    Calendar.HOUR_OF_DAY, 0, Time.IN06)) {
                return true;
            }
        }
        return false;
    }
}
