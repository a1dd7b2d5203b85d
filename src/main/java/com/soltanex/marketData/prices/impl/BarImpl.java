/*
 * Holds one immutable price bar: open, high, low, close, settlement, volume, open interest, a
 * start date and a duration. It converts the bar to and from a fixed binary layout and a
 * semicolon-separated CSV row. Adjusting, un-adjusting and renaming each return a new instance,
 * and negative prices pass through unchanged so that the sentinel values survive. writeBinary and
 * the static read must keep the same field order, and so must appendCsv, parse and CSV_HEADERS.
 * The static function and predicate at the end let collection code group bars by type or filter
 * them by symbol and type.
 */
package com.soltanex.marketData.prices.impl;

import com.soltanex.marketData.csv.Recordable;
import com.soltanex.marketData.csv.Recorder;
import com.soltanex.marketData.prices.Bar;
import com.soltanex.marketData.prices.adjfactors.AdjustmentFactor;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataType;
import com.soltanex.marketrunner.strategies.BarType;
import com.soltanex.util.csv.Csv;
import com.soltanex.util.csv.CsvFileTemplate;
import com.soltanex.util.dates.DateFormats;
import com.soltanex.util.dates.DateUtils;
import com.soltanex.util.functions.MoreStringUtils;
import com.soltanex.util.io.UncategorizedIOException;
import com.google.common.base.Function;
import com.google.common.base.Predicate;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javolution.text.TypeFormat;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.joda.time.DateTime;

/**
 * A {@link Bar} implementation.
 * @see BarType
 */
public class BarImpl implements Bar, MarketData, Recordable<BarImpl> {

    /**
     * Column names in the order appendCsv writes and parse reads them; the Type column always
     * holds the literal Bar, and BarType holds the market data type's ordinal rather than its
     * name.
     */
    public static final String CSV_HEADERS = "Type;BarType;Date;Symbol;Raw " +
            "Symbol;Open;High;" +
            "Low;Close;SettlementPrice;Volume;OpenInterest;Duration(ms);AdjustmentFactor;AdjustmentVolume";
    /**
     * An open, high, low and close price of -9999401 indicates that the bar did
     * not trade on that day at all.
     */
    public static final int NON_TRADING = -9999401;
    /**
     * Prices, volume and open interest of -9999402 indicate that the market
     * was closed on that day.
     */
    public static final int HOLIDAY = -9999402;
    public static final int INVALID_FORMAT = -9999201;

    private final String symbol, rawSymbol;
    private final DateTime date;
    /**
     * Factor already applied to the stored prices; nonAdjusted uses it to recover raw prices, and
     * adjust composes any further factor with it, so the bar records every adjustment made so far.
     */
    private final AdjustmentFactor adjustmentFactor;
    private final double open;
    private final double high;
    private final double low;
    private final double close;
    private final double settlementPrice;
    private final long volume;
    private final int openInterest;
    private final int durationInMillis;
    /**
     * Inclusive last millisecond of the bar; neither writeBinary nor appendCsv stores it, so read
     * and parse rebuild it from date and duration through the shorter constructors.
     */
    private final DateTime endDate;
    private final MarketDataType marketDataType;

    public BarImpl(String symbol,
                   String rawSymbol,
                   DateTime date,
                   double open,
                   double high,
                   double low,
                   double close,
                   long volume,
                   double settlementPrice,
                   int openInterest,
                   int durationInMillis,
                   MarketDataType marketDataType) {
        // Derives endDate as the last millisecond covered: a bar dated 09:30:00.000 with a 60000
        // ms duration ends at 09:30:59.999. A null date gives a null end date, and the factor
        // defaults to AdjustmentFactor.NONE.
        this(symbol, rawSymbol, date, open, high, low, close, volume,
                settlementPrice, openInterest, durationInMillis,
                date == null ? null : date.plusMillis(durationInMillis - 1),
                marketDataType, AdjustmentFactor.NONE);
    }

    public BarImpl(String symbol,
                   String rawSymbol,
                   DateTime date,
                   double open,
                   double high,
                   double low,
                   double close,
                   long volume,
                   double settlementPrice,
                   int openInterest,
                   int durationInMillis,
                   MarketDataType marketDataType,
                   AdjustmentFactor adjustmentFactor) {
        // Same end-date derivation, keeping the given factor; adjust, nonAdjusted, rename, read
        // and parse all build through here, so they recompute endDate from date and duration
        // rather than copying the stored one.
        this(symbol, rawSymbol, date, open, high, low, close, volume,
                settlementPrice, openInterest, durationInMillis,
                date == null ? null : date.plusMillis(durationInMillis - 1),
                marketDataType, adjustmentFactor);
    }

