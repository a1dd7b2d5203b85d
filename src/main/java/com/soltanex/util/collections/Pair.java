/*
 * Immutable two-value holder, usable as a map key or as a base such as BarConfig. Equality and
 * hash are built from both values with commons-lang builders, so a null value equals only another
 * null.
 */
package com.soltanex.util.collections;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Two values, equal by value.
 */
public class Pair<L, R> implements Serializable {
	private static final long serialVersionUID = 1L;
	private final L left;
	private final R right;

	public Pair(L left, R right) {
		this.left = left;
		this.right = right;
	}

	public static <L, R> Pair<L, R> of(L left, R right) {
		return new Pair<L, R>(left, right);
	}

	public L left() {
		return left;
	}

	public R right() {
		return right;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof rejects null and accepts any subclass, so a BarConfig and a plain Pair with
		// the same values are equal.
		if (!(obj instanceof Pair)) {
			return false;
		}
		Pair<?, ?> other = (Pair<?, ?>) obj;
		return new EqualsBuilder().append(left, other.left).append(right, other.right).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(left).append(right).toHashCode();
	}

	@Override
	public String toString() {
		// Prints as (a, 1) for left a and right 1.
		return "(" + left + ", " + right + ")";
	}
}
