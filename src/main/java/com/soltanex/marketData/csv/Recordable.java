/*
 * Type that can write itself to a Recorder of its own type.
 */
package com.soltanex.marketData.csv;

public interface Recordable<T extends Recordable<T>> {
	void recordTo(Recorder<T> recorder);
}
