/*
 * Checks how a mixed list of bars is summarised per symbol and bar type, and how bar types map to
 * and from market data types. The tests cover counts, symbols, date ranges, weekdays used and
 * lookup of one series. An unknown series gives null dates and a size of 0.
 */
package com.soltanex.marketData.prices.impl;

import static com.soltanex.marketData.TestBars.bar;
import static com.soltanex.marketData.TestBars.daily;
import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.soltanex.marketData.endofday.Rates;
import com.soltanex.marketData.instruments.Currencies;
import com.soltanex.marketData.requests.MarketDataType;
import com.soltanex.marketrunner.strategies.BarType;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.BitSet;

import org.junit.Test;

public class MixedBarsTest {

	@Test
	public void summarisesBarsPerSymbolAndType() {
		// An hourly bar at 09:00 is mixed in with the daily bars, so both the whole-set figures
		// and the per-series figures are exercised.
		BarImpl vodHour = bar("VOD", utc(2010, 1, 8).withHourOfDay(9), 1, MarketDataType.Hourly);
		MixedBars bars = new MixedBars(ImmutableList.of(daily("VOD", utc(2010, 1, 4), 1), daily("VOD", utc(2010, 1, 6), 2),
				daily("BARC", utc(2010, 1, 5), 3), vodHour));
		assertEquals(4, bars.size());
		assertEquals(ImmutableSet.of("BARC", "VOD"), bars.getSymbols());
		assertEquals(ImmutableSet.of(BarType.Daily, BarType.Hourly), bars.getBarTypes());
		assertEquals(utc(2010, 1, 4), bars.getStartDate());
		// The overall end date is one millisecond before 10:00, which is the end of the hourly
		// bar's period.
		assertEquals(utc(2010, 1, 8).withHourOfDay(10).minus(1), bars.getEndDate());
		assertEquals(utc(2010, 1, 4), bars.getStartDate("VOD", BarType.Daily));
		// For one series the end date is the start date of that series' last bar, 2010-01-06.
		assertEquals(utc(2010, 1, 6), bars.getEndDate("VOD", BarType.Daily));
		// A symbol and type pair with no bars gives a null start date and a size of 0.
		assertNull(bars.getStartDate("BARC", BarType.Hourly));
		assertEquals(2, bars.size("VOD", BarType.Daily));
		assertEquals(0, bars.size("BARC", BarType.Hourly));
		// Bits follow the weekday numbers: 2010-01-04 is a Monday, bit 1, and 2010-01-06 is a
		// Wednesday, bit 3.
		BitSet mondayAndWednesday = new BitSet();
		mondayAndWednesday.set(1);
		mondayAndWednesday.set(3);
		assertEquals(mondayAndWednesday, bars.getWeekDaysUsed("VOD", BarType.Daily));
		assertEquals(ImmutableList.of(vodHour), ImmutableList.copyOf(bars.get("VOD", BarType.Hourly)));
	}

	@Test
	public void barTypesMapToMarketDataTypes() {
		BarImpl bar = bar("VOD", utc(2010, 1, 4), 1, MarketDataType.Five_Minutes);
		assertSame(BarType.Five_Minutes, bar.getBarType());
		assertSame(BarType.Five_Minutes, BarType.getType(bar));
		assertEquals(new BarConfig("VOD", BarType.Five_Minutes), bar.getBarConfig());
		assertEquals(BarType.Five_Minutes, bar.getBarConfig().getBarType());
		// Each bar type must survive the round trip through its market data type and that type's
		// ordinal.
		for (BarType barType : BarType.values()) {
			assertSame(barType, BarType.forMarketDataType(barType.toMarketDataType()));
			assertSame(barType.toMarketDataType(), MarketDataType.forOrdinal(barType.toMarketDataType().ordinal()));
		}
		// The empty rates return 1 for any currency and date.
		assertEquals(1, Rates.NO_RATES.INSTANCE.get(Currencies.GBP, utc(2010, 1, 4)), 0);
	}

	/**
	 * Trades have no bar type, so the mapping throws instead of returning null.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void tradesHaveNoBarType() {
		BarType.forMarketDataType(MarketDataType.Trades);
	}
}
