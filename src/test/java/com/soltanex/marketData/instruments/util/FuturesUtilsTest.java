/*
 * Checks the helpers that read the month letter, year digit and root out of futures codes such as
 * FCEZ9^0, and that append a caret and decade digit to a bare code.
 */
package com.soltanex.marketData.instruments.util;

import static com.soltanex.util.dates.DateUtils.utc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FuturesUtilsTest {

	@Test
	public void readsMaturityAndYearFromRic() {
		// Month letters map to zero-based months, so Z gives 11 and F gives 0.
		assertEquals(11, FuturesUtils.monthForMaturity("Z"));
		assertEquals(0, FuturesUtils.monthForMaturity("F"));
		// The digit after the caret picks the decade: Z9^0 resolves to December 2009, so the last
		// day is the 31st, and G7^9 resolves to February 1997, a non-leap year, so it ends on the
		// 28th.
		assertEquals(utc(2009, 12, 31), FuturesUtils.findLastDateOfContract("FCEZ9^0"));
		assertEquals(utc(1997, 2, 28), FuturesUtils.findLastDateOfContract("FCEG7^9"));
		assertEquals(utc(2009, 12, 31), FuturesUtils.findLastDateOfContract("FCEZ9"));
		assertEquals("FCEZ9", FuturesUtils.convertToCurrentlyTradedContract("FCEZ9^0"));
		assertEquals("FCE", FuturesUtils.getRicRoot("FCEZ9^0"));
		assertNull(FuturesUtils.getRicRoot(null));
	}

	@Test
	public void addsDecadeOfTheNextMaturity() {
		// The decade digit is chosen from the first maturity after the given date. From March
		// 2012, Z5 becomes 2015 (^1) and Z1 becomes 2021 (^2). From 2098, Z2 becomes 2102, which
		// wraps the digit to 0.
		assertEquals("FCEZ5^1", FuturesUtils.addYearDecadeToRic("FCEZ5", utc(2012, 3, 1)));
		assertEquals("FCEZ1^2", FuturesUtils.addYearDecadeToRic("FCEZ1", utc(2012, 3, 1)));
		assertEquals("FCEZ2^0", FuturesUtils.addYearDecadeToRic("FCEZ2", utc(2098, 3, 1)));
		// A code that already has a decade, or that is not a futures code, is returned unchanged.
		assertEquals("FCEZ2^1", FuturesUtils.addYearDecadeToRic("FCEZ2^1", utc(2098, 3, 1)));
		assertEquals("EUR=", FuturesUtils.addYearDecadeToRic("EUR=", utc(2098, 3, 1)));
	}
}