    public BarImpl(String symbol,
                   String rawSymbol,
                   DateTime date,
                   double open,
                   double high,
                   double low,
                   double close,
                   long volume,
                   double settlementPrice,
                   int openInterest,
                   int durationInMillis,
                   DateTime endDate,
                   MarketDataType marketDataType,
                   AdjustmentFactor adjustmentFactor) {
        this.symbol = MoreStringUtils.intern(symbol);
        this.rawSymbol = MoreStringUtils.intern(rawSymbol);
        this.date = date;
        this.adjustmentFactor = adjustmentFactor;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.settlementPrice = settlementPrice;
        this.openInterest = openInterest;
        this.durationInMillis = durationInMillis;
        this.marketDataType = marketDataType;
        this.endDate = endDate;
    }

    @Override
    public BarImpl adjust(AdjustmentFactor adjustment) {
        // Negative prices are treated as sentinels such as NON_TRADING or HOLIDAY and kept as they
        // are, so a holiday bar is still recognisable after adjustment; volume and open interest
        // are never adjusted.
        double
                adjOpen = open < 0 ? open : adjustment.adjustedPrice(open),
                adjHigh = high < 0 ? high : adjustment.adjustedPrice(high),
                adjLow = low < 0 ? low : adjustment.adjustedPrice(low),
                adjClose = close < 0 ? close : adjustment.adjustedPrice(close),
                adjSettlement = settlementPrice < 0 ? settlementPrice : adjustment.adjustedPrice(settlementPrice);

        // The incoming factor is composed with the stored one, so the result carries both
        // adjustments.
        return new BarImpl(
                symbol,
                rawSymbol,
                date,
                adjOpen,
                adjHigh,
                adjLow,
                adjClose, volume,
                adjSettlement,
                openInterest,
                durationInMillis,
                marketDataType,
                adjustment.compose(adjustmentFactor));
    }

    @Override
    public BarImpl nonAdjusted() {
        // Reverses the stored factor with rawPrice, again leaving negative sentinel prices
        // untouched, and gives the result AdjustmentFactor.NONE.
        double
                adjOpen = open < 0 ? open : adjustmentFactor.rawPrice(open),
                adjHigh = high < 0 ? high : adjustmentFactor.rawPrice(high),
                adjLow = low < 0 ? low : adjustmentFactor.rawPrice(low),
                adjClose = close < 0 ? close : adjustmentFactor.rawPrice(close),
                adjSettlement =
                        settlementPrice < 0 ? settlementPrice : adjustmentFactor.rawPrice(settlementPrice);
        return new BarImpl(
                symbol,
                rawSymbol,
                date,
                adjOpen,
                adjHigh,
                adjLow,
                adjClose,
                volume,
                adjSettlement,
                openInterest,
                durationInMillis,
                marketDataType,
                AdjustmentFactor.NONE);
    }

