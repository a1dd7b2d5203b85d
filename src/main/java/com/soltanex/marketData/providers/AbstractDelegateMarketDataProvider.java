package com.soltanex.marketData.providers;

import com.soltanex.marketData.requests.MarketData;

/**
 * Base of providers that read from another provider and pass its data on.
 */
public abstract class AbstractDelegateMarketDataProvider implements MarketDataProvider {
    protected final MarketDataProvider delegate;

    protected AbstractDelegateMarketDataProvider(MarketDataProvider delegate) {
        this.delegate = delegate;
    }

    public MarketData nextMarketData() {
        return delegate.nextMarketData();
    }
}
