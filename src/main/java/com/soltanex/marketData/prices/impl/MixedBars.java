/*
 * Wraps an iterable of bars and walks it once, on the first query, to collect several statistics.
 * These are the total count, the symbols and bar types present, and, for each symbol-and-type
 * pair, a count, first and last dates and the weekdays with data. Every statistics getter calls
 * initialize first, and the initialized flag stops later calls from walking again or counting
 * twice. get works differently: it filters the source bars afresh on each call.
 */
package com.soltanex.marketData.prices.impl;

import com.soltanex.marketrunner.strategies.BarType;
import com.soltanex.util.collections.Count;
import com.soltanex.util.collections.ListMaker;
import com.soltanex.util.collections.Pair;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.BitSet;
import java.util.Map;
import java.util.SortedSet;

import org.apache.commons.lang.ObjectUtils;
import org.joda.time.DateTime;

/**
 * An aggregation of bar data with additional convenience operations on top of raw bar data,
 * such as calculating start and end dates overall and per symbol.
 */
public class MixedBars {
    private final Iterable<BarImpl> bars;
    private final SortedSet<String> symbols;
    private final SortedSet<BarType> barTypes;
    private final Map<Pair<String, BarType>, BitSet> weekDaysUsed;
    private final Map<Pair<String, BarType>, DateTime> startDates;
    private final Map<Pair<String, BarType>, DateTime> endDates;
    private final Count<Pair<String, BarType>> sizes;

    private boolean initialized = false;
    private int size;
    private DateTime startDate;
    private DateTime endDate;

    public MixedBars(Iterable<BarImpl> bars) {
        this.bars = bars;
        this.symbols = Sets.newTreeSet();
        this.barTypes = Sets.newTreeSet();
        this.weekDaysUsed = Maps.newHashMap();
        this.startDates = Maps.newHashMap();
        this.endDates = Maps.newHashMap();
        this.sizes = Count.<Pair<String, BarType>>createCountBasedOnHashCode();
    }

    /**
     * Synchronized so that two threads making the first call cannot both walk the bars and add
     * their counts twice.
     */
    private synchronized void initialize() {
        if (initialized) {
            return;
        }

        for (BarImpl bar : bars) {
            String symbol = bar.getSymbol();
            BarType barType = bar.getBarType();
            DateTime barDate = bar.getDate();
            final Pair<String, BarType> symbolWithType = Pair.of(symbol, barType);

            size += 1;
            sizes.add(symbolWithType, 1L);
            symbols.add(symbol);
            barTypes.add(barType);

            // The first bar seen for a pair sets its start date and the last one seen sets its end
            // date, so these are earliest and latest only when bars arrive in date order; the
            // overall startDate and endDate below are true minimum and maximum instead.
            if (null == startDates.get(symbolWithType)) {
                startDates.put(symbolWithType, barDate);
            }
            endDates.put(symbolWithType, barDate);

            if (null == startDate || barDate.isBefore(startDate)) {
                startDate = barDate;
            }
            // The overall end uses each bar's end date rather than its start, so a bar lasting a
            // day moves it to that day's last millisecond.
            if (null == endDate || bar.getEndDate().isAfter(endDate)) {
                endDate = bar.getEndDate();
            }

            if (null == weekDaysUsed.get(symbolWithType)) {
                weekDaysUsed.put(symbolWithType, new BitSet(7));
            }
            // Joda's day of week runs from 1 for Monday to 7 for Sunday, so bit 0 is never set and
            // a Sunday bar sets bit 7; the BitSet grows past its initial size hint as needed.
            weekDaysUsed.get(symbolWithType)
                    .set(barDate.getDayOfWeek());
        }

        initialized = true;
    }

    public boolean isEmpty() {
        initialize();
        return 0 == size;
    }

    public int size() {
        initialize();
        return this.size;
    }

    public SortedSet<String> getSymbols() {
        initialize();
        // Returns the internal sorted set itself, so changes made by a caller show up in later
        // calls.
        return this.symbols;
    }

    public SortedSet<BarType> getBarTypes() {
        initialize();
        return this.barTypes;
    }

    public DateTime getStartDate() {
        initialize();
        return this.startDate;
    }

    public DateTime getEndDate() {
        initialize();
        return this.endDate;
    }

    public int size(String symbol, BarType barType) {
        initialize();
        return (int)this.sizes.get(Pair.of(symbol, barType));
    }

    public BitSet getWeekDaysUsed(String symbol, BarType barType) {
        initialize();
        BitSet daysUsed = this.weekDaysUsed.get(Pair.of(symbol, barType));
        // A pair with no bars yields a fresh empty set instead of null.
        return null == daysUsed ? new BitSet(7) : daysUsed;
    }

    public DateTime getStartDate(String symbol, BarType barType) {
        initialize();
        return this.startDates.get(Pair.of(symbol, barType));
    }

    public DateTime getEndDate(String symbol, BarType barType) {
        initialize();
        return this.endDates.get(Pair.of(symbol, barType));
    }

    public Iterable<BarImpl> get(String symbol, BarType barType) {
        // Does not call initialize; it filters the wrapped bars by symbol and type through
        // BarImpl.OF_TYPE.
        return ListMaker.with(bars).only(BarImpl.OF_TYPE(symbol, barType));
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hashing depend only on the wrapped iterable, never on the collected
        // statistics.
        return object instanceof MixedBars &&
                ObjectUtils.equals(bars, ((MixedBars) object).bars);
    }

    @Override
    public int hashCode() {
        return bars.hashCode();
    }
}
