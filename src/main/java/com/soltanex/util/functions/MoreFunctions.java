package com.soltanex.util.functions;

import com.soltanex.util.primitives.ToDouble;
import com.google.common.base.Function;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;

public final class MoreFunctions {

	private MoreFunctions() {
	}

	/**
	 * Computes each key once, then answers from the cache. The function must not return null.
	 */
	public static <F, T> Function<F, T> memoize(Function<F, T> function) {
		return CacheBuilder.newBuilder().build(CacheLoader.from(function));
	}

	public static <T> Function<T, Double> toFunction(final ToDouble<T> toDouble) {
		return new Function<T, Double>() {
			@Override
			public Double apply(T value) {
				return toDouble.convert(value);
			}
		};
	}
}
