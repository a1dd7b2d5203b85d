/*
 * Holds Joda formatters pinned to UTC: one for millisecond timestamps, which it prints and parses,
 * and one that only parses plain dates. Joda formatters are immutable, so the shared static
 * instances serve any thread.
 */
package com.soltanex.util.dates;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Sortable text forms of dates, in UTC.
 */
public final class DateFormats {
	private static final DateTimeFormatter SORTABLE_DATE_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS")
			.withZoneUTC();
	private static final DateTimeFormatter SORTABLE_DATE = DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC();

	private DateFormats() {
	}

	public static String formatSortableDateTime(DateTime date) {
		return SORTABLE_DATE_TIME.print(date);
	}

	/**
	 * Text is read as UTC; text not matching the pattern throws IllegalArgumentException.
	 */
	public static DateTime parseSortableDateTime(String text) {
		return SORTABLE_DATE_TIME.parseDateTime(text);
	}

	public static DateTime parseSortableDate(String text) {
		return SORTABLE_DATE.parseDateTime(text);
	}
}
