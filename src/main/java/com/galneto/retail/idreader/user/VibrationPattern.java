/*
 * Translates integer vibration codes to enum constants and back. VALUE_MAP holds every pattern
 * except UNKNOWN_ENUM_VALUE, so fromValue returns that fallback for any code it does not list, and
 * getAll returns only real patterns.
 */
package com.galneto.retail.idreader.user;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum VibrationPattern {
	/**
	 * Disable vibration
	 */
	NONE(0),

	/**
	 * Weak vibration, single
	 */
	WEAK_SINGLE(1),

	/**
	 * Weak vibration, double
	 */
	WEAK_DOUBLE(2),

	/**
	 * Weak vibration, triple
	 */
	WEAK_TRIPLE(3),

	/**
	 * Weak vibration, quadruple
	 */
	WEAK_QUADRUPLE(7),

	/**
	 * Strong vibration, single
	 */
	STRONG_SINGLE(4),

	/**
	 * Strong vibration, double
	 */
	STRONG_DOUBLE(5),

	/**
	 * Strong vibration, triple
	 */
	STRONG_TRIPLE(6),

	/**
	 * The vibrator is in an unknown protocol state.
	 */
	UNKNOWN_ENUM_VALUE(-1);

	private static final Map<Integer, VibrationPattern> VALUE_MAP = new LinkedHashMap<Integer, VibrationPattern>(8);
	static {
		VALUE_MAP.put(NONE.value, NONE);
		VALUE_MAP.put(WEAK_SINGLE.value, WEAK_SINGLE);
		VALUE_MAP.put(WEAK_DOUBLE.value, WEAK_DOUBLE);
		VALUE_MAP.put(WEAK_TRIPLE.value, WEAK_TRIPLE);
		// WEAK_QUADRUPLE carries code 7 although it is declared fourth, so its ordinal() is 4
		// while getValue() is 7; codes cannot be derived from declaration order.
		VALUE_MAP.put(WEAK_QUADRUPLE.value, WEAK_QUADRUPLE);
		VALUE_MAP.put(STRONG_SINGLE.value, STRONG_SINGLE);
		VALUE_MAP.put(STRONG_DOUBLE.value, STRONG_DOUBLE);
		VALUE_MAP.put(STRONG_TRIPLE.value, STRONG_TRIPLE);
	}

	private final int value;

	private VibrationPattern(int value) {
		this.value = value;
	}

	/**
	 * Codes without an entry, such as -1 or 8, map to UNKNOWN_ENUM_VALUE rather than null.
	 */
	public static VibrationPattern fromValue(int value) {
		final VibrationPattern vibrationPattern = VALUE_MAP.get(Integer.valueOf(value));
		if (vibrationPattern != null) {
			return vibrationPattern;
		}
		return UNKNOWN_ENUM_VALUE;
	}

	/**
	 * Returns patterns in insertion order, so WEAK_QUADRUPLE (7) comes before STRONG_SINGLE (4);
	 * each call builds a new array.
	 */
	public static VibrationPattern[] getAll() {
		final Collection<VibrationPattern> values = VALUE_MAP.values();
		return values.toArray(new VibrationPattern[values.size()]);
	}

	public int getValue() {
		return value;
	}

	@Override
	public native String toString();
}
