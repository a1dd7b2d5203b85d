/*
 * Chains several providers end to end: nextMarketData drains the current provider until it returns
 * null, then moves to the next, and returns null once all are spent. Items come out in list order,
 * with no sorting across providers. Exhausted slots are set to null, so the list handed to wrap is
 * modified and must allow set.
 */
package com.soltanex.marketData.providers;

import com.soltanex.marketData.requests.MarketData;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class AggregateMarketDataProvider implements MarketDataProvider {

    private final List<MarketDataProvider> marketDataProviders;
    /**
     * Index of the provider being drained; it only grows, so a provider that once returned null is
     * not asked again.
     */
    private int currentProvider;

    AggregateMarketDataProvider(List<MarketDataProvider> marketDataProviders) {
        this.marketDataProviders = marketDataProviders;
        currentProvider = 0;
    }

    public static MarketDataProvider wrap(List<MarketDataProvider> marketDataProviders) {
        // A single provider is returned unwrapped; an empty list still gets a wrapper, whose first
        // call returns null.
        if (1 == marketDataProviders.size()) return marketDataProviders.get(0);
        else return new AggregateMarketDataProvider(marketDataProviders);
    }

    public static MarketDataProvider wrap(MarketDataProvider... marketDataProviders) {
        return wrap(Lists.newArrayList(marketDataProviders));
    }

    public MarketData nextMarketData() {
        while (currentProvider < marketDataProviders.size()) {
            MarketData data = marketDataProviders.get(currentProvider).nextMarketData();
            if (null != data)
                return data;
            // Releases the exhausted provider; this write is why the list must be mutable.
            marketDataProviders.set(currentProvider, null);
            ++currentProvider;
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public final int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
