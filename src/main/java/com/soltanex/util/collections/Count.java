package com.soltanex.util.collections;

import com.google.common.util.concurrent.AtomicLongMap;

/**
 * Counts per key, keys compared by hashCode and equals.
 */
public class Count<K> {
	private final AtomicLongMap<K> counts = AtomicLongMap.create();

	public static <K> Count<K> createCountBasedOnHashCode() {
		return new Count<K>();
	}

	public void add(K key, long count) {
		counts.addAndGet(key, count);
	}

	/**
	 * 0 for a key never added.
	 */
	public long get(K key) {
		return counts.get(key);
	}
}
