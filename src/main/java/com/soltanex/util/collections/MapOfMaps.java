package com.soltanex.util.collections;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Values under two keys; the inner maps are sorted by the second key.
 */
public class MapOfMaps<K1, K2, V> {
	private final Map<K1, SortedMap<K2, V>> maps = Maps.newHashMap();

	public static <K1, K2, V> MapOfMaps<K1, K2, V> create() {
		return new MapOfMaps<K1, K2, V>();
	}

	public void put(K1 key1, K2 key2, V value) {
		SortedMap<K2, V> inner = maps.get(key1);
		if (null == inner) {
			inner = new TreeMap<K2, V>();
			maps.put(key1, inner);
		}
		inner.put(key2, value);
	}

	/**
	 * One result per first key, made from its inner map.
	 */
	public <R> Map<K1, R> toMap(Function<? super SortedMap<K2, V>, R> function) {
		return Maps.newHashMap(Maps.transformValues(maps, function));
	}
}
