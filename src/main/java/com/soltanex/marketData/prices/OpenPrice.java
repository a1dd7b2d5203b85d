/*
 * Read-only view of one opening price for a symbol at a date.
 */
package com.soltanex.marketData.prices;

import org.joda.time.DateTime;

public interface OpenPrice {

	String getSymbol();

	String getRawSymbol();

	DateTime getDate();

	double getPrice();
}
