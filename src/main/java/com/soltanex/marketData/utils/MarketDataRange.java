/*
 * Holds an inclusive span of instants as epoch milliseconds and returns them as UTC DateTimes.
 * parse builds a range from whole days, clamped to the standard data window, and restrictToDay
 * reuses the range's times of day on another date.
 */
package com.soltanex.marketData.utils;

import com.soltanex.util.dates.DateFormats;
import com.soltanex.util.dates.DateUtils;
import com.google.common.base.Joiner;
import com.google.common.collect.Ordering;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.joda.time.DateTime;

public class MarketDataRange
{
	/**
	 * The bounds are kept as longs, so the reflection-based equals and hashCode compare plain
	 * instants and ignore time zone or chronology.
	 */
	private final long startDate;
	private final long endDate;

	public MarketDataRange(DateTime startDate, DateTime endDate)
	{
		this.startDate = startDate.getMillis();
		this.endDate = endDate.getMillis();
	}

	public DateTime getStartDate() { return DateUtils.utc(startDate); }
	public DateTime getEndDate() { return DateUtils.utc(endDate); }

	public boolean contains(DateTime date)
	{
		long millis = date.getMillis();
		return startDate <= millis && endDate >= millis;
	}

	public static MarketDataRange parse(String startDate, String endDate)
	{
		DateTime start = DateFormats.parseSortableDate(startDate.split("[ ]")[0]).withMillisOfDay(0);
		// Only text before the first space is parsed. The end becomes the last millisecond of that
		// day: midnight plus one day minus one millisecond, giving 23:59:59.999.
		DateTime end = DateFormats.parseSortableDate(endDate.split("[ ]")[0]).withMillisOfDay(0).plusDays(1).minus(1);
		start = Ordering.natural().max(start, DateUtils.STANDARD_DATA_START_DATE);
		end = Ordering.natural().min(end, DateUtils.STANDARD_DATA_END_DATE);
		return new MarketDataRange(start, end);
	}

	public MarketDataRange restrictToDay(DateTime day)
	{
		// Both ends keep their time of day but move to the date of the given day.
		return new MarketDataRange(day.withMillisOfDay(getStartDate().getMillisOfDay()), day.withMillisOfDay(getEndDate().getMillisOfDay()));
	}

	@Override
	public boolean equals(Object o)
	{
		return EqualsBuilder.reflectionEquals(this, o);
	}

	@Override
	public int hashCode()
	{
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public String toString()
	{
		return "Range[" + Joiner.on(",").join(getStartDate(), getEndDate()) + "]";
	}
}
