/*
 * Gives a close price for a date from a sorted date-to-price map. It falls back to the nearest
 * earlier date, then to the earliest later date, and returns 0 when the map is empty.
 */
package com.soltanex.marketData.endofday;

import com.google.common.base.Function;

import java.util.SortedMap;

import org.joda.time.DateTime;

public class ClosePrices {
	private final SortedMap<DateTime, Double> pricesPerDate;

	public ClosePrices(SortedMap<DateTime, Double> pricesPerDate) {
		this.pricesPerDate = pricesPerDate;
	}

	public double getClosePrice(DateTime date) {
		Double price = pricesPerDate.get(date);
		if (null != price) {
			return price;
		}

		// headMap excludes the date itself. With prices on the 1st and 5th, asking for the 3rd
		// gives the 1st's price, and asking for a date before the 1st gives the 1st's price.
		SortedMap<DateTime, Double> before = pricesPerDate.headMap(date);
		if (!before.isEmpty()) {
			return pricesPerDate.get(before.lastKey());
		}

		SortedMap<DateTime, Double> after = pricesPerDate.tailMap(date);
		if (!after.isEmpty()) {
			return pricesPerDate.get(after.firstKey());
		}

		return 0;
	}

	public static final Function<SortedMap<DateTime, Double>, ClosePrices> FOR_MAP = new Function<SortedMap<DateTime, Double>, ClosePrices>() {
		@Override
		public ClosePrices apply(SortedMap<DateTime, Double> prices) {
			return new ClosePrices(prices);
		}
	};
}
