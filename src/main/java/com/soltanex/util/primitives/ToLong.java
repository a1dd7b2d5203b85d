package com.soltanex.util.primitives;

/**
 * Gives a primitive long, so no boxing is needed.
 */
public interface ToLong<T> {
	long convert(T value);
}
