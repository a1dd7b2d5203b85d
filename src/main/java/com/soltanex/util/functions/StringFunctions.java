/*
 * Gives a shared, stateless Function constant for Guava transforms. commons-lang trim strips
 * control characters and spaces from both ends.
 */
package com.soltanex.util.functions;

import com.google.common.base.Function;

import org.apache.commons.lang.StringUtils;

public final class StringFunctions {

	private StringFunctions() {
	}

	/**
	 * Null-safe trim.
	 */
	public static final Function<String, String> TRIM = new Function<String, String>() {
		@Override
		public String apply(String value) {
			return StringUtils.trim(value);
		}
	};
}
