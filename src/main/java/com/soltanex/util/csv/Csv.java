package com.soltanex.util.csv;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The fields of one parsed line, read by zero-based column.
 */
public class Csv {
	private final String rawLine;
	private final List<String> fields;

	Csv(String rawLine, List<String> fields) {
		this.rawLine = rawLine;
		this.fields = fields;
	}

	public String get(int column) {
		return fields.get(column);
	}

	public int getInt(int column) {
		return Integer.parseInt(get(column));
	}

	public long getLong(int column) {
		return Long.parseLong(get(column));
	}

	public double getDouble(int column) {
		return Double.parseDouble(get(column));
	}

	/**
	 * The default where the column is absent or empty.
	 */
	public double getDouble(int column, double defaultValue) {
		if (column >= fields.size() || StringUtils.isEmpty(get(column))) {
			return defaultValue;
		}
		return getDouble(column);
	}

	public String getRawLine() {
		return rawLine;
	}
}
