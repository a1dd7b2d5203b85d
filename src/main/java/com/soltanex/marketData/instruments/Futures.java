/*
 * Defines futures contracts as enum constants, each built from one table row of display symbol,
 * RIC root, factor, tick size, expiry letters, currency, session hours, first RIC and, in four
 * rows, a valid-from date. Rows pass through chained constructors that fill in the default date
 * and turn the time zone and clock times into one StandardMarketHours. All rows end in the last
 * constructor, which validates and stores every value. The getters then return the stored values:
 * the tick size ignores the price argument, and toString yields the display symbol rather than the
 * constant name.
 */
package com.soltanex.marketData.instruments;

import com.soltanex.util.dates.DateUtils;
import com.soltanex.util.dates.TimeZones;
import com.google.common.base.Preconditions;

import org.joda.time.DateTime;

public enum Futures
  implements Tradeable
{
//@formatter:off
    AEX                 ("AEX"             ,  "AEX"     ,  200  ,   0.05  ,  "FGHJKMNQUVXZ" ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  8     ,  0    ,  18    ,  15   ,  "AEXF6^9"    ),
    AU_10_YR_BND        ("AU 10 YR BND"    ,  "YTC"     ,  8000 ,   0.05  ,  "HMUZ"         ,  Currencies.AUD  ,  TimeZones.OC_SYDNEY      ,  8     ,  32   ,  16    ,  30   ,  "YTCH6^9"    ),
    AU_3_YR_BND         ("AU 3 YR BND"     ,  "YTT"     ,  2800 ,   0.05  ,  "HMUZ"         ,  Currencies.AUD  ,  TimeZones.OC_SYDNEY      ,  8     ,  30   ,  16    ,  30   ,  "YTTH6^9"    ),
    AU_90D              ("AU 90D"          ,  "YBA"     ,  2400 ,   0.01  ,  "HMUZ"         ,  Currencies.AUD  ,  TimeZones.OC_SYDNEY      ,  8     ,  26   ,  16    ,  30   ,  "YBAH6^9"    ),
    BOBL                ("BOBL"            ,  "FGBM"    ,  1000 ,   0.05  ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  8     ,  0    ,  22    ,  0    ,  "FGBMH7^9"   ),
    BRENT               ("BRENT"           ,  "LCO"     ,  1000 ,   0.01  ,  "FGHJKMNQUVXZ" ,  Currencies.USD  ,  TimeZones.EU_LONDON      ,  10    ,  0    ,  19    ,  30   ,  "LCOG6^9"    ),
    BUND                ("BUND"            ,  "FGBL"    ,  1000 ,   0.01  ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  8     ,  0    ,  22    ,  0    ,  "FGBLH6^9"   ),
    CAC_40              ("CAC 40"          ,  "FCE"     ,  10   ,   0.5   ,  "FGHJKMNQUVXZ" ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  9     ,  0    ,  17    ,  30   ,  "FCEF7^9"    ),
    CAN_10YR_BND        ("CAN 10YR BND"    ,  "CGB"     ,  1000 ,   0.01  ,  "HMUZ"         ,  Currencies.CAD  ,  TimeZones.AM_MONTREAL    ,  8     ,  20   ,  15    ,  0    ,  "CGBH6^9"    ),
    CAN_3M              ("CAN 3M"          ,  "BAX"     ,  2500 ,   0.05  ,  "HMUZ"         ,  Currencies.CAD  ,  TimeZones.AM_MONTREAL    ,  8     ,  0    ,  15    ,  0    ,  "BAXH6^9"    ),
    CME_AUD             ("CME AUD"         ,  "AD"      ,  100000,   0.0001,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "ADH6^9"     ),
    CME_CAD             ("CME CAD"         ,  "CD"      ,  100000,   0.0001,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "CDH6^9"     ),
    CME_CHF             ("CME CHF"         ,  "SF"      ,  125000,   0.0001,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "SFH6^9"     ),
    CME_EUR             ("CME EUR"         ,  "URO"     ,  125000,   0.0001,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "UROH9^9"    ),
    CME_GBP             ("CME GBP"         ,  "BP"      ,  62500,    0.0001,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "BPH6^9"     ),
    CME_JPY             ("CME JPY"         ,  "JY"      ,  125000,   0.0001,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "JYH6^9"     ),
    COCOA               ("COCOA"           ,  "CC"      ,  10   ,   1.0   ,  "HKNUZ"        ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  4     ,  0    ,  14    ,  0    ,  "CCH6^9"     ),
    COFFEE              ("COFFEE"          ,  "KC"      ,  375  ,   0.05  ,  "HKNUZ"        ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  3     ,  30   ,  14    ,  0    ,  "KCH6^9"     ),
    COPPER              ("COPPER"          ,  "HG"      ,  250  ,   0.05  ,  "HKNUZ"        ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  8     ,  10   ,  13    ,  0    ,  "HGH6^9"     ),
    CORN                ("CORN"            ,  "ZC"      ,  50   ,   0.25  ,  "HKNUZ"        ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  9     ,  30   ,  13    ,  15   ,  "ZCK6^9"     ),
    COTTON              ("COTTON"          ,  "CT"      ,  500  ,   0.01  ,  "HKNZ"         ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  0     ,  0    ,  14    ,  30   ,  "CTH6^9"     ),
    CRUDE_OIL           ("CRUDE OIL"       ,  "CL"      ,  1000 ,   0.01  ,  "FGHJKMNQUVXZ" ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  9     ,  0    ,  14    ,  30   ,  "CLG6^9"    ),
    DAX                 ("DAX"             ,  "FDX"     ,  25   ,   0.5   ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  8     ,  0    ,  18    ,  15   ,  "FDXH6^9"    ),
    DJ_EUROSTOXX_50     ("DJ EUROSTOXX 50" ,  "STXE"    ,  10   ,   1.0   ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  7     ,  50   ,  22    ,  0    ,  "STXEU8^9"   ),
    DJ_STOXX_50         ("DJ STOXX 50"     ,  "STXX"    ,  1    ,   1.0   ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  7     ,  50   ,  22    ,  0    ,  "STXXU8^9"   ),
    EURODOLLAR          ("EURODOLLAR"      ,  "ED"      ,  2500 ,   0.0025,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "EDH6^9"     ),
    E_MINI_SP           ("E-MINI S&P"      ,  "ES"      ,  50   ,   0.25  ,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  8     ,  30   ,  15    ,  15   ,  "ESZ7^9"    ),
    FIVE_YR_US_T_NOTE   ("5YR US T-NOTE"   ,  "ZF"      ,  1000 ,   0.07813 ,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "ZFZ8^9"     ),
    FTSE                ("FTSE"            ,  "FFI"     ,  10   ,   0.5   ,  "HMUZ"         ,  Currencies.GBP  ,  TimeZones.EU_LONDON      ,  8     ,  0    ,  21    ,  0    ,  "FFIH6^9"    ),
    GAS_OIL             ("GAS OIL"         ,  "LGO"     ,  100  ,   0.25  ,  "FGHJKMNQUVXZ" ,  Currencies.USD  ,  TimeZones.EU_LONDON      ,  9     ,  15   ,  17    ,  30   ,  "LGOG6^9"    ),
    GILT                ("GILT"            ,  "FLG"     ,  1000 ,   0.01  ,  "HMUZ"         ,  Currencies.GBP  ,  TimeZones.EU_LONDON      ,  8     ,  0    ,  18    ,  0    ,  "FLGH6^9"    ),
    GOLD                ("GOLD"            ,  "GC"      ,  100  ,   0.1   ,  "GJMQVZ"       ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  8     ,  20   ,  13    ,  30   ,  "GCG6^9"     ),
    HANG_SENG           ("HANG SENG"       ,  "HSI"     ,  50   ,   1.0   ,  "FGHJKMNQUVXZ" ,  Currencies.HKD  ,  TimeZones.AS_HONGKONG    ,  9     ,  45   ,  16    ,  15   ,  "HSIG6^9"    ),
    HEATING_OIL         ("HEATING OIL"     ,  "HO"      ,  42000,   0.0001,  "FGHJKMNQUVXZ" ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  9     ,  0    ,  14    ,  30   ,  "HOG6^9"     ),
    H_SHARES            ("H-SHARES"        ,  "HCEI"    ,  50   ,   1.0   ,  "FGHJKMNQUVXZ" ,  Currencies.HKD  ,  TimeZones.AS_HONGKONG    ,  9     ,  45   ,  16    ,  15   ,  "HCEIZ3^0"   ),
    IBEX                ("IBEX"            ,  "MFXI"    ,  10   ,   1.0   ,  "FGHJKMNQUVXZ" ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  9     ,  0    ,  17    ,  35   ,  "MFXIF6^9"   ),
    JGB                 ("JGB"             ,  "JGB"     ,  1000000,  0.01  ,  "HMUZ"         ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  0    ,  "JGBH6^9"    ),
    KOSPI_200           ("KOSPI 200"       ,  "KS"      ,  500000,   0.05  ,  "HMUZ"         ,  Currencies.KRW  ,  TimeZones.AS_SEOUL       ,  9     ,  0    ,  15    ,  15   ,  "KSM6^9"     ),
    /**
     * Like MIB, MINI_MIB and SPI_200, this row adds a thirteenth argument. It therefore enters the
     * constructor that takes validFrom directly, and getAfterInvalidDataDate returns that value
     * instead of the default.
     */
    L3M                 ("L3M"             ,  "FSS"     ,  1250 ,   0.05  ,  "HMUZ"         ,  Currencies.GBP  ,  TimeZones.EU_LONDON      ,  7     ,  30   ,  18    ,  0    ,  "FSSU2^0"      ,   DateUtils.utc(2001, 1, 1)),
    LEAN_HOGS           ("LEAN HOGS"       ,  "LH"      ,  400  ,   0.025 ,  "GJMNQVZ"       ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  9     ,  3    ,  13    ,  0    ,  "LHG6^9"     ),
    LIFFE_COCOA         ("LIFFE COCOA"     ,  "LCC"     ,  10   ,   1.0   ,  "HKNUZ"        ,  Currencies.GBP  ,  TimeZones.EU_LONDON      ,  9     ,  30   ,  16    ,  50   ,  "LCCH6^9"    ),
    LIFFE_SUGAR         ("LIFFE SUGAR"     ,  "LSU"     ,  50   ,   0.1   ,  "HKQVZ"        ,  Currencies.USD  ,  TimeZones.EU_LONDON      ,  8     ,  45   ,  17    ,  30   ,  "LSUH6^9"    ),
    LIVE_CATTLE         ("LIVE CATTLE"     ,  "LC"      ,  400  ,   0.025 ,  "GJMQVZ"       ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  9     ,  5    ,  13    ,  0    ,  "LCG6^9"     ),
    MIB                 ("MIB"             ,  "IFS"     ,  5    ,   5.0   ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  9     ,  0    ,  17    ,  40   ,  "IFSZ4^0"    ,   DateUtils.utc(2004, 9, 14)),
    MINI_DOW            ("MINI DOW"        ,  "YM"      ,  5    ,   1.0   ,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "YMM2^0"     ),
    MINI_IBEX           ("MINI IBEX"       ,  "MFMI"    ,  1    ,   1.0   ,  "FGHJKMNQUVXZ" ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  9     ,  0    ,  17    ,  35   ,  "MFMIZ1^0"   ),
    /**
     * The tick literal 5 is an int that Java widens to 5.0 for the double parameter, as with the
     * 10 and 1 ticks of NIKKEI_225 and the TCE rows. It passes the positive check like any other
     * tick.
     */
    MINI_MIB            ("MINI MIB"        ,  "IFM"     ,  1    ,   5     ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  9     ,  0    ,  17    ,  40   ,  "IFMZ4^0"    ,   DateUtils.utc(2004, 9, 14)),
    MSCI_SINGAPORE      ("MSCI SINGAPORE"  ,  "SSG"     ,  200  ,   0.1   ,  "FGHJKMNQUVXZ" ,  Currencies.SGD  ,  TimeZones.AS_SINGAPORE   ,  8     ,  30   ,  17    ,  10   ,  "SSGV8^9"    ),
    NAT_GAS             ("NAT GAS"         ,  "NG"      ,  10000,   0.001 ,  "FGHJKMNQUVXZ" ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  9     ,  0    ,  14    ,  30   ,  "NGG6^9"     ),
    NIKKEI_225          ("NIKKEI 225"      ,  "JNI"     ,  1000 ,   10    ,  "HMUZ"         ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  10   ,  "JNIH6^9"    ),
    SCHATZ              ("SCHATZ"          ,  "FGBS"    ,  1000 ,   0.05  ,  "HMUZ"         ,  Currencies.EUR  ,  TimeZones.EU_CENTRAL     ,  8     ,  0    ,  22    ,  0    ,  "FGBSH8^9"   ),
    SILVER              ("SILVER"          ,  "SI"      ,  50   ,   0.5   ,  "HKNUZ"        ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  8     ,  25   ,  13    ,  15   ,  "SIH6^9"     ),
    SMI                 ("SMI"             ,  "FSMI"    ,  10   ,   1.0   ,  "HMUZ"         ,  Currencies.CHF  ,  TimeZones.EU_CENTRAL     ,  7     ,  50   ,  17    ,  25   ,  "FSMIH9^9"   ),
    SOYBEAN             ("SOYBEAN"         ,  "ZS"      ,  50   ,   0.25  ,  "FHKNQUX"       ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  9     ,  30   ,  13    ,  15   ,  "ZSK6^9"     ),
    SOYBEAN_MEAL        ("SOYBEAN MEAL"    ,  "ZM"      ,  100  ,   0.1   ,  "FHKNQUVZ"     ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  9     ,  30   ,  13    ,  15   ,  "ZMK6^9"     ),
    SOYBEAN_OIL         ("SOYBEAN OIL"     ,  "ZL"      ,  600  ,   0.01  ,  "FHKNQUVZ"     ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  9     ,  30   ,  13    ,  15   ,  "ZLK6^9"     ),
    SPI_200             ("SPI 200"         ,  "YAP"     ,  25   ,   1.0   ,  "HMUZ"         ,  Currencies.AUD  ,  TimeZones.OC_SYDNEY      ,  9     ,  50   ,  16    ,  30   ,  "YAPH1^0"    ,   DateUtils.utc(2000, 12, 5)),
    SUGAR               ("SUGAR"           ,  "SB"      ,  1120 ,   0.01  ,  "HKNV"         ,  Currencies.USD  ,  TimeZones.US_EASTERN      ,  3     ,  30   ,  14    ,  0    ,  "SBH6^9"     ),
    TCE_GASOLINE        ("TCE GASOLINE"    ,  "JGL"     ,  50   ,   10    ,  "FGHJKMNQUVXZ" ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  30   ,  "JGLF0^0"    ),
    TCE_GOLD            ("TCE GOLD"        ,  "JAU"     ,  1000 ,   1     ,  "GJMQVZ"       ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  30   ,  "JAUZ6^9"    ),
    TCE_KEROSENE        ("TCE KEROSENE"    ,  "JKE"     ,  50   ,   10    ,  "FGHJKMNQUVXZ" ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  30   ,  "JKEF0^0"    ),
    TCE_PLATINUM        ("TCE PLATINUM"    ,  "JPL"     ,  500  ,   1     ,  "GJMQVZ"       ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  30   ,  "JPLZ6^9"    ),
    TCE_RUBBER          ("TCE RUBBER"      ,  "JRU"     ,  5000 ,   0.1   ,  "FGHJKMNQUVXZ" ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  30   ,  "JRUM6^9"    ),
    TEN_YR_US_T_NOTE    ("10YR US T-NOTE"  ,  "ZN"      ,  1000 ,   0.03125 ,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "ZNZ8^9"     ),
    THIRTY_YR_US_T_BOND ("30YR US T-BOND"  ,  "ZB"      ,  1000 ,   0.03125 ,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "ZBZ8^9"     ),
    TOPIX               ("TOPIX"           ,  "JTI"     ,  10000,   0.5   ,  "HMUZ"         ,  Currencies.JPY  ,  TimeZones.AS_JAPAN       ,  9     ,  0    ,  15    ,  10   ,  "JTIH6^9"    ),
    TWO_YR_US_T_NOTE    ("2YR US T-NOTE"   ,  "ZT"      ,  2000 ,   0.078125,  "HMUZ"         ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  7     ,  20   ,  14    ,  0    ,  "ZTM3^0"     ),
    WHEAT               ("WHEAT"           ,  "ZW"      ,  50   ,   0.25  ,  "HKNUZ"        ,  Currencies.USD  ,  TimeZones.US_CENTRAL      ,  9     ,  30   ,  15    ,  15   ,  "ZWN6^9"     );
//@formatter:on

  private final String symbol;
  /**
   * Root string handed out by getRicRoot, stored as given. It need not match the constant name:
   * BOBL, for example, has root "FGBM".
   */
  private final String ricRoot;
  /**
   * Always above zero, because the final constructor rejects zero or negative values before any
   * field is set.
   */
  private final int factor;
  /**
   * Always above zero by the same check. It is one value per contract, so getTickSize returns it
   * for every price.
   */
  private final double tickSize;
  /**
   * Currency constant returned by getCurrency, exactly as the row gives it; CME_EUR, for example,
   * is stored with USD.
   */
  private final Currencies currency;
  /**
   * Built from a row's time zone and clock times, or passed in ready-made. There is one object per
   * constant, returned as is by getStandardMarketHours.
   */
  private final StandardMarketHours standardMarketHours;
  /**
   * Letters of the row's expiry string copied into a char array in the same order, so "HMUZ"
   * becomes the four chars H, M, U and Z.
   */
  private final char[] expiryFrequency;
  /**
   * The row's first RIC string, stored unchanged and exposed only through getFirstRic.
   */
  private final String firstRic;
  /**
   * The row's own date, or Instrument.DEFAULT_ORIGIN_DATETIME when the row omits it.
   * getAfterInvalidDataDate returns it.
   */
  private final DateTime validFrom;

  /**
   * Used by each row with twelve arguments. It supplies Instrument.DEFAULT_ORIGIN_DATETIME as the
   * missing validFrom and forwards everything else, so AEX, for instance, ends up with the default
   * date.
   */
  Futures(final String symbol, final String ricRoot, final int factor, final double tickSize, final String expiryFrequency,
    final Currencies currency, final TimeZones timeZone, final int startHour, final int startMinute, final int endHour,
    final int endMinute, final String firstRic)
  {
    this(symbol, ricRoot, factor, tickSize, expiryFrequency, currency, timeZone, startHour, startMinute, endHour, endMinute, firstRic,
      Instrument.DEFAULT_ORIGIN_DATETIME);
  }

  /**
   * Turns the time zone and the start and end hours and minutes into one StandardMarketHours
   * through newMarketHours, then hands the rest to the constructor taking ready-made hours. Rows
   * that carry a validFrom date enter the chain here.
   */
  Futures(final String symbol, final String ricRoot, final int factor, final double tickSize, final String expiryFrequency,
    final Currencies currency, final TimeZones timeZone, final int startHour, final int startMinute, final int endHour,
    final int endMinute, final String firstRic, final DateTime validFrom)
  {
    this(symbol, ricRoot, factor, tickSize, expiryFrequency, currency, StandardMarketHours.newMarketHours(timeZone, startHour, startMinute,
      endHour, endMinute), firstRic, validFrom);
  }

  /**
   * Takes ready-made hours and only fills in the default validFrom before delegating to the final
   * constructor.
   */
  Futures(final String symbol, final String ricRoot, final int factor, final double tickSize, final String expiryFrequency,
    final Currencies currency, final StandardMarketHours hours, final String firstRic)
  {
    this(symbol, ricRoot, factor, tickSize, expiryFrequency, currency, hours, firstRic, Instrument.DEFAULT_ORIGIN_DATETIME);
  }

  /**
   * Every path ends here, so these checks run for each constant during enum initialization. A
   * factor or tick size of zero or less throws IllegalArgumentException before any field is set,
   * and the enum then fails to load. A null expiry string would fail at toCharArray with a
   * NullPointerException.
   */
  Futures(final String symbol, final String ricRoot, final int factor, final double tickSize, final String expiryFrequency,
    final Currencies currency, final StandardMarketHours hours, final String firstRic, final DateTime validFrom)
  {
    Preconditions.checkArgument(factor > 0, "Invalid factor");
    Preconditions.checkArgument(tickSize > 0, "Invalid tick size");
    this.symbol = symbol;
    this.ricRoot = ricRoot;
    this.factor = factor;
    this.tickSize = tickSize;
    // Copies the string's characters into a new array once, at construction; later calls to
    // getExpiryFrequency return this one array.
    this.expiryFrequency = expiryFrequency.toCharArray();
    this.currency = currency;
    this.standardMarketHours = hours;
    this.firstRic = firstRic;
    this.validFrom = validFrom;
  }

  /**
   * Gives the letters in row order, for example F, H, K, N, Q, U, X for SOYBEAN.
   */
  public char[] getExpiryFrequency()
  {
    return expiryFrequency;
  }

  /**
   * Display symbol from the row's first column. It may contain spaces or punctuation, such as
   * "E-MINI S&P", unlike the constant name E_MINI_SP.
   */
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

  /**
   * Positive integer factor fixed per contract, such as 1000000 for JGB and 1 for DJ_STOXX_50.
   */
  @Override
  public int getFactor()
  {
    return factor;
  }

  /**
   * The price argument is ignored because a contract's tick size is constant, so getTickSize(1.0)
   * and getTickSize(1000.0) on BUND both give 0.01.
   */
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

  /**
   * Returns the one StandardMarketHours built at construction, so repeated calls share it.
   */
  @Override
  public StandardMarketHours getStandardMarketHours()
  {
    return standardMarketHours;
  }

  /**
   * Returns validFrom: the default origin date for rows without a thirteenth argument, and the
   * row's own date for the four rows that give one.
   */
  @Override
  public DateTime getAfterInvalidDataDate()
  {
    return validFrom;
  }

  /**
   * First RIC string exactly as written in the row, such as "AEXF6^9" for AEX; nothing here parses
   * it.
   */
  public String getFirstRic()
  {
    return firstRic;
  }

  /**
   * Returns the display symbol, so AU_10_YR_BND prints as "AU 10 YR BND" with spaces, while name()
   * still gives the constant name.
   */
  @Override
  public String toString()
  {
    return this.symbol;
  }

}
