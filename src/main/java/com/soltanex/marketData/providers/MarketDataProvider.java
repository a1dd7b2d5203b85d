/*
 * Pull-based data source where null from nextMarketData means nothing remains; EMPTY returns null
 * on every call.
 */
package com.soltanex.marketData.providers;

import com.soltanex.marketData.requests.MarketData;

public interface MarketDataProvider {

    MarketDataProvider EMPTY = new MarketDataProvider() {
        public MarketData nextMarketData() {
            return null;
        }
    };

    MarketData nextMarketData();

}
