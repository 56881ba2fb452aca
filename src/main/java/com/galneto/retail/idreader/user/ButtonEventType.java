package com.galneto.retail.idreader.user;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Events detectable on the button of the reader
 */
public enum ButtonEventType {
	/**
	 * Button is pushed down
	 */
	DOWN(0),

	/**
	 * Button is released
	 */
	UP(1),

	/**
	 * The button is in an unknown protocol state.
	 */
	UNKNOWN_ENUM_VALUE(-1);

	private static final Map<Integer, ButtonEventType> VALUE_MAP = new LinkedHashMap<Integer, ButtonEventType>(2);
	static {
		VALUE_MAP.put(DOWN.value, DOWN);
		VALUE_MAP.put(UP.value, UP);
	}

	private final int value;

	private ButtonEventType(int value) {
		this.value = value;
	}

	public static ButtonEventType fromValue(int value) {
		final ButtonEventType buttonEventType = VALUE_MAP.get(Integer.valueOf(value));
		if (buttonEventType != null) {
			return buttonEventType;
		}
		return UNKNOWN_ENUM_VALUE;
	}

	public static ButtonEventType[] getAll() {
		final Collection<ButtonEventType> values = VALUE_MAP.values();
		return values.toArray(new ButtonEventType[values.size()]);
	}

	public int getValue() {
		return value;
	}

	@Override
	public native String toString();
}
