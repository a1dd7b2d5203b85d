/*
 * Value object for what to fetch: data types, filters, date range, instruments and source. The
 * restrictTo methods return narrowed copies that share the unchanged sets with this request.
 * contains tells whether this request covers another, and supportBinaryProtocol whether every
 * requested type and the source support binary transfer.
 */
package com.soltanex.marketData.requests;

import com.soltanex.marketData.instruments.Instrument;
import com.soltanex.marketData.utils.MarketDataRange;
import com.soltanex.marketrunner.strategies.MarketDataFilter;
import com.google.common.collect.ImmutableSet;

import java.util.EnumSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.joda.time.DateTime;

public class MarketDataRequest {
    private final Set<MarketDataType> types;
    private final MarketDataRange range;
    private final Set<MarketDataFilter> filters;
    private final Set<Instrument> instruments;
    private final MarketDataSource source;

    public MarketDataRequest(Set<MarketDataType> types, Set<MarketDataFilter> filters, MarketDataRange range, Set<Instrument> instruments, MarketDataSource source) {
        this.types = types;
        this.range = range;
        this.filters = filters;
        this.instruments = instruments;
        this.source = source;
    }

    public MarketDataRequest(Set<MarketDataType> types, Set<MarketDataFilter> filters, MarketDataRange range, Set<Instrument> instruments) {
        // Source defaults to TIX when not given.
        this(types, filters, range, instruments, MarketDataSource.TIX);
    }

    public MarketDataRequest(MarketDataType type, Set<MarketDataFilter> filters, MarketDataRange range, Set<Instrument> instruments) {
        // Single-type form wraps the type in an EnumSet.
        this(EnumSet.of(type), filters, range, instruments, MarketDataSource.TIX);
    }

    public MarketDataSource getSource() {
        return source;
    }

    public Set<MarketDataType> getTypes() {
        return types;
    }

    public Set<MarketDataFilter> getFilters() {
        return filters;
    }

    public MarketDataRange getRange() {
        return range;
    }

    public DateTime getStartDate() {
        return range.getStartDate();
    }

    public DateTime getEndDate() {
        return range.getEndDate();
    }

    public Set<Instrument> getInstruments() {
        return instruments;
    }

    public MarketDataRequest restrictTo(Instrument instrument) {
        // Narrows to one instrument in an ImmutableSet; types, filters, range and source are
        // shared with this request.
        return new MarketDataRequest(types, filters, range, ImmutableSet.of(instrument), source);
    }


    public MarketDataRequest restrictTo(DateTime day) {
        // The range is narrowed by MarketDataRange.restrictToDay; everything else is kept.
        return new MarketDataRequest(types, filters, range.restrictToDay(day), instruments, source);
    }


    public MarketDataRequest restrictTo(MarketDataType marketDataType) {
        return new MarketDataRequest(EnumSet.of(marketDataType), filters, range, instruments, source);
    }


    public boolean contains(MarketDataRequest request) {
        // True only if filters, types and source are equal, this request's instruments include all
        // of the other's, and its range encloses the other's with inclusive bounds; e.g. days 1 to
        // 31 contain 5 to 10 and 5 to 31, but not 5 to 32.
        return getFilters().equals(request.getFilters())
                && getInstruments().containsAll(request.getInstruments())
                && getTypes().equals(request.getTypes())
                && getSource().equals(request.getSource())
                && getStartDate().getMillis() <= request.getStartDate().getMillis()
                && getEndDate().getMillis() >= request.getEndDate().getMillis();
    }


    public boolean supportBinaryProtocol() {
        // Any type without binary support gives false, and so does every type when the source
        // lacks it; an empty type set skips the loop and gives true.
        for (MarketDataType marketDataType : types) {
            if (marketDataType.supportBinaryProtocol() && source.supportBinaryProtocol())
                continue;
            return false;
        }
        return true;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public boolean equals(Object object) {
        // Reflection compares all five fields, so requests match only if types, filters, range,
        // instruments and source are all equal.
        return EqualsBuilder.reflectionEquals(this, object);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

}
