/*
 * Builds per-symbol close prices from mixed bar data. Each symbol's ClosePrices is computed on
 * first request and then reused through a memoizing function. It is made from the symbol's bars of
 * the highest BarType, keyed by bar date and valued by close.
 */
package com.soltanex.marketData.endofday;

import com.soltanex.marketData.prices.Bar;
import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.prices.impl.MixedBars;
import com.soltanex.marketrunner.strategies.BarType;
import com.soltanex.util.collections.MapUtils;
import com.soltanex.util.dates.Dated;
import com.soltanex.util.functions.MoreFunctions;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;

public class ClosePricesReader {

	public ClosePricesMap readDailyPrices(MixedBars mixedBars) {
		return new ClosePricesMap(mixedBars);
	}
	
	public static class ClosePricesMap {
		private final Function<String, ClosePrices> pricesForSymbol;

		ClosePricesMap(final MixedBars mixedBars) {
			pricesForSymbol = MoreFunctions.memoize(new Function<String, ClosePrices>() {
				@Override
				public ClosePrices apply(String symbol) {
					// The highest BarType is picked per symbol when that symbol is first computed.
					// Guava's Ordering.max throws NoSuchElementException if there are no bar
					// types.
					BarType highestFrequency = Ordering.natural().max(mixedBars.getBarTypes());
					Iterable<BarImpl> bars = mixedBars.get(symbol, highestFrequency);

					return new ClosePrices(MapUtils.toTreeMap(bars, Dated.TO_DATE,
							MoreFunctions.toFunction(Bar.TO_CLOSE)));
				}
			});
		}

		public ClosePrices get(String symbol) {
			return pricesForSymbol.apply(symbol);
		}
	}
}
