/*
 * Keeps two tradeable instruments as enum constants, each built from one fixed row of symbol, RIC
 * root, factor, tick size, currency and session hours. The constructor validates and stores the
 * row, the getters return the stored values, and both constants use the shared default
 * invalid-data date. The enum is package-private, so only code in this package can reach it.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.dates.TimeZones;
import com.google.common.base.Preconditions;

import org.joda.time.DateTime;

enum DeprecatedInstruments
  implements Tradeable
{
//@formatter:off
  SP_500         ("S&P 500", "SP", 250, 0.01, Currencies.USD, TimeZones.US_CENTRAL,  8, 30, 15, 15),
  LIFFE_COFFEE   ("LIFFE COFFEE", "LKD", 5, 1.0, Currencies.USD, TimeZones.EU_LONDON,  9, 0,  17, 30);
//@formatter:on

  private final String symbol;
  private final String ricRoot;
  private final int factor;
  private final double tickSize;
  private final Currencies currency;
  private final StandardMarketHours standardMarketHours;

  /**
   * Runs once per constant while the enum initializes. A factor or tick size of zero or less
   * throws IllegalArgumentException, which stops the enum from loading. The hours become one
   * StandardMarketHours, so SP_500 gets 8:30 to 15:15 in US_CENTRAL.
   */
  DeprecatedInstruments(final String symbol, final String ricRoot, final int factor, final double tickSize,
    final Currencies currency, final TimeZones timeZone, final int startHour, final int startMinute, final int endHour, final int endMinute)
  {
    Preconditions.checkArgument(factor > 0, "Invalid factor");
    Preconditions.checkArgument(tickSize > 0, "Invalid tick size");
    this.symbol = symbol;
    this.ricRoot = ricRoot;
    this.factor = factor;
    this.tickSize = tickSize;
    this.currency = currency;
    this.standardMarketHours = StandardMarketHours.newMarketHours(timeZone, startHour, startMinute, endHour, endMinute);
  }


  @Override
  public String getSymbol()
  {
    return symbol;
  }

  @Override
  public String getRicRoot()
  {
    return ricRoot;
  }

  @Override
  public int getFactor()
  {
    return factor;
  }

  @Override
  public double getTickSize(final double price)
  {
    return this.tickSize;
  }

  @Override
  public Currencies getCurrency()
  {
    return currency;
  }

  @Override
  public StandardMarketHours getStandardMarketHours()
  {
    return standardMarketHours;
  }

  @Override
  public String toString()
  {
    return this.symbol;
  }

  @Override
  public DateTime getAfterInvalidDataDate()
  {
    return DEFAULT_ORIGIN_DATETIME;
  }

}
