/*
 * Checks how StandardMarketHours turns local session times into UTC across daylight saving,
 * two-slot sessions and overnight sessions, and how session length is measured. It also checks
 * price-dependent stock-market tick sizes and the currency and zone of several instruments.
 */
package com.soltanex.marketData.instruments;

import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltanex.util.dates.TimeZones;

import org.joda.time.DateTimeZone;
import org.junit.Test;

public class StandardMarketHoursTest {

	@Test
	public void londonDayInUtcSummerAndWinter() {
		StandardMarketHours london = Stocks.BARCLAYS.getStandardMarketHours();
		// The open is 8:00 London time, which is 8:00 UTC in winter and 7:00 UTC in summer, at
		// UTC+1. The second call passes 20:00 and still gets that day's open, so only the date of
		// the argument counts.
		assertEquals(utc(2010, 1, 4).withHourOfDay(8), london.getUTCStartDateAndTimeForDay(utc(2010, 1, 4)));
		assertEquals(utc(2010, 7, 5).withHourOfDay(7), london.getUTCStartDateAndTimeForDay(utc(2010, 7, 5).withHourOfDay(20)));
		// The close is 16:30 local, 15:30 UTC in summer, giving the 8 h 30 min duration checked
		// below.
		assertEquals(utc(2010, 7, 5).withHourOfDay(15).withMinuteOfHour(30), london.getUTCEndDateAndTimeForDay(utc(2010, 7, 5)));
		assertTrue(london.isWithinMarketHours(utc(2010, 1, 4).withHourOfDay(8)));
		// 16:30 UTC in winter is the close itself and counts as outside, so the session excludes
		// its end.
		assertFalse(london.isWithinMarketHours(utc(2010, 1, 4).withHourOfDay(16).withMinuteOfHour(30)));
		assertEquals((8 * 60 + 30) * 60 * 1000, london.getDuration());
	}

	@Test
	public void tokyoKeepsTwoSlotsAndItsBreakCountsAsOpen() {
		StandardMarketHours tokyo = StockMarket.TOKYO.getStandardMarketHours();
		// The slots are 9:00 to 11:00 and 12:30 to 15:00 Tokyo time. Equality compares the slots,
		// so a single 9:00 to 15:00 slot is not equal.
		assertEquals(StandardMarketHours.newMarketHours(TimeZones.AS_JAPAN, 9, 0, 11, 0).add(12, 30, 15, 0), tokyo);
		assertFalse(tokyo.equals(StandardMarketHours.newMarketHours(TimeZones.AS_JAPAN, 9, 0, 15, 0)));
		// Tokyo is UTC+9 with no daylight saving, so 9:00 local is 0:00 UTC and 15:00 is 6:00 UTC.
		assertEquals(utc(2010, 1, 4), tokyo.getUTCStartDateAndTimeForDay(utc(2010, 1, 4)));
		assertEquals(utc(2010, 1, 4).withHourOfDay(6), tokyo.getUTCEndDateAndTimeForDay(utc(2010, 1, 4)));
		// 3:00 UTC is 12:00 in Tokyo, inside the break between slots, yet it counts as within
		// market hours.
		assertTrue(tokyo.isWithinMarketHours(utc(2010, 1, 4).withHourOfDay(3)));
		// Six hours, first open to last close, rather than the 4.5 h the two slots add up to.
		assertEquals(6 * 3600 * 1000, tokyo.getDuration());
	}

	@Test
	public void sessionCrossingMidnightOpensTheDayBefore() {
		// An end before the start makes the session overnight: it opens at 22:00 on the previous
		// UTC day and closes at 6:00 on the given day, 8 h in all.
		StandardMarketHours night = StandardMarketHours.newMarketHours(TimeZones.UTC, 22, 0, 6, 0);
		assertEquals(utc(2010, 1, 3).withHourOfDay(22), night.getUTCStartDateAndTimeForDay(utc(2010, 1, 4)));
		assertTrue(night.isWithinMarketHours(utc(2010, 1, 4).withHourOfDay(5)));
		assertFalse(night.isWithinMarketHours(utc(2010, 1, 4).withHourOfDay(7)));
		assertEquals(8 * 3600 * 1000, night.getDuration());
		// Equal start and end give zero, not 24 hours.
		assertEquals(0, StandardMarketHours.newMarketHours(TimeZones.UTC, 9, 0, 9, 0).getDuration());
	}

	@Test
	public void tickSizesFollowPriceThresholds() {
		assertEquals(0.001, StockMarket.PARIS.getTick(10), 0);
		assertEquals(0.005, StockMarket.PARIS.getTick(30), 0);
		assertEquals(0.05, StockMarket.PARIS.getTick(150), 0);
		assertEquals(0.0001, StockMarket.LONDON.getTick(0.5), 0);
		// A band's upper price still takes that band's tick: 10000 gives 5 and 10001 gives 10.
		assertEquals(5, StockMarket.LONDON.getTick(10000), 0);
		assertEquals(10, StockMarket.LONDON.getTick(10001), 0);
		assertEquals(0.005, StockMarket.XETRA.getTick(10), 0);
		assertEquals(0.01, StockMarket.NASDAQ.getTick(1000), 0);
		// A stock's tick size matches its market's table, here the Paris value for a price of 30.
		assertEquals(0.005, Stocks.BNP_PARIBAS.getTickSize(30), 0);
		assertEquals(0.25, Futures.CORN.getTickSize(1000), 0);
	}

	@Test
	public void currenciesAndTimeZonesOfInstruments() {
		assertEquals(Currencies.GBP, Stocks.BARCLAYS.getCurrency());
		assertEquals(Currencies.EUR, Futures.CAC_40.getCurrency());
		assertEquals(DateTimeZone.forID("Europe/London"), Stocks.BARCLAYS.getStandardMarketHours().getTimeZone());
		assertEquals(DateTimeZone.forID("Asia/Tokyo"), Indices.NIKKEI_225_INDEX.getStandardMarketHours().getTimeZone());
		// Currencies keep their market hours in UTC.
		assertEquals(DateTimeZone.UTC, Currencies.JPY.getStandardMarketHours().getTimeZone());
		assertEquals("EUR=", Currencies.EUR.getRicRoot());
	}
}
