/*
 * Wraps a provider and returns only records dated from start up to but excluding end, relying on
 * the delegate to yield records in ascending date order. Earlier records are skipped, and the
 * first record at or past end stops the stream for good. The public constructor spans from the
 * epoch to Long.MAX_VALUE. afterOrAt and before build new filters that change one bound, keep the
 * other and share the same delegate.
 */
package com.soltanex.marketData.filters;

import com.soltanex.marketData.providers.AbstractDelegateMarketDataProvider;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.util.dates.DateUtils;

import org.joda.time.DateTime;

public class RangeFilterProvider extends AbstractDelegateMarketDataProvider {
	private final long startMillis;
	private final long endMillis;
	private boolean done;


	/**
	 * The new filter reads the same delegate, so records already pulled through this filter are
	 * not seen again.
	 */
	public RangeFilterProvider afterOrAt(DateTime startDate) {
		return new RangeFilterProvider(delegate, startDate, DateUtils.utc(endMillis));
	}

	public RangeFilterProvider before(DateTime endDate) {
		return new RangeFilterProvider(delegate, DateUtils.utc(startMillis), endDate);
	}

	private RangeFilterProvider(MarketDataProvider delegate, DateTime startDate, DateTime endDate) {
		super(delegate);
		this.startMillis = startDate.getMillis();
		this.endMillis = endDate.getMillis();
		this.done = false;
	}

	public RangeFilterProvider(MarketDataProvider delegate) {
		this(delegate, DateUtils.utc(0L), DateUtils.utc(Long.MAX_VALUE));
	}

	@Override
	public MarketData nextMarketData() {
		if (done) {
			return null;
		}

		MarketData marketData;

		while (null != (marketData = super.nextMarketData())) {
			long date = marketData.getDate().getMillis();
			if (date < startMillis) {
				continue;
			} else if (date >= endMillis) {
				// The record at or past end is consumed and dropped; with end 11:00, a bar at
				// 11:00 ends the stream. From then on done makes every call return null without
				// touching the delegate.
				done = true;
				return null;
			} else {
				return marketData;
			}
		}

		return null;
	}
}
