/*
 * Holds one static helper; the private constructor stops instantiation.
 */
package com.soltanex.util.functions;

public final class MoreStringUtils {

	private MoreStringUtils() {
	}

	/**
	 * Null-safe String.intern.
	 */
	public static String intern(String value) {
		return null == value ? null : value.intern();
	}
}
