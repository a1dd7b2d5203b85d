package com.soltanex.util.primitives;

/**
 * Gives a primitive double, so no boxing is needed.
 */
public interface ToDouble<T> {
	double convert(T value);
}
