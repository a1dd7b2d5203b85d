/*
 * Wraps another provider and passes on only records dated outside the half-open window from start
 * to end. It reads past records inside the window until one falls outside or the delegate returns
 * null.
 */
package com.soltanex.marketData.filters;

import com.soltanex.marketData.providers.AbstractDelegateMarketDataProvider;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketData;

import org.joda.time.DateTime;

public class ExcludeRangeFilterProvider extends AbstractDelegateMarketDataProvider {
	private final long startMillis;
	private final long endMillis;

	public ExcludeRangeFilterProvider(MarketDataProvider delegate, DateTime startDate, DateTime endDate) {
		super(delegate);
		this.startMillis = startDate.getMillis();
		this.endMillis = endDate.getMillis();
	}

	@Override
	public MarketData nextMarketData() {
		MarketData marketData;

		while (null != (marketData = super.nextMarketData())) {
			long date = marketData.getDate().getMillis();
			// With start 10:00 and end 11:00, a record at 9:59 is passed, those at 10:00 and 10:59
			// are skipped, and one at 11:00 is passed.
			if ((date < startMillis) || date >= endMillis) {
				return marketData;
			}
		}

		return null;
	}
}
