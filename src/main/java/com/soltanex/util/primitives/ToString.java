package com.soltanex.util.primitives;

import com.google.common.base.Function;

/**
 * A function giving a String, e.g. a symbol or a name.
 */
public interface ToString<T> extends Function<T, String> {
}
