/*
 * Pairs a RIC with the date it took effect, plus a RIC extractor and a comparator that orders
 * changes by date; InstrumentsFinder maps each stock's RICs back to that stock.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.primitives.ToString;

import java.util.Comparator;

import org.joda.time.DateTime;

public interface RicChange {

    ToString<RicChange> RIC = new ToString<RicChange>(){

        @Override
        public String apply(RicChange roll) {
            return roll.getRic();
        }
    };

    Comparator<RicChange> BY_DATE_COMPARATOR = new Comparator<RicChange>() {
        @Override
        public int compare(RicChange o1, RicChange o2) {
            return o1.getDate().compareTo(o2.getDate());
        }
    };

    public String getRic();
    public DateTime getDate();
}
