/*
 * Sets out what every instrument must supply: symbol, RIC root, factor, price-dependent tick size,
 * market hours and the date after which data is invalid. It also provides shared helpers built on
 * that contract: ToString constants that turn an instrument into a key string for maps or display,
 * and a comparator that orders instruments by symbol.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.dates.DateUtils;
import com.soltanex.util.primitives.ToString;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.commons.lang.builder.CompareToBuilder;
import org.joda.time.DateTime;

public interface Instrument extends Serializable {

    public DateTime DEFAULT_ORIGIN_DATETIME = DateUtils.STANDARD_DATA_START_DATE;

    public static final ToString<Instrument> SYMBOL = new ToString<Instrument>() {

        @Override
        public String apply(Instrument instrument) {
            return instrument.getSymbol();
        }
    };

    public static final ToString<Instrument> NAME = new ToString<Instrument>() {

        @Override
        public String apply(Instrument instrument) {
            // Enum instruments report their constant name, e.g. SP_500_INDEX rather than "S&P 500
            // INDEX"; other implementations fall back to the symbol.
            if (instrument instanceof Enum)
                return ((Enum)instrument).name();
            return instrument.getSymbol();
        }
    };

    public static final ToString<Instrument> RIC_ROOT = new ToString<Instrument>() {

        @Override
        public String apply(Instrument instrument) {
            return instrument.getRicRoot();
        }
    };

    public static final Comparator<Instrument> SYMBOL_COMPARATOR = new Comparator<Instrument>() {

        @Override
        public int compare(Instrument o1, Instrument o2) {
            // CompareToBuilder orders a null symbol before any non-null one.
            return new CompareToBuilder().append(o1.getSymbol(), o2.getSymbol()).toComparison();
        }
    };

    String getSymbol();
    String getRicRoot();
    int getFactor();
    double getTickSize(double price);

    StandardMarketHours getStandardMarketHours();
    DateTime getAfterInvalidDataDate();
}
