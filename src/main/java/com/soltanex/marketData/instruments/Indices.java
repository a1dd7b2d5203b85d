/*
 * Defines market indices as Instrument constants, each holding a display symbol, a RIC root and
 * daily trading hours. Most constants take the hours object of a StockMarket. USD_INDEX instead
 * builds its own window, 00:00 to 22:30 in UTC, through StandardMarketHours.newMarketHours. The
 * getters return the stored values, and factor, tick size and the invalid-data date are the same
 * fixed values for every constant.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.dates.TimeZones;

import org.joda.time.DateTime;

public enum Indices implements Instrument {

    NASDAQ100_INDEX("NASDAQ 100 COMPOSITE INDEX", ".NDX", StockMarket.NEW_YORK),
    NASDAQ_INDEX("NASDAQ COMPOSITE INDEX", ".IXIC", StockMarket.NEW_YORK),

    SP_500_INDEX("S&P 500 INDEX", ".INX", StockMarket.NEW_YORK),
    DOW_JONES_INDEX("DOW JONES INDUSTRIAL AVERAGE", ".DJI", StockMarket.NEW_YORK),

    RUSSELL1000_INDEX("RUSSELL 1000 INDEX", ".RUT", StockMarket.NEW_YORK),
    RUSSELL2000_INDEX("RUSSELL 2000 INDEX", ".TOY", StockMarket.NEW_YORK),
    RUSSELL3000_INDEX("RUSSELL 3000 INDEX", ".THY", StockMarket.NEW_YORK),

    USD_INDEX("US DOLLAR INDEX", ".DXY", TimeZones.UTC, 0, 0, 22, 30),

    VIX_INDEX("VIX", ".VIX", StockMarket.CHICAGO),
    VXN_INDEX("VXN", ".VXN", StockMarket.CHICAGO),
    VXO_INDEX("VXO", ".VXO", StockMarket.CHICAGO),

    CAC_40_INDEX("CAC 40 INDEX", ".FCHI", StockMarket.PARIS),

    FTSE_100_INDEX("FTSE 100 INDEX", ".FTSE", StockMarket.LONDON),
    FTSE_250_INDEX("FTSE 250 INDEX", ".FTMC", StockMarket.LONDON),

    DAX_INDEX("DAX INDEX", ".GDAXI", StockMarket.XETRA),
    IBEX_35_INDEX("IBEX 35 INDEX", ".IBEX", StockMarket.MADRID),

    NIKKEI_225_INDEX("NIKKEI STOCK AVERAGE 225", ".N225", StockMarket.TOKYO),

    HANG_SENG_INDEX("HANG SENG INDEX", ".HSI", StockMarket.HONG_KONG);

    private final String symbol;
    private final String ricRoot;
    /**
     * Through the three-argument constructor this holds the same hours object the StockMarket
     * returns, not one built per index.
     */
    private StandardMarketHours standardMarketHours;

    /**
     * Used when no StockMarket fits: the window is given as start and end hour and minute in the
     * given zone.
     */
    private Indices(String symbol, String ricRoot, TimeZones timeZone, int startHour, int startMinute, int endHour, int endMinute) {
        this.symbol = symbol;
        this.ricRoot = ricRoot;
        this.standardMarketHours = StandardMarketHours.newMarketHours(timeZone, startHour, startMinute,endHour, endMinute);
    }

    /**
     * For TOKYO and HONG_KONG the hours carry two slots, with a midday break between them.
     */
    private Indices(String symbol, String ricRoot, StockMarket stockMarket) {
        this.symbol = symbol;
        this.ricRoot = ricRoot;
        this.standardMarketHours = stockMarket.getStandardMarketHours();
    }

    @Override
    public int getFactor() {
        // Returns 0 for every index.
        return 0;
    }

    @Override
    public String getRicRoot() {
        return ricRoot;
    }

    @Override
    public StandardMarketHours getStandardMarketHours() {
        return standardMarketHours;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public double getTickSize(double price) {
        // Returns 0 whatever the price; the market's getTick is not consulted here.
        return 0;
    }

    @Override
    public DateTime getAfterInvalidDataDate() {
        return DEFAULT_ORIGIN_DATETIME;
    }
}
