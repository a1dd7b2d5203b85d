/*
 * Checks lookups on the shared InstrumentsFinder, by symbol, RIC root, any identifier and stock
 * group, along with its all, tradeable and futures views. It also checks how an old RIC and a
 * deprecated instrument are found.
 */
package com.soltanex.marketData.instruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InstrumentsFinderTest {
	private final InstrumentsFinder finder = InstrumentsFinder.get();

	@Test
	public void findsInstrumentsBySymbolRicAndIdentifier() {
		assertTrue(finder.findAll().contains(Currencies.EUR));
		assertTrue(finder.findAllTradeables().contains(Stocks.VODAFONE_GROUP));
		assertTrue(finder.findAllFutures().contains(Futures.CAC_40));
		assertSame(Stocks.VODAFONE_GROUP, finder.findBySymbol("VOD"));
		assertSame(Futures.CAC_40, finder.findByRicRoot("FCEZ9^0"));
		assertSame(Indices.NIKKEI_225_INDEX, finder.findByRicRoot(".N225"));
		// findByAnyIdentifier matches an old RIC that Stocks.findByRic rejects, as the next test
		// shows.
		assertSame(Stocks.ADMIRAL_GROUP, finder.findByAnyIdentifier("ADM.L"));
		assertTrue(finder.findStocksInGroup(Stocks.Group.STOCKS_CAC_40).contains(Stocks.BNP_PARIBAS));
		assertFalse(finder.findStocksInGroup(Stocks.Group.STOCKS_CAC_40).contains(Stocks.BARCLAYS));
		// TO_INSTRUMENT resolves a name containing spaces to the index constant.
		assertSame(Indices.FTSE_100_INDEX, InstrumentsFinder.TO_INSTRUMENT.apply("FTSE 100 INDEX"));
		assertSame(Stocks.BARCLAYS, Stocks.findByRic("BARC.L"));
	}

	@Test
	public void oldRicIsKnownOnlyAsAnIdentifier() {
		// findByRic knows only the current RIC root. The stock's invalid-data date stays the
		// default origin.
		assertNull(Stocks.findByRic("ADM.L"));
		assertSame(Stocks.ADMIRAL_GROUP, Stocks.findByRic("ADML.L"));
		assertEquals("ADML.L", Stocks.ADMIRAL_GROUP.getRicRoot());
		assertEquals(Instrument.DEFAULT_ORIGIN_DATETIME, Stocks.ADMIRAL_GROUP.getAfterInvalidDataDate());
	}

	@Test
	public void deprecatedInstrumentIsFoundButNotTradeable() {
		// A deprecated instrument is still found by symbol and listed in findAll, but
		// findAllTradeables leaves it out, while Futures.E_MINI_SP is included.
		assertSame(DeprecatedInstruments.SP_500, finder.findBySymbol("S&P 500"));
		assertTrue(finder.findAll().contains(DeprecatedInstruments.SP_500));
		assertFalse(finder.findAllTradeables().contains(DeprecatedInstruments.SP_500));
		assertTrue(finder.findAllTradeables().contains(Futures.E_MINI_SP));
	}
}
