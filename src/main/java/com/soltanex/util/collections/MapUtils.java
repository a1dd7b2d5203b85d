package com.soltanex.util.collections;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class MapUtils {

	private MapUtils() {
	}

	/**
	 * Keys each value by the function; a later value replaces an earlier one with the same key.
	 */
	public static <K, V> Map<K, V> toHashMap(Function<? super V, K> keyFunction, Iterable<? extends V> values) {
		Map<K, V> map = Maps.newHashMap();
		for (V value : values) {
			map.put(keyFunction.apply(value), value);
		}
		return map;
	}

	/**
	 * A later value replaces an earlier one with the same key.
	 */
	public static <T, K, V> SortedMap<K, V> toTreeMap(Iterable<? extends T> values, Function<? super T, K> keyFunction,
			Function<? super T, V> valueFunction) {
		SortedMap<K, V> map = new TreeMap<K, V>();
		for (T value : values) {
			map.put(keyFunction.apply(value), valueFunction.apply(value));
		}
		return map;
	}
}
