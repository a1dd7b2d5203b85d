/*
 * Pairs each bar interval with the MarketDataType of the same meaning and converts in both
 * directions. The conversions run directly, from a Bar's own data type, or through a Guava
 * Function for collection transforms.
 */
package com.soltanex.marketrunner.strategies;

import com.soltanex.marketData.prices.Bar;
import com.soltanex.marketData.prices.impl.BarImpl;
import com.soltanex.marketData.requests.MarketDataType;
import com.google.common.base.Function;

public enum BarType
{
	Daily(MarketDataType.Daily),
	Hourly(MarketDataType.Hourly),
	Thirty_Minutes(MarketDataType.Thirty_Minutes),
	Fifteen_Minutes(MarketDataType.Fifteen_Minutes),
	Five_Minutes(MarketDataType.Five_Minutes),
	Minute(MarketDataType.Minute),
	Second(MarketDataType.Second);

	private final MarketDataType marketDataType;

	BarType(MarketDataType marketDataType)
	{
		this.marketDataType = marketDataType;
	}

	public MarketDataType toMarketDataType()
	{
		return this.marketDataType;
	}

	public String getName()
	{
		return marketDataType.getName();
	}

	/**
	 * This lookup mirrors the constructor pairings. A data type with no matching constant throws
	 * IllegalArgumentException.
	 */
	public static BarType forMarketDataType(MarketDataType marketDataType)
	{
		switch (marketDataType)
		{
			case Daily:
				return Daily;
			case Hourly:
				return Hourly;
			case Minute:
				return Minute;
			case Five_Minutes:
				return Five_Minutes;
			case Fifteen_Minutes:
				return Fifteen_Minutes;
			case Thirty_Minutes:
				return Thirty_Minutes;
			case Second:
				return Second;
			default:
				throw new IllegalArgumentException("Cannot be converted to "+BarType.class.getName()+": " + marketDataType);

		}
	}
	public static BarType getType(Bar bar)
	{
		// The cast to BarImpl means a Bar of any other implementation fails with
		// ClassCastException.
		return forMarketDataType(((BarImpl)bar).getMarketDataType());
	}

	/**
	 * Lets collections of BarType be mapped to MarketDataType values with Guava transforms.
	 */
	public static Function<BarType, MarketDataType> TO_MARKET_DATA_TYPE = new Function<BarType, MarketDataType>()
	{
		@Override
		public MarketDataType apply(BarType barType)
		{
			return barType.toMarketDataType();
		}
	};
}
