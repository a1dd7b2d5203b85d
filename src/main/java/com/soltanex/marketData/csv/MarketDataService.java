/*
 * Contract for turning a market data request into an iterator of market data.
 */
package com.soltanex.marketData.csv;

import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataRequest;

import java.util.Iterator;

public interface MarketDataService {
    public Iterator<MarketData> getMarketData(MarketDataRequest request);

}
