/*
 * Immutable trade tick: symbol and raw symbol, the trading day split from a millisecond offset
 * within it, price, size, the adjustment factor already applied to that price, and qualifier and
 * exchange-time strings. adjust, nonAdjusted and rename never change this object; each builds a
 * new Trade with one part replaced. getDate rebuilds the full timestamp from day plus offset, and
 * parse splits a timestamp back into that pair. appendCsv writes ten semicolon-separated fields in
 * exactly the order parse reads them. appendTixFormat writes only time of day, price and size, so
 * symbol and day must be known from elsewhere by any reader.
 */
package com.soltanex.marketData.prices.impl;

import com.soltanex.marketData.prices.adjfactors.AdjustmentFactor;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataType;
import com.soltanex.util.csv.Csv;
import com.soltanex.util.dates.DateFormats;
import com.soltanex.util.functions.MoreStringUtils;
import com.soltanex.util.primitives.ToLong;
import com.google.common.base.Function;

import java.io.DataOutput;
import java.io.IOException;

import javolution.text.TypeFormat;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.joda.time.DateTime;

public class Trade implements MarketData {
    private final String symbol;
    private final String rawSymbol;
    private final DateTime day;
    /**
     * Time within the day, kept apart from day; for a trade at 09:30:00.000 parse stores 34200000
     * here.
     */
    private final int millisOfDay;

    /**
     * Factor already applied to price; nonAdjusted goes back through it to recover the unadjusted
     * price.
     */
    private final AdjustmentFactor adjustmentFactor;
    private final double price;
    private final int size;

    private final String qualifiers;
    private final String exchangeTime;

    public Trade(String symbol, String rawSymbol, DateTime day, int millisOfDay, double price, int size, AdjustmentFactor adjustmentFactor, String qualifiers,String exchangeTime) {

        this.symbol = MoreStringUtils.intern(symbol);

        this.rawSymbol = MoreStringUtils.intern(rawSymbol);
        this.day = day;
        this.millisOfDay = millisOfDay;
        this.price = price;
        this.size = size;
        this.adjustmentFactor = adjustmentFactor;
        // Null qualifiers or exchange time become the empty string, so appendCsv never writes the
        // text null for them; non-null values go through MoreStringUtils.intern.
        this.qualifiers = null == qualifiers ? "" : MoreStringUtils.intern(qualifiers);
        this.exchangeTime = null == exchangeTime ? "" : MoreStringUtils.intern(exchangeTime);
    }


    public Trade adjust(AdjustmentFactor adjustment) {
        // The existing factor is passed into compose rather than dropped, so repeated adjust calls
        // stack up in adjustmentFactor instead of replacing one another.
        return new Trade(symbol, rawSymbol, day, millisOfDay, adjustment.adjustedPrice(price), size, adjustment.compose(adjustmentFactor), qualifiers,exchangeTime);
    }

    public Trade nonAdjusted() {
        // The copy carries AdjustmentFactor.NONE, so calling nonAdjusted on it again leaves the
        // price as it is.
        return new Trade(symbol, rawSymbol, day, millisOfDay, adjustmentFactor.rawPrice(price), size, AdjustmentFactor.NONE, qualifiers,exchangeTime);
    }

    public Trade rename(String newName) {
        // Only symbol changes; rawSymbol is carried over unchanged.
        return new Trade(newName, rawSymbol, day, millisOfDay, price, size, adjustmentFactor, qualifiers, exchangeTime);
    }


    public String getSymbol() {
        return symbol;
    }

    public String getRawSymbol() {
        return rawSymbol;
    }

    public DateTime getDate() {
        // Builds a new DateTime on each call: day with its time of day set to the stored offset,
        // e.g. 34200000 gives 09:30 on that day.
        return day.withMillisOfDay(millisOfDay);
    }

    public DateTime getDay() {
        return day;
    }


    public int getMillisOfDay() {
        return millisOfDay;
    }

    /**
     * A trade is a single instant, so its end is its start.
     */
    public DateTime getEndDate() {
        return getDate();
    }

    public long getDurationInMillis() {
        // A trade reports a length of 1 ms rather than 0.
        return 1;
    }

    public AdjustmentFactor getAdjustmentFactor() {
        return adjustmentFactor;
    }


    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }


    public <T extends DataOutput> T appendTixFormat(T out) throws IOException {
        // Fixed layout per trade: int offset, double price, int size, 16 bytes in DataOutput
        // encoding.
        out.writeInt(millisOfDay);
        out.writeDouble(price);
        out.writeInt(size);
        return out;
    }

    public <T extends DataOutput> T writeBinary(T out) throws IOException {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public <T extends Appendable> T appendCsv(T out) throws IOException {
        out.append("Trade;");
        // The date field carries day and time joined through getDate; parse splits it again.
        out.append(DateFormats.formatSortableDateTime(getDate())).append(';');
        out.append(symbol).append(';');
        out.append(rawSymbol).append(';');
        out.append(Double.toString(price)).append(';');
        // TypeFormat writes the int in base 10 straight to out and returns it, so the separator
        // can be chained.
        TypeFormat.format(size, 10, out).append(';');
        out.append(Double.toString(adjustmentFactor.getMultiply())).append(';');
        out.append(Double.toString(adjustmentFactor.getVolume())).append(';');
        out.append(qualifiers).append(';');
        out.append(exchangeTime).append('\n');
        return out;
    }

    /**
     * Parse trade string.
     * <p/>
     * Format is:
     * - Type 	Trade
     * - Date
     * - Symbol
     * - RawSymbol
     * - Price
     * - Size
     * - Multiplier
     * - Volume
     * - TradeQualifier
     * - ExchangeTime
     *
     * @param csv Csv to parse
     * @return Trade
     */
    public static Trade parse(Csv csv) {
        // Field 0 must be exactly Trade, the marker appendCsv writes first; anything else is
        // rejected before other fields are read.
        if (!"Trade".equals(csv.get(0))) throw new IllegalArgumentException("Invalid marketData type: " + csv.get(0));
        DateTime date = DateFormats.parseSortableDateTime(csv.get(1));
        String symbol = csv.get(2);
        String rawSymbol = csv.get(3);
        double price = csv.getDouble(4);
        int size = csv.getInt(5);
        AdjustmentFactor adjustmentFactor = AdjustmentFactor.create(csv.getDouble(6, 1), csv.getDouble(7, 1));
        String qualifiers = csv.get(8);
        String exchangeTime = csv.get(9);
        // Splits the timestamp into midnight and offset to match the constructor's day and
        // millisOfDay pair.
        return new Trade(symbol, rawSymbol, date.withMillisOfDay(0), date.getMillisOfDay(), price, size, adjustmentFactor, qualifiers,exchangeTime);
    }


    public MarketDataType getMarketDataType() {
        return MarketDataType.Trades;
    }

    public boolean isBefore(DateTime someDate) {
        return getDate().isBefore(someDate);
    }

    public String getQualifiers() {
        return qualifiers;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public boolean equals(Object o) {
        // Reflection compares every instance field, so trades with the same time and price but
        // different factors, qualifiers or exchange times are unequal.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }


    /**
     * Exposes getPrice as a Guava Function; the result is boxed to Double.
     */
    public static final Function<Trade,Double> PRICE = new Function<Trade, Double>() {
        public Double apply(Trade trade) {
            return trade.getPrice();
        }
    };


    /**
     * Volume is the trade size widened to long.
     */
    public static final ToLong<Trade> VOLUME = new ToLong<Trade>() {
        public long convert(Trade trade) {
            return trade.getSize();
        }
    };
}
