/*
 * Lists currencies as instruments: the symbol is the constant's own name and the RIC root is that
 * name plus "=", so GBP gives "GBP=". Every constant shares one UTC session from 00:00 to 23:59, a
 * factor of 1 and a tick of 0.00001 at any price.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.dates.TimeZones;

import org.joda.time.DateTime;

public enum Currencies
    implements Instrument
{
  USD,
  AUD,
  CAD,
  CHF,
  EUR,
  GBP,
  HKD,
  JPY,
  KRW,
  SGD;

  private final static StandardMarketHours FX_HOURS = StandardMarketHours.newMarketHours(TimeZones.UTC, 0, 0, 23, 59);


  @Override
  public String getSymbol()
  {
    return this.name();
  }

  @Override
  public String getRicRoot()
  {
    return this.name() + "=";
  }

  @Override
  public int getFactor()
  {
    return 1;
  }

  @Override
  public double getTickSize(final double price)
  {
    return 0.00001;
  }

  @Override
  public StandardMarketHours getStandardMarketHours()
  {
    return FX_HOURS;
  }

  @Override
  public DateTime getAfterInvalidDataDate()
  {
    return DEFAULT_ORIGIN_DATETIME;
  }

}
