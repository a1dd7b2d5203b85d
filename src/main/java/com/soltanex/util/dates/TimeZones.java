/*
 * Names the zones the market code uses. Each constant resolves its zone id once, when the enum
 * loads; an unknown id would throw IllegalArgumentException during class initialization.
 */
package com.soltanex.util.dates;

import org.joda.time.DateTimeZone;

public enum TimeZones {
	UTC("UTC"),
	US_EASTERN("America/New_York"),
	US_CENTRAL("America/Chicago"),
	AM_MONTREAL("America/Montreal"),
	EU_LONDON("Europe/London"),
	EU_CENTRAL("Europe/Paris"),
	AS_JAPAN("Asia/Tokyo"),
	AS_HONGKONG("Asia/Hong_Kong"),
	AS_SEOUL("Asia/Seoul"),
	AS_SINGAPORE("Asia/Singapore"),
	OC_SYDNEY("Australia/Sydney");

	private final DateTimeZone timeZone;

	TimeZones(String id) {
		this.timeZone = DateTimeZone.forID(id);
	}

	public DateTimeZone getTimeZone() {
		return timeZone;
	}
}
