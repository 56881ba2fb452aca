/*
 * Immutable progress snapshot holding a current value, a maximum and an optional message; the
 * two-argument constructor leaves the message null.
 */
package com.galneto.retail.dravavex.flow;

/**
 * Used to notify state of progress.
 */
public class LoadProgress {

	public final static int PROGRESS_INDETERMINATE = -1;

	public final int progress;
	public final int max;
	public final String message;

	public LoadProgress(int progress, int max) {
		this(progress, max, null);
	}

	public LoadProgress(int progress, int max, String message) {
		this.progress = progress;
		this.max = max;
		this.message = message;
	}
}
