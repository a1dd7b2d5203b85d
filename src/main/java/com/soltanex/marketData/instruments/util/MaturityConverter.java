package com.soltanex.marketData.instruments.util;

public final class MaturityConverter {

	/**
	 * The futures month letters in month order, so a letter's index is its zero-based month.
	 */
	public static final String MATURITY_CODES = "FGHJKMNQUVXZ";

	private MaturityConverter() {
	}
}
