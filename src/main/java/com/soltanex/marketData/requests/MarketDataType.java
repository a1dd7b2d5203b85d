/*
 * Catalogue of data granularities, each with a display name, bar length in milliseconds, the Joda
 * duration field of its scale, and the class of its items. Trades and Quotes are ticks with length
 * 0. Only types whose items are BarImpl report binary support. forOrdinal maps an ordinal back to
 * a constant, so reordering constants changes what a given ordinal means.
 */
package com.soltanex.marketData.requests;

import static org.joda.time.DateTimeConstants.MILLIS_PER_DAY;
import static org.joda.time.DateTimeConstants.MILLIS_PER_SECOND;
import static org.joda.time.DurationFieldType.days;
import static org.joda.time.DurationFieldType.hours;
import static org.joda.time.DurationFieldType.millis;
import static org.joda.time.DurationFieldType.minutes;
import static org.joda.time.DurationFieldType.seconds;

import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.prices.impl.Quote;
import com.soltanex.marketData.prices.impl.Trade;

import org.joda.time.DurationFieldType;

public enum MarketDataType {

    Daily("Daily bars", MILLIS_PER_DAY, days(), BarImpl.class),
    Hourly("Hourly bars", MILLIS_PER_DAY / 24, hours(), BarImpl.class),
    Thirty_Minutes("30 Minutes bars", MILLIS_PER_DAY / (24 * 2), minutes(), BarImpl.class),
    /**
     * Length derived from a day: 86400000 / 96 = 900000 ms, fifteen minutes.
     */
    Fifteen_Minutes("15 Minutes bars", MILLIS_PER_DAY / (24 * 4), minutes(), BarImpl.class),
    Five_Minutes("5 Minutes bars", MILLIS_PER_DAY / (24 * 12), minutes(), BarImpl.class),
    Minute("Minute bars", MILLIS_PER_DAY / 1440, minutes(), BarImpl.class),
    Trades("Trades", 0, millis(), Trade.class),
    Quotes("Quotes", 0, millis(), Quote.class),
    /**
     * Second comes last although it is finer than Minute; that position gives it ordinal 8.
     */
    Second("Second bars", MILLIS_PER_SECOND, seconds(), BarImpl.class);

    /**
     * Cached because values() returns a new array on each call.
     */
    private static final MarketDataType[] ALL_TYPES_BY_ORDINAL = values();
    private final String name;
    private final int durationInMillis;
    private final DurationFieldType scale;
    private final Class<? extends MarketData> type;

    MarketDataType(String name, int durationInMillis, DurationFieldType scale, Class<? extends MarketData> type) {
        this.name = name;
        this.durationInMillis = durationInMillis;
        this.scale = scale;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getDurationInMillis() {
        return durationInMillis;
    }

    public DurationFieldType getScale() {
        return scale;
    }

    public static MarketDataType forOrdinal(int ordinal) {
        // An ordinal outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        return ALL_TYPES_BY_ORDINAL[ordinal];
    }

    public Class<? extends MarketData> getType() {
        return type;
    }


    public boolean supportBinaryProtocol() {
        return type == BarImpl.class;
    }
}
