/*
 * Reads market data as a stream of binary bars from a buffered input, one bar per call, and treats
 * any read failure as the end of the data.
 */
package com.soltanex.marketData.csv;

import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketData;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class BinaryMarketDataProvider implements MarketDataProvider {
	private final DataInputStream input;

	public BinaryMarketDataProvider(InputStream input) {
		this.input = new DataInputStream(new BufferedInputStream(input));
	}

	@Override
	public MarketData nextMarketData() {
		try {
			return BarImpl.read(input);
		} catch (IOException e) {
			// Any IOException closes the stream and yields null, the same signal the filtering
			// providers take as the end of the data.
			IOUtils.closeQuietly(input);
			return null;
		}
	}

}
