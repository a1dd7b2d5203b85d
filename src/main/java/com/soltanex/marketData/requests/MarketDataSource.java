/*
 * Data origin with a flag for binary protocol support: TIX has it, REUTERS does not.
 */
package com.soltanex.marketData.requests;

public enum MarketDataSource {
    REUTERS(false),
    TIX(true);

    private boolean binarySupport;

    MarketDataSource(boolean binarySupport) {
        this.binarySupport = binarySupport;
    }

    public boolean supportBinaryProtocol() {
        return binarySupport;
    }

}
