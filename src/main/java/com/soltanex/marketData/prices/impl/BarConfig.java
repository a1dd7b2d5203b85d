package com.soltanex.marketData.prices.impl;

import com.soltanex.marketrunner.strategies.BarType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Which bars: a symbol and a bar type.
 */
public class BarConfig {
    private final String symbol;
    private final BarType barType;

    public BarConfig(String symbol, BarType barType) {
        this.symbol = symbol;
        this.barType = barType;
    }

    public String getSymbol() {
        return symbol;
    }

    public BarType getBarType() {
        return barType;
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
