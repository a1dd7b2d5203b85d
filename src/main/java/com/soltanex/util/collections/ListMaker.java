/*
 * Wraps a list and refines it fluently. Every filtering or mapping step goes through
 * with(Iterable), which copies Guava's lazy view into a fresh ArrayList. Each result is therefore
 * independent of its source, and the ForwardingList base routes all List calls to that copy.
 */
package com.soltanex.util.collections;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ForwardingList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A list built from values and refined step by step; each step gives a new list. Equal, hashed and
 * printed by content.
 */
public class ListMaker<T> extends ForwardingList<T> {
	private final List<T> values;

	private ListMaker(List<T> values) {
		this.values = values;
	}

	public static <T> ListMaker<T> with(Iterable<? extends T> values) {
		return new ListMaker<T>(Lists.newArrayList(values));
	}

	/**
	 * The array is copied, so later writes to it do not reach the list.
	 */
	public static <T> ListMaker<T> with(T... values) {
		return with(Arrays.asList(values));
	}

	@Override
	protected List<T> delegate() {
		return values;
	}

	public <S> ListMaker<S> only(Class<S> type) {
		return with(Iterables.filter(values, type));
	}

	public ListMaker<T> only(Predicate<? super T> predicate) {
		return with(Iterables.filter(values, predicate));
	}

	public ListMaker<T> exclude(T... excluded) {
		// Excluded values are matched with equals, by scanning the excluded list once per element.
		return only(Predicates.not(Predicates.in(Arrays.asList(excluded))));
	}

	public <R> ListMaker<R> to(Function<? super T, R> function) {
		return with(Iterables.transform(values, function));
	}

	/**
	 * Duplicate results collapse to one in first-seen order: mapping a, b, a to itself gives {a,
	 * b}.
	 */
	public <R> Set<R> toSet(Function<? super T, R> function) {
		return Sets.newLinkedHashSet(Iterables.transform(values, function));
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list, where last throws NoSuchElementException.
	 */
	public T first() {
		return values.get(0);
	}

	public T last() {
		return Iterables.getLast(values);
	}

	/**
	 * Also gives the default on an empty list.
	 */
	public T firstOrDefault(Predicate<? super T> predicate, T defaultValue) {
		return Iterables.find(values, predicate, defaultValue);
	}

	/**
	 * Guava's Joiner throws NullPointerException if any element is null.
	 */
	public String join(String separator) {
		return Joiner.on(separator).join(values);
	}
}
