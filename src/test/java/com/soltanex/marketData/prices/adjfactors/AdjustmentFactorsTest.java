/*
 * Checks dated adjustment factors per symbol: how the raw factors are looked up, how two sets
 * merge into cumulated factors, and how bars, quotes and trades apply and undo a factor. A lookup
 * by date returns the factor dated after the queried date. Merging multiplies the price factors
 * and the volume factors across both sets.
 */
package com.soltanex.marketData.prices.adjfactors;

import static com.soltanex.marketData.TestBars.daily;
import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.prices.impl.Quote;
import com.soltanex.marketData.prices.impl.Trade;

import com.google.common.collect.ImmutableListMultimap;

import org.joda.time.DateTime;
import org.junit.Test;

public class AdjustmentFactorsTest {
	private final DateTime d1 = utc(2010, 1, 4);
	private final DateTime d2 = utc(2010, 3, 1);
	private final DateTime d3 = utc(2010, 6, 1);
	/**
	 * The factors are listed out of date order so that the sorting is tested. The supplier fixes
	 * the current time at 2010-05-01, which falls between d2 and d3.
	 */
	private final AdjustmentFactors factors = new AdjustmentFactors(() -> utc(2010, 5, 1), ImmutableListMultimap.of(
			"VOD", new DatedAdjustmentFactor(d2, 0.5, 2), "VOD", new DatedAdjustmentFactor(d1, 0.8, 1),
			"VOD", new DatedAdjustmentFactor(d3, 0.25, 4)));

	@Test
	public void rawFactorsAreSortedByDateWithoutCumulating() {
		assertEquals(3, factors.size());
		// Sorting keeps each raw factor as given, so the earliest one, d1 with 0.8, comes first.
		assertEquals(0.8, AdjustmentFactors.sortWithoutCumulate(ImmutableListMultimap.of("VOD",
				new DatedAdjustmentFactor(d2, 0.5, 2), "VOD", new DatedAdjustmentFactor(d1, 0.8, 1))).get("VOD").first()
				.getFactor().getMultiply(), 0);
		// Before d1 the d1 factor of 0.8 is returned. On d1 itself the lookup moves on to the d2
		// factor of 0.5, so a factor covers only the dates strictly before its own date.
		assertEquals(0.8, factors.getAdjFactor("VOD", d1.minusDays(1)).getMultiply(), 0);
		assertEquals(0.5, factors.getAdjFactor("VOD", d1).getMultiply(), 0);
	}

	@Test
	public void mergedFactorsCumulateUpToNow() {
		AdjustmentFactors merged = factors.mergeToAbsoluteFactors(new AdjustmentFactors(() -> utc(2010, 5, 1),
				ImmutableListMultimap.of("VOD", new DatedAdjustmentFactor(d2, 0.5, 1), "BARC", new DatedAdjustmentFactor(d1, 0.1, 1))));
		// Before d1 the merged factor is the product of both d2 factors, the d1 factor and the d3
		// factor: 0.8 × 0.5 × 0.5 × 0.25 = 0.025. On d1 the 0.8 drops out.
		assertEquals(0.8 * 0.5 * 0.5 * 0.25, merged.getAdjFactor("VOD", d1.minusDays(1)).getMultiply(), 1e-12);
		assertEquals(0.5 * 0.5 * 0.25, merged.getAdjFactor("VOD", d1).getMultiply(), 1e-12);
		// Volumes multiply too: 2 from the first d2 factor, 1 from the merged one and 4 from d3
		// give 8.
		assertEquals(2 * 4, merged.getAdjFactor("VOD", d1).getVolume(), 1e-12);
		assertSame(AdjustmentFactor.NONE, merged.getAdjFactor("VOD", d2));
		// A symbol found only in the merged-in set keeps its own factor. A symbol found in neither
		// set gets NONE.
		assertEquals(0.1, merged.getAdjFactor("BARC", d1.minusDays(1)).getMultiply(), 0);
		assertSame(AdjustmentFactor.NONE, merged.getAdjFactor("RIO", d1));
	}

	@Test
	public void composeAndAdjustBarsQuotesAndTrades() {
		AdjustmentFactor half = AdjustmentFactor.create(0.5, 2);
		// Composing multiplies the price factors: 0.5 × 0.8 = 0.4.
		assertEquals(0.4, half.compose(AdjustmentFactor.create(0.8, 1)).getMultiply(), 1e-12);
		assertSame(half, half.compose(AdjustmentFactor.NONE));
		// A price factor of 1 yields the NONE instance even when the volume factor is 2.
		assertSame(AdjustmentFactor.NONE, AdjustmentFactor.create(1.0, 2.0));

		BarImpl bar = daily("VOD", d1, 10);
		// Adjusting twice by 0.5 scales close 10 to 2.5 and stacks the factor to 0.25. nonAdjusted
		// then gives back a bar equal to the original.
		BarImpl adjusted = bar.adjust(half).adjust(half);
		assertEquals(2.5, adjusted.getClose(), 0);
		assertEquals(0.25, adjusted.getAdjustmentFactor().getMultiply(), 0);
		assertEquals(bar, adjusted.nonAdjusted());
		// Renaming changes the symbol but keeps the raw symbol.
		assertEquals("VOD", adjusted.rename("VOD.L").getRawSymbol());
		assertEquals("VOD.L", adjusted.rename("VOD.L").getSymbol());
		// The holiday marker in the open field is left unscaled by the adjustment.
		BarImpl holiday = new BarImpl("VOD", "VOD", d1, BarImpl.HOLIDAY, 1, 1, 1, 1, 1, 1, 1, null);
		assertEquals(BarImpl.HOLIDAY, holiday.adjust(half).getOpen(), 0);

		// The bid of 10 halves to 5. Undoing the adjustment restores the ask of 12.
		Quote quote = new Quote("VOD", "VOD.L", d1, 0, 10, 1, 12, 1, AdjustmentFactor.NONE).adjust(half);
		assertEquals(5, quote.getBidPrice(), 0);
		assertEquals(12, quote.nonAdjusted().getAskPrice(), 0);
		assertEquals("BARC", quote.rename("BARC").getSymbol());
		Trade trade = new Trade("VOD", "VOD.L", d1, 0, 10, 1, AdjustmentFactor.NONE, "", "").adjust(half);
		assertEquals(5, trade.getPrice(), 0);
		assertEquals(10, trade.nonAdjusted().getPrice(), 0);
		// For trades the second constructor argument is the raw symbol, and renaming keeps it.
		assertEquals("VOD.L", trade.rename("BARC").getRawSymbol());
	}
}
