/*
 * Lets an instrument be seen under another symbol. Only the symbol is held here; every other
 * getter forwards to the wrapped instrument on each call, so results are whatever that instrument
 * answers then.
 */
package com.soltanex.marketData.requests;

import com.soltanex.marketData.instruments.Instrument;
import com.soltanex.marketData.instruments.StandardMarketHours;

import org.joda.time.DateTime;

/**
 * An instrument under the symbol it was requested by; everything else is the wrapped instrument's.
 */
public class RenamedInstrument implements Instrument {
    private static final long serialVersionUID = 1L;
    private final String symbol;
    /**
     * Not checked for null: a null instrument makes every forwarding getter throw
     * NullPointerException, while getSymbol still works.
     */
    private final Instrument instrument;

    public RenamedInstrument(String symbol, Instrument instrument) {
        this.symbol = symbol;
        this.instrument = instrument;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getRicRoot() {
        return instrument.getRicRoot();
    }

    @Override
    public int getFactor() {
        return instrument.getFactor();
    }

    @Override
    public double getTickSize(double price) {
        return instrument.getTickSize(price);
    }

    @Override
    public StandardMarketHours getStandardMarketHours() {
        return instrument.getStandardMarketHours();
    }

    @Override
    public DateTime getAfterInvalidDataDate() {
        return instrument.getAfterInvalidDataDate();
    }
}
