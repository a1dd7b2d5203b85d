/*
 * Gives dated items one time accessor. TO_DATE adapts it into a Guava Function for sorting or
 * keying, e.g. in MapUtils.toTreeMap.
 */
package com.soltanex.util.dates;

import com.google.common.base.Function;

import org.joda.time.DateTime;

/**
 * Something that happens at a date.
 */
public interface Dated {

	Function<Dated, DateTime> TO_DATE = new Function<Dated, DateTime>() {
		@Override
		public DateTime apply(Dated dated) {
			return dated.getDate();
		}
	};

	DateTime getDate();
}
