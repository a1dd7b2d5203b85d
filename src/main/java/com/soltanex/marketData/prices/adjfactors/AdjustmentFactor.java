/*
 * Immutable pair of a price multiplier and a volume factor: adjustedPrice multiplies a raw price
 * by the multiplier and rawPrice divides it back out. Every instance with a multiplier of 1.0 is
 * the shared NONE, because the constructor is private and create returns NONE for that value.
 * compose relies on this by checking identity against NONE before multiplying both parts.
 */
package com.soltanex.marketData.prices.adjfactors;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Adjusted price is composed of multiply and volume factors. Example: double clsAdj =
 * adjustmentFactor.adjustedPrice(rawClosePrice);
 */
public class AdjustmentFactor {

	public static final AdjustmentFactor NONE = new AdjustmentFactor(1.0, 1.0);

	private final double multiply;
	private final double volume;

	private AdjustmentFactor(final double multiply, final double volume) {
		this.multiply = multiply;
		this.volume = volume;
	}

	public static AdjustmentFactor create(final double multiply, final double volume) {
		if (1.0 == multiply) {
			return NONE;
		}
		return new AdjustmentFactor(multiply, volume);
	}

	public double getMultiply() {
		return multiply;
	}

	public double getVolume() {
		return volume;
	}

	public double adjustedPrice(final double rawPrice) {
		return multiply * rawPrice;
	}

	/**
	 * A multiplier of 0 gives infinity or NaN here.
	 */
	public double rawPrice(final double adjustedPrice) {
		return adjustedPrice / multiply;
	}

	/**
	 * Composing 0.5 with 2.0 yields multiplier 1.0, which create turns back into NONE.
	 */
	public AdjustmentFactor compose(final AdjustmentFactor adj) {
		if (NONE == adj) {
			return this;
		}
		if (NONE == this) {
			return adj;
		}
		final double composedMultiply = multiply * adj.multiply;
		final double composedVolume = volume * adj.volume;
		return create(composedMultiply, composedVolume);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof AdjustmentFactor) {
			final AdjustmentFactor other = (AdjustmentFactor) obj;
			return multiply == other.multiply && volume == other.volume;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes only the multiplier; factors that are equal share it, so this agrees with equals.
		return new HashCodeBuilder().append(multiply).hashCode();
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
