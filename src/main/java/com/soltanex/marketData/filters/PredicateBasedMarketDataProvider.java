/*
 * Wraps another provider and returns only records the predicate accepts. Rejected records are
 * pulled and dropped until one passes or the delegate yields null.
 */
package com.soltanex.marketData.filters;

import com.soltanex.marketData.providers.AbstractDelegateMarketDataProvider;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketData;
import com.google.common.base.Predicate;

public class PredicateBasedMarketDataProvider extends AbstractDelegateMarketDataProvider {
	private final Predicate<MarketData> filter;

	public PredicateBasedMarketDataProvider(Predicate<MarketData> filter,
			MarketDataProvider delegate) {
		super(delegate);
		this.filter = filter;
	}

	@Override
	public MarketData nextMarketData() {
		MarketData marketData;
		while (null != (marketData = super.nextMarketData())) {
			// A predicate that rejects every record drains the whole delegate in a single call.
			if (filter.apply(marketData)) {
				return marketData;
			}
		}
		return null;
	}
}
