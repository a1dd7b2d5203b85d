package com.soltanex.marketData.instruments.util;

import com.soltanex.util.dates.DateUtils;

import org.apache.commons.lang.CharUtils;
import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;

/**
 * Static helpers for RICs whose last characters are a maturity letter, a year digit and optionally
 * "^" plus a decade digit.
 */
public class FuturesUtils {

	private static final String CIRCUMFLEX_FOLLOWED_BY_1DIGIT = "\\^[0-9]";
	
	private FuturesUtils() {

	}

	public static DateTime findLastDateOfContract(String ric) {
		// Without "^" and its decade digit, the month letter is second from the end and the year
		// digit last; monthForMaturity is zero-based, hence the +1.
		String contract = convertToCurrentlyTradedContract(ric);
		int month = monthForMaturity(StringUtils.substring(contract, -2, -1)) + 1;
		// The decade digit after "^" goes before the year digit, so "FCEZ9^0" gives "09", which is
		// 9; "FCEZ9" has no decade digit and gives 9 too.
		int yearWithoutCentury = Integer.parseInt(StringUtils.substringAfter(ric, "^").concat(
				StringUtils.substring(contract, -1)));
		// Two-digit years above 95 mean 19xx: 97 is 1997 and 9 is 2009.
		int year = yearWithoutCentury > 95 ? yearWithoutCentury + 1900 : yearWithoutCentury + 2000;
		// The contract ends on the last day of its maturity month, in UTC.
		return DateUtils.utc(year, month, 1).dayOfMonth().withMaximumValue();
	}

	public static int monthForMaturity(String maturity) {
		return MaturityConverter.MATURITY_CODES.indexOf(maturity);
	}

	/**
	 * A RIC that already has "^", or that does not end in a digit, is returned unchanged.
	 */
	public static String addYearDecadeToRic(String ric, DateTime date) {
		if (ric.contains("^")) {
			return ric;
		}
		char maturityLetter = ric.charAt(ric.length() - 1);
		if (!CharUtils.isAsciiNumeric(maturityLetter)) {
			return ric;
		}
		int maturity = CharUtils.toIntValue(maturityLetter);
		char[] years = String.valueOf(date.getYear()).toCharArray();
		int yearDecade = CharUtils.toIntValue(years[years.length - 2]);
		// a maturity digit below the current year digit belongs to the next decade
		if (CharUtils.toIntValue(years[years.length - 1]) > maturity) {
			// Decade 9 wraps to 0, so in 2098 a maturity digit of 2 gives "^0".
			yearDecade = (yearDecade + 1) % 10;
		}
		return ric.concat("^" + yearDecade);
	}

	public static String convertToCurrentlyTradedContract(String ric) {
		// Drops "^" and the decade digit, so "FCEZ9^0" becomes "FCEZ9".
		return ric.replaceAll(CIRCUMFLEX_FOLLOWED_BY_1DIGIT, "");
	}

	public static String getRicRoot(String ric) {
		if (ric == null) {
			return null;
		}
		// Also drops the month letter and year digit at the end, so "FCEZ9^0" becomes "FCE";
		// stock and index RICs such as ".N225" stay as they are. Null input returns null.
		return ric.replaceAll(CIRCUMFLEX_FOLLOWED_BY_1DIGIT, "").replaceAll("[A-Z][0-9]$", "");
	}
}
