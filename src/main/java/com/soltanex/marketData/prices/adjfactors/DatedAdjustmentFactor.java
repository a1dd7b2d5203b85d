/*
 * Pairs a date with an AdjustmentFactor, ordered by date. Equality is by reference, and compareTo
 * breaks date ties with identity hash codes, so distinct factors on one date can all sit in a
 * sorted set such as the TreeMultimap in AdjustmentFactors.
 */
package com.soltanex.marketData.prices.adjfactors;

import java.io.Serializable;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.joda.time.DateTime;

public class DatedAdjustmentFactor implements Comparable<DatedAdjustmentFactor>, Serializable {

	private static final long serialVersionUID = 1L;
	private final DateTime date;
	private final AdjustmentFactor factor;

	/**
	 * Goes through create, so a multiplier of 1.0 yields the shared NONE.
	 */
	public DatedAdjustmentFactor(final DateTime date, final double factor, final double volume) {
		this(date, AdjustmentFactor.create(factor, volume));
	}

	public DatedAdjustmentFactor(final DateTime date, final AdjustmentFactor factor) {
		this.date = date;
		this.factor = factor;
	}

	public DateTime getDate() {
		return date;
	}

	public AdjustmentFactor getFactor() {
		return factor;
	}

	@Override
	public int compareTo(final DatedAdjustmentFactor o) {
		final int diff = date.compareTo(o.getDate());
		// warning System.identityHashCode(this) - System.identityHashCode(obj)
		// is not the same as this.hashcode() - obj.hashCode()!
		return 0 != diff ? diff : System.identityHashCode(this) - System.identityHashCode(o);
	}

	@Override
	public boolean equals(final Object obj) {
		return this == obj; // reference equality
	}

	@Override
	public int hashCode() {
		// Equal objects are the same reference, so they always hash alike.
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
