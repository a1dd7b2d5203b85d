/*
 * Builds one catalogue of every instrument from the Futures, Currencies, Indices, Stocks and
 * DeprecatedInstruments enums and answers lookups against it. The instance sits in a holder class,
 * so all the sets and maps below are computed on the first call to get(). Lookups use three maps:
 * one keyed by symbol, one keyed by RIC root, and a merged identifier map. The merged map prefers
 * RIC roots over symbols, then adds each stock's RICs from its change list.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.marketData.instruments.util.FuturesUtils;
import com.soltanex.util.collections.ListMaker;
import com.soltanex.util.collections.MapUtils;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class InstrumentsFinder {

	private final Set<Instrument> all = ImmutableSet.<Instrument> builder()
			.add(Futures.values())
			.add(Currencies.values())
			.add(Indices.values())
			.add(Stocks.values())
			.add(DeprecatedInstruments.values())
			.build();

	private final Set<Futures> allFutures = ImmutableSet.copyOf(Futures.values());

	/**
	 * Keeps only Tradeable implementations, then drops deprecated ones, so a Tradeable deprecated
	 * instrument appears in findAll but not in findAllTradeables.
	 */
	private final Set<Tradeable> allTradeables = ImmutableSet.copyOf(ListMaker.with(all)
			.only(Tradeable.class)
			.exclude(DeprecatedInstruments.values()));

	private final Map<String, Instrument> bySymbol = ImmutableMap.copyOf(MapUtils.toHashMap(Instrument.SYMBOL, all));

	private final Map<String, Instrument> byRicRoot = ImmutableMap.copyOf(MapUtils.toHashMap(Instrument.RIC_ROOT, all));

	/**
	 * Reads byRicRoot and bySymbol, so this field must stay declared after them, because field
	 * initialisers run in source order.
	 */
	private final Map<String, Instrument> byIdentifier = byAnyIdentifier(byRicRoot, bySymbol);

	private ImmutableMap<String, Instrument> byAnyIdentifier(
			Map<String, Instrument> ricRoots,
			Map<String, Instrument> symbols) {

		Map<String, Instrument> byIdentifier = Maps.newHashMap();
		byIdentifier.putAll(ricRoots);
		// A symbol is added only where no RIC root already uses that string, so a RIC root wins
		// any clash.
		for (String symbol : symbols.keySet()) {
			if (!byIdentifier.containsKey(symbol))
				byIdentifier.put(symbol, symbols.get(symbol));
		}
		// Each stock's RICs point back to that stock unless the string is already a root or a
		// symbol; when two stocks share a RIC, the stock enumerated first keeps it.
		for (final Stocks stock : Stocks.values()) {
			for (final RicChange change : stock.getAllRics()) {
				if (!byIdentifier.containsKey(change.getRic()))
					byIdentifier.put(change.getRic(), stock);
			}
		}
		return ImmutableMap.copyOf(byIdentifier);
	}

	/**
	 * The JVM initialises this holder, and so builds the finder, on its first access in get();
	 * class-initialisation locking makes that happen once.
	 */
	private static class InstrumentsFinderHolder {

		static InstrumentsFinder instance = new InstrumentsFinder();
	}

	public static InstrumentsFinder get() {
		return InstrumentsFinderHolder.instance;
	}

	public Collection<Instrument> findAll() {
		return all;
	}

	public Collection<Tradeable> findAllTradeables() {
		return allTradeables;
	}

	public Instrument findBySymbol(String symbol) {
		return bySymbol.get(symbol);
	}

	public Instrument findByRicRoot(String ric) {
		// The argument is first reduced to its root, so a root or a longer contract code can be
		// passed.
		return byRicRoot.get(FuturesUtils.getRicRoot(ric));
	}

	/**
	 * The identifier is reduced with FuturesUtils.getRicRoot before lookup, so a futures contract's
	 * RIC finds its root.
	 */
	public Instrument findByAnyIdentifier(String identifier) {
		return byIdentifier.get(FuturesUtils.getRicRoot(identifier));
	}

	public Set<Stocks> findStocksInGroup(final Stocks.Group group) {
		// Built fresh on each call from allTradeables, so deprecated stocks are never included.
		return ImmutableSet.copyOf(ListMaker.with(allTradeables).only(Stocks.class).only(belongTo(group)));
	}

	private Predicate<Stocks> belongTo(final Stocks.Group group) {
		return new Predicate<Stocks>() {

			@Override
			public boolean apply(Stocks stock) {
				return stock.getStockGroup() == group;

			}
		};
	}

	public Set<Futures> findAllFutures() {
		return allFutures;
	}

	public static final Function<String, Instrument> TO_INSTRUMENT = new Function<String, Instrument>() {

		@Override
		public Instrument apply(String symbol) {
			// Goes through the shared instance; an unknown symbol gives null.
			return get().findBySymbol(symbol);
		}
	};
}
