/*
 * Checks providers that filter another provider's stream. The range filter keeps items from the
 * start inclusive to the end exclusive and stops reading at the first item past the end. The
 * excluded-range filter and the holiday and non-trading predicate filters are checked too. Four
 * daily bars on consecutive days are the input, and each source comes from TestBars.provider, so
 * it returns null once drained.
 */
package com.soltanex.marketData.filters;

import static com.soltanex.marketData.TestBars.daily;
import static com.soltanex.marketData.TestBars.provider;
import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketDataType;

import org.junit.Test;

public class FilterProvidersTest {
	private final BarImpl monday = daily("VOD", utc(2010, 1, 4), 1);
	private final BarImpl tuesday = daily("VOD", utc(2010, 1, 5), 2);
	private final BarImpl wednesday = daily("VOD", utc(2010, 1, 6), 3);
	private final BarImpl thursday = daily("VOD", utc(2010, 1, 7), 4);

	@Test
	public void rangeKeepsStartAndStopsAtTheFirstItemPastTheEnd() {
		MarketDataProvider source = provider(monday, tuesday, wednesday, thursday);
		// From the four days only tuesday lies at or after the start and before the end.
		RangeFilterProvider range = new RangeFilterProvider(source).afterOrAt(utc(2010, 1, 5)).before(utc(2010, 1, 6));
		assertSame(tuesday, range.nextMarketData());
		// Wednesday is past the end, so the range returns null and keeps doing so. Reading the
		// source directly then gives thursday, showing the range consumed wednesday but read no
		// further.
		assertNull(range.nextMarketData());
		assertNull(range.nextMarketData());
		assertSame(thursday, source.nextMarketData());
	}

	@Test
	public void unboundedRangeKeepsEverything() {
		// With neither bound set every item passes.
		RangeFilterProvider range = new RangeFilterProvider(provider(monday, tuesday));
		assertSame(monday, range.nextMarketData());
		assertSame(tuesday, range.nextMarketData());
		assertNull(range.nextMarketData());
	}

	@Test
	public void excludedRangeDropsStartAndKeepsEnd() {
		// The reverse of the range filter: tuesday, at the start, is dropped, while wednesday, at
		// the end, is returned.
		ExcludeRangeFilterProvider exclude = new ExcludeRangeFilterProvider(provider(monday, tuesday, wednesday, thursday),
				utc(2010, 1, 5), utc(2010, 1, 6));
		assertSame(monday, exclude.nextMarketData());
		assertSame(wednesday, exclude.nextMarketData());
		assertSame(thursday, exclude.nextMarketData());
		assertNull(exclude.nextMarketData());
	}

	@Test
	public void predicatesKeepHolidaysAndNonTradingDays() {
		// The holiday bar has HOLIDAY in every price and size field. The non-trading bar has
		// NON_TRADING in its four prices and zero in the rest.
		BarImpl holiday = new BarImpl("VOD", "VOD.L", utc(2010, 1, 1), BarImpl.HOLIDAY, BarImpl.HOLIDAY, BarImpl.HOLIDAY,
				BarImpl.HOLIDAY, BarImpl.HOLIDAY, BarImpl.HOLIDAY, BarImpl.HOLIDAY, 0, MarketDataType.Daily);
		BarImpl noTrade = new BarImpl("VOD", "VOD.L", utc(2010, 1, 2), BarImpl.NON_TRADING, BarImpl.NON_TRADING,
				BarImpl.NON_TRADING, BarImpl.NON_TRADING, 0, 0, 0, 0, MarketDataType.Daily);
		PredicateBasedMarketDataProvider holidays = new PredicateBasedMarketDataProvider(MarketDataPredicates.HOLIDAYS,
				provider(monday, holiday, noTrade, tuesday));
		// HOLIDAYS keeps only the holiday bar; the non-trading bar and the normal days are
		// skipped, ending in null.
		assertSame(holiday, holidays.nextMarketData());
		assertNull(holidays.nextMarketData());
		PredicateBasedMarketDataProvider nonTrading = new PredicateBasedMarketDataProvider(
				MarketDataPredicates.NON_TRADING_DAYS, provider(monday, holiday, noTrade, tuesday));
		// NON_TRADING_DAYS keeps only the non-trading bar, so the holiday bar does not count as
		// non-trading.
		assertEquals(noTrade, nonTrading.nextMarketData());
		assertNull(nonTrading.nextMarketData());
	}
}
