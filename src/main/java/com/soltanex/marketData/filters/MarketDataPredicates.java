/*
 * Predicates that accept only BarImpl records flagged as market holidays or as non-trading days.
 * Any other kind of market data fails both.
 */
package com.soltanex.marketData.filters;

import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.requests.MarketData;
import com.google.common.base.Predicate;

public enum MarketDataPredicates implements Predicate<MarketData> {
	HOLIDAYS {
		@Override
		public boolean apply(MarketData marketData) {
			return (marketData instanceof BarImpl) && ((BarImpl) marketData).isMarketHoliday();
		}
	},
	NON_TRADING_DAYS {
		@Override
		public boolean apply(MarketData marketData) {
			return (marketData instanceof BarImpl) && ((BarImpl) marketData).isNonTradingDay();
		}
	};
}
