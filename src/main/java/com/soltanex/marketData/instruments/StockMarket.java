/*
 * Lists the exchanges with their trading currency, daily hours and price-dependent tick sizes.
 * Hours come from a single window in a time zone, or, for TOKYO and HONG_KONG, from a first window
 * plus a second one added through StandardMarketHours.add. getTick scans the market's thresholds
 * in order and returns the tick of the first one the price does not exceed. A price above every
 * threshold gets the market's default tick.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.collections.ListMaker;
import com.soltanex.util.collections.Pair;
import com.soltanex.util.dates.DateUtils;
import com.soltanex.util.dates.TimeZones;
import com.google.common.base.Predicate;

import org.joda.time.DateTime;

public enum StockMarket {

    /**
     * Markets given no thresholds always report their default tick, here 0.01 at any price.
     */
    NASDAQ        (Currencies.USD, TimeZones.US_EASTERN, 9, 30, 16, 00,  0.01),
    NEW_YORK      (Currencies.USD, TimeZones.US_EASTERN, 9, 30, 16, 00,  0.01),
    CHICAGO       (Currencies.USD, TimeZones.US_CENTRAL, 8, 30, 15, 15,  0.01),
    TOKYO         (Currencies.JPY, StandardMarketHours.newMarketHours(TimeZones.AS_JAPAN,    9, 0, 11, 0),   12, 30, 15, 0,    0.01),
    HONG_KONG     (Currencies.HKD, StandardMarketHours.newMarketHours(TimeZones.AS_HONGKONG, 10, 0, 12, 30),  14, 30, 16, 0,    0.01),
    MADRID        (Currencies.EUR, TimeZones.EU_CENTRAL, 9, 00, 17, 30, 0.01),
    PARIS         (Currencies.EUR, TimeZones.EU_CENTRAL, 9, 00, 17, 30, 0.05,
                   new TickSizeThreshold(10,    0.001),
                   new TickSizeThreshold(50,    0.005),
                   new TickSizeThreshold(100,   0.01)),
    /**
     * Thresholds must be ascending, because getTick takes the first match; e.g. a price of 3 fails
     * 0.5 and 1 and stops at 5, giving 0.001, while a price above 10000 gets the default of 10.
     */
    LONDON        (Currencies.GBP, TimeZones.EU_LONDON, 8, 0, 16, 30, 10,
                   new TickSizeThreshold(0.5,   0.0001),
                   new TickSizeThreshold(1,     0.0005),
                   new TickSizeThreshold(5,     0.001),
                   new TickSizeThreshold(10,    0.005),
                   new TickSizeThreshold(50,    0.01),
                   new TickSizeThreshold(100,   0.05),
                   new TickSizeThreshold(500,   0.1),
                   new TickSizeThreshold(1000,  0.5),
                   new TickSizeThreshold(5000,  1),
                   new TickSizeThreshold(10000, 5)),
    /**
     * A price of exactly 10 exceeds 9.999, so it falls in the 0.005 band.
     */
    XETRA         (Currencies.EUR, TimeZones.EU_CENTRAL, 9, 00, 17, 30, 0.05,
                   new TickSizeThreshold(9.999,  0.001),
                   new TickSizeThreshold(49.995, 0.005),
                   new TickSizeThreshold(99.99,  0.01));

    public static final DateTime XETRA_START_DATE = DateUtils.utc(2002, 5, 6);

    /**
     * Pairs a price ceiling with the tick size that applies at or below it; the class is static,
     * so enum constant arguments can create it before any StockMarket instance exists.
     */
    private static class TickSizeThreshold extends Pair<Double, Double> {

        private static final long serialVersionUID = 1L;

        public TickSizeThreshold(double threshold, double tickSize) {
            super(threshold, tickSize);
        }
        public double threshold() {
            return left();
        }
        public double tickSize() {
            return right();
        }
    };

    private final Currencies currency;
    private final StandardMarketHours standardMarketHours;
    private final ListMaker<TickSizeThreshold> tickSizes;
    private final TickSizeThreshold defaultTickSize;

    private StockMarket(Currencies currency, TimeZones timeZone, int startHour, int startMinute, int endHour, int endMinute, double defaultTickSize, TickSizeThreshold ... tickSizes) {
        this.currency = currency;
        // A Double.MAX_VALUE ceiling gives the default the same shape as a listed threshold, so
        // firstOrDefault can return it.
        this.defaultTickSize = new TickSizeThreshold(Double.MAX_VALUE, defaultTickSize);
        this.tickSizes = ListMaker.with(tickSizes);
        this.standardMarketHours = StandardMarketHours.newMarketHours(timeZone, startHour, startMinute, endHour, endMinute);
    }

    private  StockMarket(Currencies currency, StandardMarketHours marketHours, int startHour, int startMinute, int endHour, int endMinute, double defaultTickSize, TickSizeThreshold ... tickSizes) {
        this.currency = currency;
        this.defaultTickSize = new TickSizeThreshold(Double.MAX_VALUE, defaultTickSize);
        this.tickSizes = ListMaker.with(tickSizes);
        // The given hours become the first slot and the four ints the second; e.g. TOKYO gets
        // 9:00-11:00, then 12:30-15:00, and its start and end times span 9:00 to 15:00.
        this.standardMarketHours = marketHours.add(startHour, startMinute, endHour, endMinute);
    }

    public Currencies getCurrency() {
        return currency;
    }

    public StandardMarketHours getStandardMarketHours() {
        return standardMarketHours;
    }

    public double getTick(final double price) {
        final Predicate<TickSizeThreshold> belowThreshold = new Predicate<TickSizeThreshold>() {

            @Override
            public boolean apply(TickSizeThreshold input) {
                // The comparison is inclusive, so a price equal to a threshold uses that band's
                // tick; e.g. PARIS at 50 gives 0.005.
                return price <= input.threshold();
            }
        };
        return tickSizes.firstOrDefault(belowThreshold, defaultTickSize).tickSize();
    }
}
