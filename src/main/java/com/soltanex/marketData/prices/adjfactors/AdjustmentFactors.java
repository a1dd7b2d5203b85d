/*
 * Stores dated factors per symbol and picks the one that applies to a price at a date. The
 * constructor stores each symbol's factors sorted oldest first. mergeToAbsoluteFactors pools this
 * and other instances and folds them so each date carries the product of its own and all later
 * factors. getAdjFactor takes the first factor dated after the query date and before the clock's
 * current time.
 */
package com.soltanex.marketData.prices.adjfactors;

import com.soltanex.util.dates.Time;
import com.google.common.collect.Multimap;
import com.google.common.collect.Ordering;
import com.google.common.collect.SortedSetMultimap;
import com.google.common.collect.TreeMultimap;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.joda.time.DateTime;

/**
 * Adjustment factors for multiple symbols.
 *
 * A date gets the earliest factor dated after it and before the current time.
 */
public class AdjustmentFactors implements Serializable {

	private static final long serialVersionUID = 1L;
	private final SortedSetMultimap<String, DatedAdjustmentFactor> adjustmentFactorsBySymbol;
	private final Time time;

	public AdjustmentFactors(final Time time,
			final Multimap<String, DatedAdjustmentFactor> adjustmentFactorsBySymbol) {
		this.time = time;
		this.adjustmentFactorsBySymbol = sortWithoutCumulate(adjustmentFactorsBySymbol);
	}

	public int size() {
		return adjustmentFactorsBySymbol.size();
	}

	public static SortedSetMultimap<String, DatedAdjustmentFactor> sortWithoutCumulate(
			final Multimap<String, DatedAdjustmentFactor> adjustmentFactorsBySymbol) {
		// TreeMultimap re-sorts values by compareTo, so the stored order is oldest first whatever
		// sortedCopy returned.
		final SortedSetMultimap<String, DatedAdjustmentFactor> multimap = TreeMultimap.create();
		for (final Map.Entry<String, Collection<DatedAdjustmentFactor>> adjustmentFactor : adjustmentFactorsBySymbol.asMap()
				.entrySet()) {
			final String symbol = adjustmentFactor.getKey();
			final List<DatedAdjustmentFactor> newestToOldestFactor = Ordering.natural().reverse()
					.sortedCopy(adjustmentFactor.getValue());
			multimap.putAll(symbol, newestToOldestFactor);
		}
		return multimap;
	}

	public AdjustmentFactors mergeToAbsoluteFactors(final AdjustmentFactors... adjustmentFactors) {
		// Sorted-set values: one factor object reached twice is kept once, while distinct objects
		// on the same date all stay.
		final Multimap<String, DatedAdjustmentFactor> adjFactorsResult = TreeMultimap.create();
		adjFactorsResult.putAll(adjustmentFactorsBySymbol);
		for (final AdjustmentFactors adjustments : adjustmentFactors) {
			adjFactorsResult.putAll(adjustments.adjustmentFactorsBySymbol);
		}
		return new AdjustmentFactors(time, sortAndCumulate(adjFactorsResult));
	}

	private static SortedSetMultimap<String, DatedAdjustmentFactor> sortAndCumulate(
			final Multimap<String, DatedAdjustmentFactor> adjustmentFactorsBySymbol) {
		final SortedSetMultimap<String, DatedAdjustmentFactor> multimap = TreeMultimap.create();
		for (final Map.Entry<String, Collection<DatedAdjustmentFactor>> adjustmentFactor : adjustmentFactorsBySymbol.asMap()
				.entrySet()) {
			final String symbol = adjustmentFactor.getKey();
			final List<DatedAdjustmentFactor> newestToOldestFactor = Ordering.natural().reverse()
					.sortedCopy(adjustmentFactor.getValue());
			DateTime previousDate = null;
			AdjustmentFactor currentFactor = AdjustmentFactor.NONE;
			// Walking newest first keeps in currentFactor the product of every factor at or after
			// the current date, and an entry is written only when the date changes, so same-date
			// factors merge. For example, 0.5 at date B and 0.5 at earlier date A give B→0.5 and
			// A→0.25.
			for (final DatedAdjustmentFactor factor : newestToOldestFactor) {
				if (null != previousDate && !previousDate.equals(factor.getDate())) {
					multimap.put(symbol, new DatedAdjustmentFactor(previousDate, currentFactor));
				}
				currentFactor = currentFactor.compose(factor.getFactor());
				previousDate = factor.getDate();
			}
			// Writes the oldest date, whose factor includes all of the symbol's factors.
			if (null != previousDate) {
				multimap.put(symbol, new DatedAdjustmentFactor(previousDate, currentFactor));
			}
		}
		return multimap;
	}

	public AdjustmentFactor getAdjFactor(final String symbol, final DateTime date) {
		for (final DatedAdjustmentFactor adjFactor : adjustmentFactorsBySymbol.get(symbol)) {
			// Both bounds are strict: a factor dated on the query date, or at or after now, is
			// skipped, and if none fits the result is NONE.
			if (adjFactor.getDate().isAfter(date) && adjFactor.getDate().isBefore(time.getCurrentDateTime())) {
				return adjFactor.getFactor();
			}
		}
		return AdjustmentFactor.NONE;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
