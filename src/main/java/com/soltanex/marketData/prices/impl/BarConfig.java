package com.soltanex.marketData.prices.impl;

import com.soltanex.marketrunner.strategies.BarType;
import com.soltanex.util.collections.Pair;

/**
 * Which bars: a symbol and a bar type, equal by value.
 */
public class BarConfig extends Pair<String, BarType> {

    private static final long serialVersionUID = 1L;

    public BarConfig(String symbol, BarType barType) {
        super(symbol, barType);
    }

    public String getSymbol() {
        return left();
    }

    public BarType getBarType() {
        return right();
    }
}
