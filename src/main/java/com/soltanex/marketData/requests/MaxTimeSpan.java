/*
 * Named duration limits; years count as 365 days, ignoring leap days, and UNLIMITED is null.
 */
package com.soltanex.marketData.requests;

import org.joda.time.Duration;

public interface MaxTimeSpan {
    Duration UNLIMITED = null;
    Duration FIFTEEN_YEARS = Duration.standardDays(365 * 15);
    Duration TEN_YEARS = Duration.standardDays(365 * 10);
    Duration FIVE_YEARS = Duration.standardDays(365 * 5);
    Duration ONE_YEAR = Duration.standardDays(365);
    Duration ONE_MONTH = Duration.standardDays(30);

}
