/*
 * Builds a MarketDataRequest from six strings. Types and filters become enum sets through
 * EnumUtils, the range comes from MarketDataRange.parse, the source from the exact enum constant
 * name, and instruments from comma-separated symbols, each trimmed and resolved through the
 * injected InstrumentsFinder. The static toDefault helpers fill in missing input: every filter,
 * the Daily type, the TIX source.
 */
package com.soltanex.marketData.requests;

import com.soltanex.marketData.instruments.Instrument;
import com.soltanex.marketData.instruments.InstrumentsFinder;
import com.soltanex.marketData.utils.MarketDataRange;
import com.soltanex.marketrunner.strategies.MarketDataFilter;
import com.soltanex.util.collections.EnumUtils;
import com.soltanex.util.collections.ListMaker;
import com.soltanex.util.functions.StringFunctions;
import com.google.common.base.Function;

import java.util.EnumSet;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class MarketDataRequestParser {
    private final InstrumentsFinder instrumentsfinder;

    @Inject
    public MarketDataRequestParser(InstrumentsFinder instrumentsfinder) {
        this.instrumentsfinder = instrumentsfinder;
    }

    public MarketDataRequest parse(String symbols, String entryDate, String exitDate, String types, String filters, String source) {
        return new MarketDataRequest(
                parseTypes(types),
                parseFilters(filters),
                MarketDataRange.parse(entryDate, exitDate),
                parseInstruments(symbols),
                parseSource(source)
        );
    }

    public static String toDefaultFilters(String filters) {
        // Only null becomes every MarketDataFilter joined with commas; an empty string is kept as
        // is.
        return StringUtils.defaultString(filters, getAllFilters());
    }

    private static String getAllFilters() {
        return ListMaker.with(MarketDataFilter.values()).join(",");
    }


    private MarketDataSource parseSource(String source) {
        // Needs the exact constant name, case included, such as TIX; an unknown name throws
        // IllegalArgumentException and null throws NullPointerException.
        return Enum.valueOf(MarketDataSource.class, source);
    }

    private EnumSet<MarketDataType> parseTypes(String types) {
        return EnumUtils.parse(types, MarketDataType.class);
    }

    private EnumSet<MarketDataFilter> parseFilters(String filters) {
        // Defaults are applied here, so a null filter argument selects all filters.
        return EnumUtils.parse(toDefaultFilters(filters), MarketDataFilter.class);
    }

    private Set<Instrument> parseInstruments(String symbols) {
        // StringUtils.split treats adjacent commas as one, so "A, B,,C" gives A, B and C after
        // trimming.
        return ListMaker.with(StringUtils.split(symbols, ',')).to(StringFunctions.TRIM).toSet(findInstrument(instrumentsfinder));
    }


    private Function<String, Instrument> findInstrument(final InstrumentsFinder finder) {
        return new Function<String, Instrument>() {
            public Instrument apply(String symbol) {
                // Lookup order is exact symbol, then ric root, then any identifier; the first hit
                // wins.
                Instrument instrumentWithSameSymbol = finder.findBySymbol(symbol);
                if (null != instrumentWithSameSymbol) return instrumentWithSameSymbol;
                Instrument instrumentWithSameRicRoot = finder.findByRicRoot(symbol);
                if (null != instrumentWithSameRicRoot)
                    return new RenamedInstrument(symbol, instrumentWithSameRicRoot);
                Instrument instrumentWithAnotherIdentifier = finder.findByAnyIdentifier(symbol);
                if (null != instrumentWithAnotherIdentifier)
                    return new RenamedInstrument(symbol, instrumentWithAnotherIdentifier);
                // An unresolved symbol throws, failing the whole parse rather than dropping that
                // symbol.
                throw new IllegalArgumentException("Invalid instrument: " + symbol);
            }
        };
    }

    public static String toDefaultTypes(String type) {
        // defaultIfEmpty, unlike the filter default, also replaces an empty string, here with
        // Daily.
        return StringUtils.defaultIfEmpty(type, MarketDataType.Daily.toString());
    }

    public static String toDefaultSource(String source) {
        return StringUtils.defaultIfEmpty(source, MarketDataSource.TIX.toString());
    }


}
