/*
 * Supplies a rate for a currency on a date; the singleton NO_RATES answers 1 for any currency and
 * date.
 */
package com.soltanex.marketData.endofday;

import com.soltanex.marketData.instruments.Currencies;

import org.joda.time.DateTime;

public interface Rates {
	double get(Currencies baseCurrency, DateTime date);

	public enum NO_RATES implements Rates {
		INSTANCE;

		@Override
		public double get(Currencies currency, DateTime date) {
			return 1;
		}
	} 
}
