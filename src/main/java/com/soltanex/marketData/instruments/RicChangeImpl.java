/*
 * Immutable value pairing a RIC with the date it applies from. The private constructor leaves the
 * static ricChange factory as the only way to build one.
 */
package com.soltanex.marketData.instruments;

import org.joda.time.DateTime;

/**
 * A RIC in use from a date on.
 */
public class RicChangeImpl implements RicChange {
    private final String ric;
    private final DateTime date;

    private RicChangeImpl(String ric, DateTime date) {
        this.ric = ric;
        this.date = date;
    }

    public static RicChange ricChange(String ric, DateTime from) {
        return new RicChangeImpl(ric, from);
    }

    @Override
    public String getRic() {
        return ric;
    }

    @Override
    public DateTime getDate() {
        return date;
    }
}
