/*
 * Reads a CSV file of market data and prints, for each requested instrument, its close price at
 * the request's end date, or "no data" when nothing was found. The arguments become a
 * MarketDataRequest. A ClosePricesRequestService is given an inline MarketDataService, which wraps
 * a CSV provider over the one open reader in a date-range filter and exposes it as a Guava
 * iterator. The printed prices are looked up by symbol in the map that service returns.
 */
package com.soltanex.example;

import com.soltanex.marketData.csv.CsvMarketDataProvider;
import com.soltanex.marketData.csv.MarketDataService;
import com.soltanex.marketData.endofday.ClosePrices;
import com.soltanex.marketData.endofday.ClosePricesRequestService;
import com.soltanex.marketData.filters.RangeFilterProvider;
import com.soltanex.marketData.instruments.Instrument;
import com.soltanex.marketData.instruments.InstrumentsFinder;
import com.soltanex.marketData.providers.MarketDataProvider;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataRequest;
import com.soltanex.marketData.requests.MarketDataRequestParser;
import com.google.common.base.Charsets;
import com.google.common.collect.AbstractIterator;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.Map;

/**
 * Prints each requested symbol's close price at the end date, from a CSV file of daily bars.
 * Arguments: file, symbols, start date, end date.
 */
public class ClosePricesExample {

	public static void main(String[] args) throws IOException {
		final Reader reader = Files.newReader(new File(args[0]), Charsets.UTF_8);
		// Each toDefault helper is handed null, so the request's types, filters and source are
		// whatever those helpers give for null.
		MarketDataRequest request = new MarketDataRequestParser(InstrumentsFinder.get()).parse(args[1], args[2], args[3],
				MarketDataRequestParser.toDefaultTypes(null), MarketDataRequestParser.toDefaultFilters(null),
				MarketDataRequestParser.toDefaultSource(null));

		Map<String, ClosePrices> prices = new ClosePricesRequestService(new MarketDataService() {
			@Override
			public Iterator<MarketData> getMarketData(MarketDataRequest dailyRequest) {
				// The bounds come from the request the service is handed, which need not be the
				// outer one. afterOrAt keeps the start date itself and before drops the end date,
				// as FilterProvidersTest checks.
				final MarketDataProvider provider = new RangeFilterProvider(new CsvMarketDataProvider(reader))
						.afterOrAt(dailyRequest.getStartDate()).before(dailyRequest.getEndDate());
				// AbstractIterator calls computeNext only when asked. Turning the provider's null
				// into endOfData makes hasNext false, rather than handing out a null element.
				return new AbstractIterator<MarketData>() {
					@Override
					protected MarketData computeNext() {
						MarketData marketData = provider.nextMarketData();
						return null == marketData ? endOfData() : marketData;
					}
				};
			}
		}).readDailyPrices(request);

		// The loop walks the request's instruments, not the map, so a symbol with no bars still
		// gets a line.
		for (Instrument instrument : request.getInstruments()) {
			ClosePrices closePrices = prices.get(instrument.getSymbol());
			System.out.println(instrument.getSymbol() + " "
					+ (null == closePrices ? "no data" : closePrices.getClosePrice(request.getEndDate())));
		}
	}
}
