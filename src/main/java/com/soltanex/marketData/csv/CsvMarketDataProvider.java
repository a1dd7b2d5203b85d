/*
 * Parses semicolon-separated market data text one line per call, choosing the record type from the
 * line's leading word. End of input or an empty line closes the reader and makes the call return
 * null. A line starting with "Type" is a header and is skipped by recursing to the next line. Any
 * other leading word raises IllegalArgumentException.
 */
package com.soltanex.marketData.csv;

import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.prices.impl.Quote;
import com.soltanex.marketData.prices.impl.Trade;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.util.csv.Csv;
import com.soltanex.util.csv.CsvLine;
import com.soltanex.util.io.UncategorizedIOException;
import com.google.common.io.LineReader;

import java.io.IOException;
import java.io.Reader;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class CsvMarketDataProvider implements MarketDataProvider {
	private final Reader reader;
	private final LineReader lineReader;
	private final CsvLine csvLine;

	public CsvMarketDataProvider(Reader reader) {
		this.reader = reader;
		this.lineReader = new LineReader(reader);
		this.csvLine = new CsvLine(';');
	}

	@Override
	public MarketData nextMarketData() {
		String line = readLineInBuffer();
		if (StringUtils.isEmpty(line)) {
			return null;
		}

		Csv csv = csvLine.parse(line);
		// Matching is by prefix on the raw line, so "Bar" also takes any longer word that starts
		// with it. The line is parsed before this check, header lines included.
		if (line.startsWith("Quote")) {
			return Quote.parse(csv);
		} else if (line.startsWith("Trade")) {
			return Trade.parse(csv);
		} else if (line.startsWith("Bar")) {
			return BarImpl.parse(csv);
		} else if (line.startsWith("Type")) {
			// header line, skip it
			return nextMarketData();
		} else {
			throw new IllegalArgumentException(
					"Unknown market data type for line [" + line + "]");
		}
	}

	private String readLineInBuffer() {
		try {
			String line = lineReader.readLine();
			// End of input and a blank line both close the reader here. The caller then returns
			// null, so a blank line in the middle of the input ends the stream.
			if ((null == line) || StringUtils.isEmpty(line)) {
				IOUtils.closeQuietly(reader);
			}
			return line;
		} catch (IOException e) {
			// The reader is closed before the unchecked wrapper is thrown, so no later call can
			// read from it.
			IOUtils.closeQuietly(reader);
			throw new UncategorizedIOException("Unable to read remote market data", e);
		}
	}
}
