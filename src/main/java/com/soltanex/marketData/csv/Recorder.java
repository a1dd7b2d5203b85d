/*
 * Writes records as semicolon-separated lines to a Writer, optionally preceded by a title line. A
 * record writes itself through recordTo, calling back into write or append. When flushEveryLine is
 * set, each append, write and record flushes the writer. Otherwise flushing is left to the writer
 * itself or to close.
 */
package com.soltanex.marketData.csv;

import com.soltanex.util.io.UncategorizedIOException;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class Recorder<T extends Recordable<T>> implements Appendable {
	public static final char SEPARATOR = ';';

	private final Writer writer;
	private final boolean flushEveryLine;

	public Recorder(Writer writer, String titles, boolean flushEveryLine) {
		this(writer, flushEveryLine);
		try {
			// The title line ends with '\n', while write ends rows with the platform line
			// separator. This constructor flushes whatever the flag says.
			append(titles).append('\n');
			writer.flush();
		} catch (IOException e) {
			throw new UncategorizedIOException("", e);
		}
	}

	public Recorder(Writer writer, boolean flushEveryLine) {
		this.flushEveryLine = flushEveryLine;
		this.writer = writer;
	}

	public void write(Object... values) {
		try {
			// A null becomes an empty field and any value containing ';' is rejected, so
			// write("A", null, 3) gives "A;;3". Fields written before a rejected value stay in the
			// writer.
			for (int i = 0; i < values.length; i++) {
				if (i > 0) {
					writer.append(SEPARATOR);
				}
				if (null != values[i]) {
					String value = values[i].toString();
					
					if (StringUtils.contains(value, SEPARATOR)) {
						throw new IllegalArgumentException("Character " + SEPARATOR
								+ " not allowed");
					}
					writer.append(value);
				}
			}
			writer.append(IOUtils.LINE_SEPARATOR);
			flush();
		} catch (IOException e) {
			throw new UncategorizedIOException("", e);
		}
	}

	public Recorder<T> record(T recordable) {
		recordable.recordTo(this);
		try {
			flush();
		} catch (IOException ioe) {
			throw new UncategorizedIOException("", ioe);
		}
		return this;
	}

	public void record(List<T> records) {
		for (T record : records) {
			record(record);
		}
	}

	public void close() {
		IOUtils.closeQuietly(writer);
	}

	@Override
	public Appendable append(CharSequence csq) throws IOException {
		writer.append(csq);
		return flush();
	}

	@Override
	public Appendable append(char c) throws IOException {
		writer.append(c);
		return flush();
	}

	@Override
	public Appendable append(CharSequence csq, int start, int end)
			throws IOException {
		writer.append(csq, start, end);
		return flush();
	}

	/**
	 * Returns the raw writer so the append methods can return it for chaining. Appends chained on
	 * that result skip this conditional flush.
	 */
	private Writer flush() throws IOException {
		if (isLive()) {
			writer.flush();
		}
		return writer;
	}

	public boolean isLive() {
		return flushEveryLine;
	}
}