    @Override
    public BarImpl rename(String newName) {
        // Only the symbol changes; rawSymbol keeps the source name, and every other field is
        // copied.
        return new BarImpl(
                newName,
                rawSymbol,
                date,
                open,
                high,
                low,
                close,
                volume,
                settlementPrice,
                openInterest,
                durationInMillis,
                marketDataType,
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
        return date;
    }

    @Override
    public DateTime getEndDate() {
        return endDate;
    }

    @Override
    public AdjustmentFactor getAdjustmentFactor() {
        return adjustmentFactor;
    }

    @Override
    public double getOpen() {
        return open;
    }

    @Override
    public double getHigh() {
        return high;
    }

    @Override
    public double getLow() {
        return low;
    }

    @Override
    public double getClose() {
        return close;
    }

    @Override
    public double getSettlementPrice() {
        return settlementPrice;
    }

    @Override
    public long getVolume() {
        return volume;
    }

    @Override
    public int getOpenInterest() {
        return openInterest;
    }

    @Override
    public long getDurationInMillis() {
        return durationInMillis;
    }

    @Override
    public boolean isUp() {
        // Strict comparisons make isUp, isDown and isFlat mutually exclusive for non-NaN prices; a
        // NON_TRADING bar has open and close both at -9999401, so it counts as flat.
        return getOpen() < getClose();
    }

    @Override
    public boolean isDown() {
        return getClose() < getOpen();
    }

    @Override
    public boolean isFlat() {
        return getClose() == getOpen();
    }

    @Override
    public MarketDataType getMarketDataType() {
        return marketDataType;
    }

    public BarType getBarType() {
        return BarType.forMarketDataType(marketDataType);
    }

    /**
     * @return Whether this bar represents a day on which the market was closed.
     */
    public boolean isMarketHoliday() {
        // All five prices plus volume and open interest must equal HOLIDAY; a bar with only some
        // of these fields set to the marker is not a holiday.
        return open == HOLIDAY && high == HOLIDAY && low == HOLIDAY && close == HOLIDAY &&
                settlementPrice == HOLIDAY && volume == HOLIDAY && openInterest == HOLIDAY;
    }

    /**
     * @return Whether this bar represents a day on which there was no trading at all.
     */
    public boolean isNonTradingDay() {
        // Only the four prices are checked; settlement price, volume and open interest may hold
        // any value.
        return open == NON_TRADING && high == NON_TRADING && low == NON_TRADING && close == NON_TRADING;
    }

    @Override
    public <T extends DataOutput> T writeBinary(T out) throws IOException {
        // Field order here must match read exactly; the type goes out as its ordinal in a single
        // byte, and endDate is omitted.
        out.writeByte(marketDataType.ordinal());
        out.writeUTF(symbol);
        out.writeUTF(rawSymbol);
        out.writeLong(date.getMillis());
        out.writeDouble(open);
        out.writeDouble(high);
        out.writeDouble(low);
        out.writeDouble(close);
        out.writeDouble(settlementPrice);
        out.writeLong(volume);
        out.writeInt(openInterest);
        out.writeInt(durationInMillis);
        out.writeDouble(adjustmentFactor.getMultiply());
        out.writeDouble(adjustmentFactor.getVolume());
        return out;
    }

    public static BarImpl read(DataInput in) throws IOException {
        // Reads the fields in the order writeBinary wrote them, turning the ordinal back into a
        // type with MarketDataType.forOrdinal.
        MarketDataType marketDataType = MarketDataType.forOrdinal(in.readByte());
        String symbol = in.readUTF();
        String rawSymbol = in.readUTF();
        DateTime date = DateUtils.utc(in.readLong());
        double open = in.readDouble();
        double high = in.readDouble();
        double low = in.readDouble();
        double close = in.readDouble();
        double settlementPrice = in.readDouble();
        long volume = in.readLong();
        int openInterest = in.readInt();
        int durationInMillis = in.readInt();
        // Java evaluates arguments left to right, so the first double read becomes the multiply
        // value and the second becomes the volume value, matching the order writeBinary wrote
        // them.
        AdjustmentFactor adjustmentFactor = AdjustmentFactor.create(in.readDouble(), in.readDouble());
        return new BarImpl(
                symbol,
                rawSymbol,
                date,
                open,
                high,
                low,
                close,
                volume,
                settlementPrice,
                openInterest,
                durationInMillis,
                marketDataType,
                adjustmentFactor);
    }

    @Override
    public <T extends Appendable> T appendCsv(T out) throws IOException {
        // Writes one row in CSV_HEADERS order and ends it with a newline; doubles use
        // Double.toString, integers use base-10 TypeFormat, and the type appears as its ordinal.
        out.append("Bar;");
        TypeFormat.format(marketDataType.ordinal(), 10, out)
                .append(';');
        out.append(DateFormats.formatSortableDateTime(date)).append(';');
        out.append(symbol).append(';');
        out.append(rawSymbol).append(';');
        out.append(Double.toString(open)).append(';');
        out.append(Double.toString(high)).append(';');
        out.append(Double.toString(low)).append(';');
        out.append(Double.toString(close)).append(';');
        out.append(Double.toString(settlementPrice)).append(';');
        TypeFormat.format(volume, 10, out).append(';');
        TypeFormat.format(openInterest, 10, out).append(';');
        TypeFormat.format(durationInMillis, 10, out).append(';');
        out.append(Double.toString(adjustmentFactor.getMultiply())).append(';');
        out.append(Double.toString(adjustmentFactor.getVolume())).append('\n');
        return out;
    }

    public static BarImpl parse(Csv csv) {
        try {
            // Rejects rows whose first column is not Bar; this exception, like any other failure
            // below, is caught and rewrapped with the raw line attached.
            if (!"Bar".equals(csv.get(0))) {
                throw new IllegalArgumentException("Invalid marketData type: " + csv.get(0));
            }
            MarketDataType marketDataType = MarketDataType.forOrdinal(csv.getInt(1));
            DateTime date = DateFormats.parseSortableDateTime(csv.get(2));

            String symbol = csv.get(3);
            String rawSymbol = csv.get(4);
            double open = csv.getDouble(5);
            double high = csv.getDouble(6);
            double low = csv.getDouble(7);
            double close = csv.getDouble(8);
            double settlementPrice = csv.getDouble(9);
            long volume = csv.getLong(10);
            int openInterest = csv.getInt(11);
            int durationInMillis = csv.getInt(12);
            // Columns 13 and 14 are read with 1 as the fallback, so a row without the adjustment
            // columns still parses.
            AdjustmentFactor adjustmentFactor = AdjustmentFactor.create(csv.getDouble(13, 1), csv.getDouble(14, 1));
            return new BarImpl(symbol, rawSymbol, date, open, high, low, close, volume, settlementPrice,
                    openInterest, durationInMillis, marketDataType, adjustmentFactor);
        }
        catch (Exception e) {
            // Rewrapping as an unchecked exception lets CSV_ROW_MAPPER call parse directly and
            // puts the offending line into the message.
            throw new RuntimeException("Unable to parse bar " + csv.getRawLine(), e);
        }
    }

    @Override
    public void recordTo(Recorder<BarImpl> recorder) {
        try {
            // The recorder is passed as the Appendable target, so recording a bar emits exactly
            // the row appendCsv produces; the checked IOException becomes an
            // UncategorizedIOException.
            appendCsv(recorder);
        }
        catch (IOException e) {
            throw new UncategorizedIOException("Unable to record bar", e);
        }
    }

    public static final CsvFileTemplate.CsvRowMapper<BarImpl> CSV_ROW_MAPPER =
            new CsvFileTemplate.AbstractCsvRowMapper<BarImpl>() {
                @Override
                public BarImpl mapRow(int row, Csv csv) {
                    return BarImpl.parse(csv);
                }
            };

    @Override
    public String toString() {
        // reflectionToString reads private fields reflectively, which can need a permission under
        // a security manager; doPrivileged runs that lookup with this class's own permissions.
        return AccessController.doPrivileged(new PrivilegedAction<String>() {
            @Override
            public String run() {
                return ToStringBuilder.reflectionToString(BarImpl.this, ToStringStyle.SHORT_PREFIX_STYLE);
            }
        });
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj instanceof BarImpl) {
            BarImpl other = (BarImpl) obj;
            // Compares every field, including endDate and the adjustment factor, so a bar and its
            // adjusted copy are not equal even with the same date and symbol.
            return StringUtils.equals(this.symbol, other.symbol) &&
                    StringUtils.equals(this.rawSymbol, other.rawSymbol) &&
                    ObjectUtils.equals(this.date, other.date) &&
                    ObjectUtils.equals(this.endDate, other.endDate) &&
                    this.open == other.open &&
                    this.high == other.high &&
                    this.low == other.low &&
                    this.close == other.close &&
                    this.settlementPrice == other.settlementPrice &&
                    this.volume == other.volume &&
                    this.openInterest == other.openInterest &&
                    this.durationInMillis == other.durationInMillis &&
                    this.marketDataType == other.marketDataType &&
                    ObjectUtils.equals(this.adjustmentFactor, other.adjustmentFactor);
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only symbol, date and type, a subset of what equals compares, so equal bars
        // always share a hash while bars differing only in prices collide.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
        result = prime * result + ((date == null) ? 0 : date.hashCode());
        result = prime * result + ((marketDataType == null) ? 0 : marketDataType.hashCode());
        return result;
    }

    public int compareTo(BarImpl o) {
        // Orders by start date, then symbol, then type in enum declaration order; prices are
        // ignored, so two bars that differ only in price compare as 0 although equals says they
        // differ.
        int diff = date.compareTo(o.date);
        if (diff != 0) {
            return diff;
        }
        else {
            diff = symbol.compareTo(o.symbol);
            if (diff != 0) {
                return diff;
            }
            else {
                return marketDataType.compareTo(o.marketDataType);
            }
        }
    }

    @Override
    public <T extends DataOutput> T appendTixFormat(T out) throws IOException {
        throw new UnsupportedOperationException();
    }

    public static final Function<BarImpl, MarketDataType> TO_TYPE =
            new Function<BarImpl, MarketDataType>() {
                @Override
                public MarketDataType apply(BarImpl bar) {
                    return bar.getMarketDataType();
                }
            };

    public static Predicate<BarImpl> OF_TYPE(final String symbol, BarType barType) {
        // The BarType is converted once when the predicate is built; each test then compares the
        // type by identity and the symbol with equals.
        final MarketDataType marketDataType = barType.toMarketDataType();
        return new Predicate<BarImpl>() {
            @Override
            public boolean apply(BarImpl bar) {
                return bar.getMarketDataType() == marketDataType && bar.getSymbol().equals(symbol);
            }
        };
    }

    @Override
    public boolean isBefore(DateTime someDate) {
        // Uses the start date only, so a bar that begins before someDate counts as before even if
        // it ends after it.
        return date.isBefore(someDate);
    }

    public BarConfig getBarConfig() {
        return new BarConfig(getSymbol(), getBarType());
    }
}
