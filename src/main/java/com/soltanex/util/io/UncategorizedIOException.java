package com.soltanex.util.io;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Unchecked wrapper for an IOException, for callers whose signatures allow no checked exception.
 */
public class UncategorizedIOException extends UncheckedIOException {
	private static final long serialVersionUID = 1L;

	public UncategorizedIOException(String message, IOException cause) {
		super(message, cause);
	}
}
