/*
 * Maps the reader's integer LED codes to enum constants and back. VALUE_MAP leaves out
 * UNKNOWN_ENUM_VALUE, so getAll returns only the three real modes.
 */
package com.galneto.retail.idreader.user;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum LedMode {
	/**
	 * LED is switched off
	 */
	OFF(0),

	/**
	 * LED is switched on
	 */
	ON(1),

	/**
	 * LED is blinking
	 */
	BLINKING(2),

	/**
	 * The LED is in an unknown protocol state.
	 */
	UNKNOWN_ENUM_VALUE(-1);

	private static final Map<Integer, LedMode> VALUE_MAP = new LinkedHashMap<Integer, LedMode>(3);
	static {
		VALUE_MAP.put(OFF.value, OFF);
		VALUE_MAP.put(ON.value, ON);
		VALUE_MAP.put(BLINKING.value, BLINKING);
	}

	private final int value;

	private LedMode(int value) {
		this.value = value;
	}

	/**
	 * Looks the code up in VALUE_MAP, so 2 gives BLINKING, while -1 or 3 find no entry and give
	 * UNKNOWN_ENUM_VALUE instead of null.
	 */
	public static LedMode fromValue(int value) {
		final LedMode ledMode = VALUE_MAP.get(Integer.valueOf(value));
		if (ledMode != null) {
			return ledMode;
		}
		return UNKNOWN_ENUM_VALUE;
	}

	public static LedMode[] getAll() {
		final Collection<LedMode> values = VALUE_MAP.values();
		return values.toArray(new LedMode[values.size()]);
	}

	public int getValue() {
		return value;
	}

	@Override
	public native String toString();
}
