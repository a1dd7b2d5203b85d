/*
 * Merges several providers into one stream ordered by date. The first nextMarketData call drains
 * every delegate fully into memory, sorts the items, and empties the delegate list; later calls
 * walk that array by index. After the last item, every call returns null. Memory use therefore
 * grows with the total item count of all delegates, and the list given to wrap must be mutable.
 */
package com.soltanex.marketData.providers;

import com.soltanex.marketData.requests.MarketData;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class MergeMarketDataProvider implements MarketDataProvider {
    /**
     * Orders items by getDate using DateTime's natural ordering.
     */
    private static Ordering<MarketData> BY_DATE = Ordering.natural().onResultOf(MarketData.TO_DATE);

    private final List<MarketDataProvider> delegates;
    private transient MarketData[] allMarketData;
    private transient int currentIndex;

    /**
     * Initialize provider.
     *
     * @param delegates MarketDataProvider delegates
     */
    private MergeMarketDataProvider(List<MarketDataProvider> delegates) {
        this.delegates = delegates;
    }

    public static MarketDataProvider wrap(List<MarketDataProvider> marketDataProviders) {
        if (1 == marketDataProviders.size()) return marketDataProviders.get(0);
        else return new MergeMarketDataProvider(marketDataProviders);
    }

    public MarketData nextMarketData() {
        if (null == allMarketData) {
            // Loading is lazy: nothing is read from any delegate until the first call.
            allMarketData = getSortedMarketDataFromAllProviders(delegates);
            // The delegates are fully drained here, so they are released; the caller's list ends
            // up empty.
            delegates.clear();
        }
        if (currentIndex < allMarketData.length) {
            return allMarketData[currentIndex++];
        }
        // Drops the array at the end; a later call reloads from the now-empty delegate list, gets
        // an empty array and so returns null again.
        allMarketData = null;
        return null;
    }

    private static MarketData[] getSortedMarketDataFromAllProviders(List<MarketDataProvider> delegates) {
        List<MarketData> marketData = Lists.newArrayList();
        for (MarketDataProvider marketDataProvider : delegates) {
            MarketData data;
            while (null != (data = marketDataProvider.nextMarketData()))
                marketData.add(data);
        }
        MarketData[] sortedMarketData = marketData.toArray(new MarketData[marketData.size()]);
        // Arrays.sort on objects is stable, so items with equal dates keep delegate order and then
        // each delegate's own order.
        Arrays.sort(sortedMarketData, BY_DATE);
        return sortedMarketData;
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
