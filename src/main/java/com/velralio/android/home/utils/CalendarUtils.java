package com.velralio.android.home.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the searches. Calendars made here are in Beijing time (GMT+08:00), the zone the hotel
 * dates are read in (HotelSearchActivity forces it on the dates a picker returns).
 */
public class CalendarUtils {

	private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * Now.
	 */
	public static Calendar getCalendarInstance() {
		return Calendar.getInstance(TIME_ZONE);
	}

	/**
	 * Today at 00:00.
	 */
	public static Calendar getToday() {
		Calendar today = getCalendarInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return today;
	}

	/**
	 * Tomorrow at 00:00.
	 */
	public static Calendar getTomorrowDay() {
		Calendar tomorrow = getToday();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		return tomorrow;
	}

	/**
	 * Yesterday at 00:00.
	 */
	public static Calendar getYesterDay() {
		Calendar yesterday = getToday();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		return yesterday;
	}

	/**
	 * Compares the days only, each read in its calendar's own zone: -1 when first is the earlier
	 * day, 0 on the same day, 1 when it is the later one.
	 */
	public static int compareDate(Calendar first, Calendar second) {
		int result = first.get(Calendar.YEAR) - second.get(Calendar.YEAR);
		if (result == 0) {
			result = first.get(Calendar.DAY_OF_YEAR) - second.get(Calendar.DAY_OF_YEAR);
		}
		return Integer.signum(result);
	}

	/**
	 * Days from start to end, times of day ignored: 1 from the 10th to the 11th, -1 the other way
	 * round.
	 */
	public static int getDaysBetween(Calendar start, Calendar end) {
		return (int) ((dayInUtc(end) - dayInUtc(start)) / DAY_MILLIS);
	}

	/**
	 * The calendar's day as midnight UTC, so that whole days differ by exactly DAY_MILLIS.
	 */
	private static long dayInUtc(Calendar calendar) {
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		day.clear();
		day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		return day.getTimeInMillis();
	}

	/**
	 * A "yyyy-MM-dd" date at 00:00, or null when the text is not one.
	 */
	public static Calendar parseCalendar(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		format.setTimeZone(TIME_ZONE);
		format.setLenient(false);
		try {
			Calendar calendar = getCalendarInstance();
			calendar.setTime(format.parse(date));
			return calendar;
		} catch (ParseException e) {
			return null;
		}
	}
}
