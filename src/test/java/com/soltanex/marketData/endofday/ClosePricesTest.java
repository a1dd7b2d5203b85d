/*
 * Checks end-of-day close lookup from two sources: ClosePricesRequestService fed by a lambda
 * market-data service, and ClosePricesReader over loaded bars. It also checks how ClosePrices
 * picks a price for a date that has none.
 */
package com.soltanex.marketData.endofday;

import static com.soltanex.marketData.TestBars.bar;
import static com.soltanex.marketData.TestBars.daily;
import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;

import com.soltanex.marketData.instruments.InstrumentsFinder;
import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.prices.impl.MixedBars;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataRequest;
import com.soltanex.marketData.requests.MarketDataRequestParser;
import com.soltanex.marketData.requests.MarketDataType;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedMap;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ClosePricesTest {

	@Test
	public void readsDailyClosePricesForARequest() {
		// The request asks for Daily and Hourly data. The assertions on asked show the service
		// forwards a request narrowed to Daily only.
		MarketDataRequest request = new MarketDataRequestParser(InstrumentsFinder.get()).parse("VOD,BARC", "2010-01-04",
				"2010-01-08", "Daily,Hourly", null, "TIX");
		List<MarketDataRequest> asked = new java.util.ArrayList<MarketDataRequest>();
		// The lambda records each request it gets and returns the same three bars whatever was
		// asked.
		ClosePricesRequestService service = new ClosePricesRequestService(r -> {
			asked.add(r);
			return ImmutableList.<MarketData>of(daily("VOD", utc(2010, 1, 4), 1.5), daily("BARC", utc(2010, 1, 4), 3),
					daily("VOD", utc(2010, 1, 6), 1.75)).iterator();
		});
		Map<String, ClosePrices> prices = service.readDailyPrices(request);
		assertEquals(MarketDataType.Daily, asked.get(0).getTypes().iterator().next());
		assertEquals(1, asked.get(0).getTypes().size());
		// A date with no bar takes the latest earlier close. The day after the first bar gives
		// 1.5; the last requested day gives 1.75, from the third bar.
		assertEquals(1.5, prices.get("VOD").getClosePrice(utc(2010, 1, 5)), 0);
		assertEquals(1.75, prices.get("VOD").getClosePrice(utc(2010, 1, 8)), 0);
		assertEquals(3, prices.get("BARC").getClosePrice(utc(2010, 1, 8)), 0);
	}

	@Test
	public void fallsBackToEarlierThenLaterPrice() {
		// Two prices with a gap day between them.
		ClosePrices prices = new ClosePrices(ImmutableSortedMap.of(utc(2010, 1, 5), 1.0, utc(2010, 1, 7), 2.0));
		assertEquals(1, prices.getClosePrice(utc(2010, 1, 5)), 0);
		assertEquals(1, prices.getClosePrice(utc(2010, 1, 6)), 0);
		assertEquals(2, prices.getClosePrice(utc(2010, 1, 8)), 0);
		// A date before the first price takes the earliest later one, 1.0. An empty map gives 0
		// instead of throwing.
		assertEquals(1, prices.getClosePrice(utc(2010, 1, 4)), 0);
		assertEquals(0, new ClosePrices(ImmutableSortedMap.of()).getClosePrice(utc(2010, 1, 4)), 0);
	}

	@Test
	public void readsClosePricesFromLoadedBars() {
		// Daily and hourly bars are mixed for one symbol. On the first day the result is the
		// hourly 1.25, not the daily 1.5 listed before it, and later dates use the later hourly
		// 1.4.
		List<BarImpl> bars = ImmutableList.of(daily("VOD", utc(2010, 1, 4), 1.5), bar("VOD", utc(2010, 1, 4), 1.25,
				MarketDataType.Hourly), bar("VOD", utc(2010, 1, 5), 1.4, MarketDataType.Hourly), daily("BARC", utc(2010, 1, 4), 3));
		ClosePricesReader.ClosePricesMap prices = new ClosePricesReader().readDailyPrices(new MixedBars(bars));
		assertEquals(1.4, prices.get("VOD").getClosePrice(utc(2010, 1, 6)), 0);
		assertEquals(1.25, prices.get("VOD").getClosePrice(utc(2010, 1, 4)), 0);
	}
}
