/*
 * Lists four named filter options for market data.
 */
package com.soltanex.marketrunner.strategies;

public enum MarketDataFilter
{
	ADJUSTED,
	MARKET_HOURS,
	FIXES,
	AFTER_INVALID_DATA_DATE
}
