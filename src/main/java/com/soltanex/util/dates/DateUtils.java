package com.soltanex.util.dates;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

/**
 * Dates in UTC.
 */
public final class DateUtils {

	/**
	 * Bounds of the window that market data is served for.
	 */
	public static final DateTime STANDARD_DATA_START_DATE = utc(1990, 1, 1);
	public static final DateTime STANDARD_DATA_END_DATE = utc(2100, 1, 1);

	private DateUtils() {
	}

	public static DateTime utc() {
		return new DateTime(DateTimeZone.UTC);
	}

	public static DateTime utc(long millis) {
		return new DateTime(millis, DateTimeZone.UTC);
	}

	/**
	 * Midnight of that day.
	 */
	public static DateTime utc(int year, int month, int day) {
		return new DateTime(year, month, day, 0, 0, DateTimeZone.UTC);
	}

	/**
	 * The day's date at the local time of the zone, given back in UTC: 9:00 Tokyo on a day gives
	 * 0:00 UTC that day.
	 */
	public static DateTime withLocalHour(DateTime day, LocalTime time, DateTimeZone zone) {
		return day.toLocalDate().toDateTime(time, zone).withZone(DateTimeZone.UTC);
	}
}
