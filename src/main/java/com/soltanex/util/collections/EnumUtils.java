package com.soltanex.util.collections;

import com.google.common.base.Splitter;

import java.util.EnumSet;

public final class EnumUtils {

	private EnumUtils() {
	}

	/**
	 * Parses comma-separated constant names, trimmed; an unknown name throws
	 * IllegalArgumentException and empty text gives an empty set.
	 */
	public static <E extends Enum<E>> EnumSet<E> parse(String names, Class<E> type) {
		EnumSet<E> values = EnumSet.noneOf(type);
		for (String name : Splitter.on(',').trimResults().omitEmptyStrings().split(names)) {
			values.add(Enum.valueOf(type, name));
		}
		return values;
	}
}
