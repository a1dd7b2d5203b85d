/*
 * Builds test bars whose price fields all equal one close. It also wraps fixed data as a
 * MarketDataProvider that returns null once drained, the end-of-stream signal the providers under
 * test rely on.
 */
package com.soltanex.marketData;

import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataType;

import java.util.Arrays;
import java.util.Iterator;

import org.joda.time.DateTime;

/**
 * Bars and providers that tests build for themselves.
 */
public final class TestBars {

	private TestBars() {
	}

	public static BarImpl bar(String symbol, DateTime date, double close, MarketDataType type) {
		// The symbol is reused as the second identifier, volume is fixed at 100, and the duration
		// comes from the type.
		return new BarImpl(symbol, symbol, date, close, close, close, close, 100, close, 0, type.getDurationInMillis(), type);
	}

	public static BarImpl daily(String symbol, DateTime date, double close) {
		return bar(symbol, date, close, MarketDataType.Daily);
	}

	public static MarketDataProvider provider(MarketData... data) {
		Iterator<MarketData> iterator = Arrays.asList(data).iterator();
		// The lambda captures one iterator, so the provider is single-pass and returns null on
		// every call after the last item.
		return () -> iterator.hasNext() ? iterator.next() : null;
	}
}
