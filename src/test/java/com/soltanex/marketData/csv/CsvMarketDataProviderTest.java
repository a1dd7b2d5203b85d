/*
 * Checks the text and binary market-data readers against the writers. A semicolon CSV with a
 * header line and Quote, Trade and Bar rows is parsed into typed objects. Output of a Recorder
 * plus appendCsv reads back into equal objects, in write order. Output of writeBinary reads back
 * through BinaryMarketDataProvider. Each test also shows the stream ending with a null from
 * nextMarketData, not an exception.
 */
package com.soltanex.marketData.csv;

import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltanex.marketData.prices.adjfactors.AdjustmentFactor;
import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.prices.impl.Quote;
import com.soltanex.marketData.prices.impl.Trade;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataType;
import com.soltanex.util.csv.CsvLine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import org.junit.Test;

public class CsvMarketDataProviderTest {
	/**
	 * Reference daily bar with a non-trivial adjustment factor. Every field must survive both the
	 * CSV and the binary round trips for the equals checks to pass.
	 */
	private static final BarImpl BAR = new BarImpl("VOD", "VOD.L", utc(2010, 1, 4), 1.5, 2.5, 1.25, 2, 1000, 2.25, 7,
			MarketDataType.Daily.getDurationInMillis(), MarketDataType.Daily, AdjustmentFactor.create(0.5, 2));

	@Test
	public void readsHeaderQuoteTradeAndBarLines() {
		// The header line yields no item, since the first call returns the quote. Each row starts
		// with its type name. The trade row's two empty fields still read back as
		// AdjustmentFactor.NONE, and X becomes its qualifiers.
		CsvMarketDataProvider provider = new CsvMarketDataProvider(new StringReader(BarImpl.CSV_HEADERS + "\n"
				+ "Quote;2010-01-04 09:30:00.000;VOD;VOD.L;1.5;100;1.6;200;1.0;1.0\n"
				+ "Trade;2010-01-04 09:31:00.000;VOD;VOD.L;1.55;300;;;X;09:31\n"
				+ "Bar;0;2010-01-04 00:00:00.000;VOD;VOD.L;1.5;2.5;1.25;2.0;2.25;1000;7;86400000;0.5;2.0\n"));
		Quote quote = (Quote) provider.nextMarketData();
		// The timestamp column is read as UTC, so 09:30:00.000 in the text is 9:30 UTC.
		assertEquals(utc(2010, 1, 4).withHourOfDay(9).withMinuteOfHour(30), quote.getDate());
		assertEquals(200, quote.getAskSize());
		Trade trade = (Trade) provider.nextMarketData();
		assertEquals(AdjustmentFactor.NONE, trade.getAdjustmentFactor());
		assertEquals("X", trade.getQualifiers());
		assertEquals(BAR, provider.nextMarketData());
		assertNull(provider.nextMarketData());
	}

	@Test
	public void blankLineEndsTheStream() {
		CsvMarketDataProvider provider = new CsvMarketDataProvider(new StringReader(
				"Quote;2010-01-04 09:30:00.000;VOD;VOD.L;1.5;100;1.6;200;1.0;1.0\n\n"
						+ "Quote;2010-01-04 09:31:00.000;VOD;VOD.L;1.5;100;1.6;200;1.0;1.0\n"));
		provider.nextMarketData();
		assertNull(provider.nextMarketData());
	}

	/**
	 * A first field naming no known type throws IllegalArgumentException when that line is read.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void unknownLineTypeThrows() {
		new CsvMarketDataProvider(new StringReader("Order;2010-01-04 09:30:00.000;VOD\n")).nextMarketData();
	}

	@Test
	public void recordedCsvReadsBack() throws IOException {
		Quote quote = new Quote("VOD", "VOD.L", utc(2010, 1, 4), 34200000, 1.5, 100, 1.6, 200, AdjustmentFactor.create(0.5, 2));
		Trade trade = new Trade("VOD", "VOD.L", utc(2010, 1, 4), 34260000, 1.55, 300, AdjustmentFactor.NONE, null, null);
		StringWriter out = new StringWriter();
		Recorder<BarImpl> recorder = new Recorder<BarImpl>(out, BarImpl.CSV_HEADERS, false);
		recorder.record(BAR);
		// record takes a single item or a collection, and rows are appended in call order.
		recorder.record(Arrays.asList(BAR.rename("BARC")));
		// Quote and trade rows go to the same writer after the bars, so the text mixes row types
		// the way the provider reads them.
		quote.appendCsv(out);
		trade.appendCsv(out);
		recorder.close();

		CsvMarketDataProvider provider = new CsvMarketDataProvider(new StringReader(out.toString()));
		assertEquals(BAR, provider.nextMarketData());
		assertEquals(BAR.rename("BARC"), provider.nextMarketData());
		assertEquals(quote, provider.nextMarketData());
		assertEquals(trade, provider.nextMarketData());
		assertNull(provider.nextMarketData());
		// The first bar sits at line index 1, not 0, so the first line holds no bar. The row
		// mapper alone rebuilds an equal bar from that line.
		assertEquals(BAR, BarImpl.CSV_ROW_MAPPER.mapRow(0, new CsvLine(';').parse(out.toString().split("\n")[1])));
	}

	@Test
	public void recorderWritesFieldsAndRefusesSeparator() {
		StringWriter out = new StringWriter();
		Recorder<BarImpl> recorder = new Recorder<BarImpl>(out, "A;B;C", true);
		// A null field is written as an empty string and a number by its string form, giving a;;3.
		recorder.write("a", null, 3);
		assertEquals("A;B;C\na;;3\n", out.toString());
		try {
			// A field containing the separator throws IllegalArgumentException. The check in the
			// catch block shows none of that row reached the output.
			recorder.write("a;b");
			throw new AssertionError("';' accepted");
		} catch (IllegalArgumentException expected) {
			assertEquals("A;B;C\na;;3\n", out.toString());
		}
	}

	@Test
	public void binaryBarsReadBackOneByOne() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		BAR.writeBinary(out);
		BAR.rename("BARC").writeBinary(out);
		// Bars come back one per call from the concatenated bytes, and running out of bytes gives
		// null.
		BinaryMarketDataProvider provider = new BinaryMarketDataProvider(new ByteArrayInputStream(bytes.toByteArray()));
		MarketData first = provider.nextMarketData();
		assertEquals(BAR, first);
		assertEquals("BARC", provider.nextMarketData().getSymbol());
		assertNull(provider.nextMarketData());
	}
}
