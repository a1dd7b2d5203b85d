/*
 * Checks that request strings parse into instruments, data types, filters, source and date range,
 * and how requests are narrowed and compared. Unknown symbols or types throw
 * IllegalArgumentException. Date ranges are clamped to the standard data window.
 */
package com.soltanex.marketData.requests;

import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soltanex.marketData.instruments.Futures;
import com.soltanex.marketData.instruments.Instrument;
import com.soltanex.marketData.instruments.InstrumentsFinder;
import com.soltanex.marketData.instruments.Stocks;
import com.soltanex.marketData.utils.MarketDataRange;
import com.soltanex.marketrunner.strategies.MarketDataFilter;
import com.soltanex.util.dates.DateUtils;

import java.util.EnumSet;

import org.junit.Test;

public class MarketDataRequestParserTest {
	private final MarketDataRequestParser parser = new MarketDataRequestParser(InstrumentsFinder.get());

	@Test
	public void parsesRequestWithDefaults() {
		// The defaults resolve a null type to Daily only, a null filter to every filter, and an
		// empty source to TIX.
		MarketDataRequest request = parser.parse("VOD, BARC", "2010-01-04", "2010-01-08 12:00",
				MarketDataRequestParser.toDefaultTypes(null), MarketDataRequestParser.toDefaultFilters(null),
				MarketDataRequestParser.toDefaultSource(""));
		assertEquals(EnumSet.of(Stocks.VODAFONE_GROUP, Stocks.BARCLAYS), request.getInstruments());
		assertEquals(EnumSet.of(MarketDataType.Daily), request.getTypes());
		assertEquals(EnumSet.allOf(MarketDataFilter.class), request.getFilters());
		assertEquals(MarketDataSource.TIX, request.getSource());
		assertEquals(utc(2010, 1, 4), request.getStartDate());
		// An end time of 12:00 still covers the whole of 2010-01-08: the end is one millisecond
		// before 2010-01-09.
		assertEquals(utc(2010, 1, 9).minus(1), request.getEndDate());
		assertTrue(request.supportBinaryProtocol());

		// Narrowing by instrument and by date gives a request contained in the original but not
		// the other way round.
		MarketDataRequest narrower = request.restrictTo(Stocks.BARCLAYS).restrictTo(utc(2010, 1, 5));
		assertTrue(request.contains(narrower));
		assertFalse(narrower.contains(request));
		// Restricting to trades gives a request outside the daily-only original, and that request
		// does not support the binary protocol.
		assertFalse(request.contains(request.restrictTo(MarketDataType.Trades)));
		assertFalse(request.restrictTo(MarketDataType.Trades).supportBinaryProtocol());
	}

	@Test
	public void symbolFoundByRicKeepsTheRequestedName() {
		// An empty filter string means no filters. Each instrument found by its code is wrapped as
		// a RenamedInstrument with the same RIC root as a direct lookup.
		MarketDataRequest request = parser.parse("FCEZ9^0,ADM.L", "2009-01-01", "2009-12-31", "Daily,Hourly", "", "REUTERS");
		assertEquals(2, request.getInstruments().size());
		for (Instrument instrument : request.getInstruments()) {
			assertTrue(instrument instanceof RenamedInstrument);
			Instrument found = InstrumentsFinder.get().findByAnyIdentifier(instrument.getSymbol());
			assertEquals(found.getRicRoot(), instrument.getRicRoot());
		}
		assertTrue(request.getFilters().isEmpty());
		assertFalse(request.supportBinaryProtocol());
		// A request for FCEZ9^0 keeps that symbol while taking its tick size and market hours from
		// CAC_40.
		Instrument cac = parser.parse("FCEZ9^0", "2009-01-01", "2009-12-31", "Daily", "", "TIX").getInstruments().iterator().next();
		assertEquals("FCEZ9^0", cac.getSymbol());
		assertEquals(Futures.CAC_40.getTickSize(0), cac.getTickSize(0), 0);
		assertSame(Futures.CAC_40.getStandardMarketHours(), cac.getStandardMarketHours());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownSymbolThrows() {
		// One unknown symbol fails the whole parse, even next to a valid one.
		parser.parse("VOD,NOPE", "2010-01-04", "2010-01-08", "Daily", null, "TIX");
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownTypeThrows() {
		// Weekly is not an accepted type name, so the list fails.
		parser.parse("VOD", "2010-01-04", "2010-01-08", "Daily,Weekly", null, "TIX");
	}

	@Test
	public void rangeIsClampedToTheStandardWindow() {
		// Dates outside the window are clamped to the standard start and end dates.
		MarketDataRange range = MarketDataRange.parse("1900-01-01", "2999-12-31");
		assertEquals(DateUtils.STANDARD_DATA_START_DATE, range.getStartDate());
		assertEquals(DateUtils.STANDARD_DATA_END_DATE, range.getEndDate());
		assertTrue(range.contains(utc(2010, 1, 4)));
		// A single-day range does not reach midnight of the next day.
		assertFalse(MarketDataRange.parse("2010-01-04", "2010-01-04").contains(utc(2010, 1, 5)));
	}
}
