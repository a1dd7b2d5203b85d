/*
 * Represents one bid/ask quote as a day at midnight plus a millisecond offset, and rebuilds the
 * full timestamp whenever it is asked for. Adjusting and renaming return new instances. The CSV
 * writer and parse share a fixed column layout, while appendTixFormat writes a compact binary
 * record without symbol or day. writeBinary is not supported.
 */
package com.soltanex.marketData.prices.impl;

import com.soltanex.marketData.prices.adjfactors.AdjustmentFactor;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataType;
import com.soltanex.util.csv.Csv;
import com.soltanex.util.dates.DateFormats;
import com.soltanex.util.functions.MoreStringUtils;

import java.io.DataOutput;
import java.io.IOException;

import javolution.text.TypeFormat;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.joda.time.DateTime;

/**
 * A bid/ask quote as of a certain time of day.
 */
public class Quote implements MarketData {
    private final String symbol, rawSymbol;
    /**
     * day holds the date and millisOfDay the time within it; getDate combines them, and parse
     * produces them by splitting one timestamp.
     */
    private final DateTime day;
    private final int millisOfDay;
    private final AdjustmentFactor adjustmentFactor;
    private final double bidPrice;
    private final double askPrice;
    private final int bidSize;
    private final int askSize;

    public Quote(String symbol,
                 String rawSymbol,
                 DateTime day,
                 int millisOfDay,
                 double bidPrice,
                 int bidSize,
                 double askPrice,
                 int askSize,
                 AdjustmentFactor adjustmentFactor) {
        this.symbol = MoreStringUtils.intern(symbol);
        this.rawSymbol = MoreStringUtils.intern(rawSymbol);
        this.day = day;
        this.millisOfDay = millisOfDay;
        this.bidPrice = bidPrice;
        this.bidSize = bidSize;
        this.askPrice = askPrice;
        this.askSize = askSize;
        this.adjustmentFactor = adjustmentFactor;
    }

    @Override
    public Quote adjust(AdjustmentFactor adjustment) {
        // Both prices go through adjustedPrice with no check for negative values, the sizes stay
        // the same, and the new factor is composed with the stored one.
        return new Quote(
                symbol,
                rawSymbol,
                day,
                millisOfDay,
                adjustment.adjustedPrice(bidPrice),
                bidSize,
                adjustment.adjustedPrice(askPrice),
                askSize,
                adjustment.compose(adjustmentFactor));
    }

    @Override
    public Quote nonAdjusted() {
        // Recovers raw prices with the stored factor and resets the factor to NONE.
        return new Quote(
                symbol,
                rawSymbol,
                day,
                millisOfDay,
                adjustmentFactor.rawPrice(bidPrice),
                bidSize,
                adjustmentFactor.rawPrice(askPrice),
                askSize,
                AdjustmentFactor.NONE);
    }

    @Override
    public Quote rename(String newName) {
        return new Quote(
                newName,
                rawSymbol,
                day,
                millisOfDay,
                bidPrice,
                bidSize,
                askPrice,
                askSize,
                adjustmentFactor);
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getRawSymbol() {
        return rawSymbol;
    }

    @Override
    public DateTime getDate() {
        // Builds a new DateTime on every call: a day at midnight with millisOfDay 34200000 gives
        // 09:30:00.000.
        return day.withMillisOfDay(millisOfDay);
    }

    public int getMillisOfDay() {
        return millisOfDay;
    }

    @Override
    public DateTime getEndDate() {
        return getDate();
    }

    @Override
    public long getDurationInMillis() {
        // A quote is treated as a single instant, so it lasts one millisecond and getEndDate
        // returns the same moment as getDate.
        return 1;
    }

    @Override
    public AdjustmentFactor getAdjustmentFactor() {
        return adjustmentFactor;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public int getBidSize() {
        return bidSize;
    }

    public double getAskPrice() {
        return askPrice;
    }

    public int getAskSize() {
        return askSize;
    }

    @Override
    public <T extends DataOutput> T appendTixFormat(T out) throws IOException {
        // Writes only the time offset, the two sizes and the two prices, in that order; symbol,
        // day and adjustment factor are left out.
        out.writeInt(millisOfDay);
        out.writeInt(bidSize);
        out.writeInt(askSize);
        out.writeDouble(bidPrice);
        out.writeDouble(askPrice);
        return out;
    }

    @Override
    public <T extends DataOutput> T writeBinary(T out) throws IOException {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public <T extends Appendable> T appendCsv(T out) throws IOException {
        // Column order is type, timestamp, symbol, raw symbol, bid price, bid size, ask price, ask
        // size, multiply and volume factor; parse reads the same positions.
        out.append("Quote;");
        out.append(DateFormats.formatSortableDateTime(getDate())).append(';');
        out.append(symbol).append(';');
        out.append(rawSymbol).append(';');
        out.append(Double.toString(bidPrice)).append(';');
        TypeFormat.format(bidSize, 10, out).append(';');
        out.append(Double.toString(askPrice)).append(';');
        TypeFormat.format(askSize, 10, out).append(';');
        out.append(Double.toString(adjustmentFactor.getMultiply())).append(';');
        out.append(Double.toString(adjustmentFactor.getVolume())).append('\n');
        return out;
    }

    public static Quote parse(Csv csv) {
        if (!"Quote".equals(csv.get(0))) {
            throw new IllegalArgumentException("Invalid marketData type: " + csv.get(0));
        }
        DateTime date = DateFormats.parseSortableDateTime(csv.get(1));

        String symbol = csv.get(2);
        String rawSymbol = csv.get(3);
        double bidPrice = csv.getDouble(4);
        int bidSize = csv.getInt(5);
        double askPrice = csv.getDouble(6);
        int askSize = csv.getInt(7);
        // Columns 8 and 9 are read with 1 as the fallback, so a row without the adjustment columns
        // still parses.
        AdjustmentFactor adjustmentFactor = AdjustmentFactor.create(csv.getDouble(8, 1), csv.getDouble(9, 1));
        // Splits the parsed timestamp into midnight and millis of day, mirroring getDate; unlike
        // BarImpl.parse, a failure here propagates without being wrapped.
        return new Quote(symbol,
                rawSymbol,
                date.withMillisOfDay(0),
                date.getMillisOfDay(),
                bidPrice,
                bidSize,
                askPrice,
                askSize,
                adjustmentFactor);
    }

    @Override
    public MarketDataType getMarketDataType() {
        return MarketDataType.Quotes;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    @Override
    public boolean equals(Object o) {
        // Reflective equality and hashing cover every field, with day and millisOfDay compared
        // separately.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean isBefore(DateTime someDate) {
        return getDate().isBefore(someDate);
    }
}
