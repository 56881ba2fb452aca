/*
 * Builds the command that makes the reader give vibration and sound feedback together. A
 * VibrationPattern and a SpeakerSound go into one createNativeHandle call, producing a single
 * native packet. getNativeHandle passes that handle to the SendablePacket base for sending, and
 * finalize frees it with cleanupNativeHandle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.user.SpeakerSound;
import com.galneto.retail.idreader.user.VibrationPattern;

/**
 * The host shall send this packet to have the reader give the given user feedback (vibration and sound).
 */
public class UserFeedbackPacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * UserFeedbackPacket constructor
	 */
	public UserFeedbackPacket(VibrationPattern vibrator, SpeakerSound speaker) {
		// Neither argument is null-checked in Java, so what a null vibrator or speaker does
		// depends on the native factory.
		this.nativeHandle = createNativeHandle(vibrator, speaker);
	}
	
	// Wraps an existing native handle
	private UserFeedbackPacket(NativeConstructorType type, long nativeHandle) {
		if (type == null) {
			throw new NullPointerException("Native constructor type cannot be null");
		} else if (type != NativeConstructorType.DEFAULT) {
			throw new IllegalArgumentException("Invalid native constructor type");
		} else if (nativeHandle == 0) {
			throw new IllegalArgumentException("Invalid native handle");
		} else {
			this.nativeHandle = nativeHandle;
		}
	}
	

	@Override
	protected long getNativeHandle() {
		return this.nativeHandle;
	}

	private static native long createNativeHandle(VibrationPattern vibrator, SpeakerSound speaker);

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
