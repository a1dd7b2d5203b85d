package com.soltanex.util.csv;

import com.google.common.base.Splitter;

/**
 * Splits a line on one separator character. Empty fields are kept, trailing ones too, and there is
 * no quoting.
 */
public class CsvLine {
	private final Splitter splitter;

	public CsvLine(char separator) {
		this.splitter = Splitter.on(separator);
	}

	public Csv parse(String line) {
		return new Csv(line, splitter.splitToList(line));
	}
}
