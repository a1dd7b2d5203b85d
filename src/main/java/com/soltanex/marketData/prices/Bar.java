package com.soltanex.marketData.prices;

import com.soltanex.marketData.prices.adjfactors.AdjustmentFactor;
import com.soltanex.util.dates.Dated;
import com.soltanex.util.primitives.ToDouble;

import org.joda.time.DateTime;

public interface Bar extends Dated {

	ToDouble<Bar> TO_OPEN = new ToDouble<Bar>() {
		@Override
		public double convert(final Bar bar) {
			return bar.getOpen();
		}
	};

	ToDouble<Bar> TO_HIGH = new ToDouble<Bar>() {
		@Override
		public double convert(final Bar bar) {
			return bar.getHigh();
		}
	};

	ToDouble<Bar> TO_LOW = new ToDouble<Bar>() {
		@Override
		public double convert(final Bar bar) {
			return bar.getLow();
		}
	};

	ToDouble<Bar> TO_CLOSE = new ToDouble<Bar>() {
		@Override
		public double convert(final Bar bar) {
			return bar.getClose();
		}
	};

	/**
	 * The long volume is widened to double here.
	 */
	ToDouble<Bar> TO_VOLUME = new ToDouble<Bar>() {
		@Override
		public double convert(final Bar bar) {
			return bar.getVolume();
		}
	};

	String getSymbol();

	String getRawSymbol();

	DateTime getDate();

	/**
	 * Return the exchange end dateTime of the period that the bar represents.
	 *
	 * @return the exchange end dateTime
	 */
	DateTime getEndDate();

	double getOpen();

	double getHigh();

	double getLow();

	double getClose();

	double getSettlementPrice();

	long getVolume();

	int getOpenInterest();

	long getDurationInMillis();

	boolean isUp();

	boolean isDown();

	boolean isFlat();

	AdjustmentFactor getAdjustmentFactor();

	Bar nonAdjusted();

}
