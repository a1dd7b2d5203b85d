package com.soltanex.util.csv;

/**
 * Holds the row mappers that turn parsed CSV lines into objects.
 */
public class CsvFileTemplate {

	public interface CsvRowMapper<T> {
		T mapRow(int row, Csv csv);
	}

	public abstract static class AbstractCsvRowMapper<T> implements CsvRowMapper<T> {
	}
}
