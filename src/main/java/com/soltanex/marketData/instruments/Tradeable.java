package com.soltanex.marketData.instruments;

/**
 * Represents all instruments that are tradeable, having a currency associated.
 * @see HasCurrency
 */
public interface Tradeable extends Instrument, HasCurrency {

    @Override
    int getFactor();

    /**
     * Tradeables expose their currency as a Currencies value.
     */
    @Override
    Currencies getCurrency();
}
