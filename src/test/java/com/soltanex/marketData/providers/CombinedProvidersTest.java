/*
 * Checks two ways of combining market data providers that hand out bars one at a time until they
 * return null. The aggregate reads the providers in sequence. The merge interleaves them by date.
 */
package com.soltanex.marketData.providers;

import static com.soltanex.marketData.TestBars.daily;
import static com.soltanex.marketData.TestBars.provider;
import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.soltanex.marketData.prices.impl.BarImpl;

import com.google.common.collect.Lists;

import org.junit.Test;

public class CombinedProvidersTest {
	private final BarImpl vodMonday = daily("VOD", utc(2010, 1, 4), 1);
	private final BarImpl vodWednesday = daily("VOD", utc(2010, 1, 6), 3);
	private final BarImpl barcMonday = daily("BARC", utc(2010, 1, 4), 10);
	private final BarImpl barcTuesday = daily("BARC", utc(2010, 1, 5), 20);

	@Test
	public void aggregateReadsOneProviderAfterTheOther() {
		// The aggregate drains each provider in turn and skips the empty one. Once all are drained
		// it keeps returning null on every later call.
		MarketDataProvider all = AggregateMarketDataProvider.wrap(provider(vodMonday, vodWednesday), MarketDataProvider.EMPTY,
				provider(barcMonday, barcTuesday));
		assertSame(vodMonday, all.nextMarketData());
		assertSame(vodWednesday, all.nextMarketData());
		assertSame(barcMonday, all.nextMarketData());
		assertSame(barcTuesday, all.nextMarketData());
		assertNull(all.nextMarketData());
		assertNull(all.nextMarketData());
	}

	@Test
	public void mergeOrdersByDateKeepingProviderOrderOnTies() {
		// The merge returns the earliest date first. On the Monday tie, VOD comes before BARC
		// because its provider is first in the list. BARC's Tuesday bar then comes before VOD's
		// Wednesday bar.
		MarketDataProvider merged = MergeMarketDataProvider.wrap(Lists.newArrayList(provider(vodMonday, vodWednesday),
				provider(barcMonday, barcTuesday)));
		assertSame(vodMonday, merged.nextMarketData());
		assertSame(barcMonday, merged.nextMarketData());
		assertSame(barcTuesday, merged.nextMarketData());
		assertSame(vodWednesday, merged.nextMarketData());
		assertNull(merged.nextMarketData());
		assertNull(merged.nextMarketData());
	}
}
