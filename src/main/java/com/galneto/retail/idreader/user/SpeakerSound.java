package com.galneto.retail.idreader.user;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum SpeakerSound {
	/**
	 * No sound is produced
	 */
	NONE(0),

	/**
	 * Notification sound I
	 */
	NOTIFY(1),

	/**
	 * Notification sound II
	 */
	NOTIFY_SUBTLE(2),

	/**
	 * Success sound I
	 */
	SUCCESS(3),

	/**
	 * Failure sound II
	 */
	FAILURE(4),

	/**
	 * Alert sound
	 */
	ALERT(5),

	/**
	 * Connection established sound
	 */
	CONNECT(6),

	/**
	 * Connection lost sound
	 */
	DISCONNECT(7),

	/**
	 * Battery low sound
	 */
	BATTERY_LOW(8),

	/**
	 * The speaker is in an unknown protocol state.
	 */
	UNKNOWN_ENUM_VALUE(-1);

	private static final Map<Integer, SpeakerSound> VALUE_MAP = new LinkedHashMap<Integer, SpeakerSound>(9);
	static {
		VALUE_MAP.put(NONE.value, NONE);
		VALUE_MAP.put(NOTIFY.value, NOTIFY);
		VALUE_MAP.put(NOTIFY_SUBTLE.value, NOTIFY_SUBTLE);
		VALUE_MAP.put(SUCCESS.value, SUCCESS);
		VALUE_MAP.put(FAILURE.value, FAILURE);
		VALUE_MAP.put(ALERT.value, ALERT);
		VALUE_MAP.put(CONNECT.value, CONNECT);
		VALUE_MAP.put(DISCONNECT.value, DISCONNECT);
		VALUE_MAP.put(BATTERY_LOW.value, BATTERY_LOW);
	}

	private final int value;

	private SpeakerSound(int value) {
		this.value = value;
	}

	public static SpeakerSound fromValue(int value) {
		final SpeakerSound speakerSound = VALUE_MAP.get(Integer.valueOf(value));
		if (speakerSound != null) {
			return speakerSound;
		}
		return UNKNOWN_ENUM_VALUE;
	}

	public static SpeakerSound[] getAll() {
		final Collection<SpeakerSound> values = VALUE_MAP.values();
		return values.toArray(new SpeakerSound[values.size()]);
	}

	public int getValue() {
		return value;
	}

	@Override
	public native String toString();
}
