package com.soltanex.util.dates;

import org.joda.time.DateTime;

/**
 * A clock, handed in by the caller.
 */
public interface Time {
	DateTime getCurrentDateTime();
}
