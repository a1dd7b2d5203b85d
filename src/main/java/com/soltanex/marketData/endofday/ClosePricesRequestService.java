/*
 * Requests daily market data and groups each bar's close by symbol and then by date. It then wraps
 * each symbol's date-to-close map in a ClosePrices for date lookups with fallback.
 */
package com.soltanex.marketData.endofday;

import com.soltanex.marketData.csv.MarketDataService;
import com.soltanex.marketData.prices.Bar;
import com.soltanex.marketData.requests.MarketData;
import com.soltanex.marketData.requests.MarketDataRequest;
import com.soltanex.marketData.requests.MarketDataType;
import com.soltanex.util.collections.MapOfMaps;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Service {@link ClosePrices} from a provider
 */
public class ClosePricesRequestService {
	private final MarketDataService marketDataService;

	@Inject
	public ClosePricesRequestService(MarketDataService marketDataService) {
		this.marketDataService = marketDataService;
	}

	public Map<String, ClosePrices> readDailyPrices(MarketDataRequest marketDataRequest) {
		MapOfMaps<String, DateTime, Double> pricesPerSymbolAndDate = MapOfMaps.create();

		// The request is narrowed to daily data. Every element is then cast to Bar, so any other
		// kind of market data raises ClassCastException.
		Iterator<MarketData> marketData = marketDataService.getMarketData(marketDataRequest
				.restrictTo(MarketDataType.Daily));

		while (marketData.hasNext()) {
			Bar bar = (Bar) marketData.next();
			pricesPerSymbolAndDate.put(bar.getSymbol(), bar.getDate(), bar.getClose());
		}

		// FOR_MAP turns each symbol's inner date map into a ClosePrices.
		return pricesPerSymbolAndDate.toMap(ClosePrices.FOR_MAP);
	}
}
