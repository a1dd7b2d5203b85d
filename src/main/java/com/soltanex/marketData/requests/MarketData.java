/*
 * Common contract for market data items such as trades and bars: identity by symbol and raw
 * symbol, timing by start, end and duration, price adjustment that returns new items, and output
 * as CSV or to a DataOutput. The TO_DATE, TO_ENDDATE and TO_SYMBOL constants expose getters as
 * functions; MergeMarketDataProvider sorts by TO_DATE.
 */
package com.soltanex.marketData.requests;

import com.soltanex.marketData.prices.adjfactors.AdjustmentFactor;
import com.soltanex.util.primitives.ToString;
import com.google.common.base.Function;

import java.io.DataOutput;
import java.io.IOException;

import org.joda.time.DateTime;

public interface MarketData {
    Function<MarketData, DateTime> TO_DATE = new Function<MarketData, DateTime>() {
        public DateTime apply(MarketData marketData) {
            return marketData.getDate();
        }
    };


    Function<MarketData, DateTime> TO_ENDDATE = new Function<MarketData, DateTime>() {
        public DateTime apply(MarketData marketData) {
            return marketData.getEndDate();
        }
    };

    ToString<MarketData> TO_SYMBOL = new ToString<MarketData>() {
        public String apply(MarketData data) {
            return data.getSymbol();
        }
    };

    String getSymbol();

    String getRawSymbol();


    DateTime getDate();

    DateTime getEndDate();

    long getDurationInMillis();

    AdjustmentFactor getAdjustmentFactor();

    /**
     * Returns an adjusted item; Trade returns a new instance and leaves the receiver unchanged.
     */
    MarketData adjust(AdjustmentFactor adjustment);

    MarketData nonAdjusted();

    MarketData rename(String newName);

    MarketDataType getMarketDataType();

    boolean isBefore(DateTime someDate);

    <T extends Appendable> T appendCsv(T out) throws IOException;

    <T extends DataOutput> T appendTixFormat(T out) throws IOException;

    <T extends DataOutput> T writeBinary(T out) throws IOException;
}
