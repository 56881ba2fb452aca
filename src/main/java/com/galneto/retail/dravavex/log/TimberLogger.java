/*
 * Logger that forwards error, info and warning calls to Timber under the tag given at
 * construction; both debug methods do nothing, and isDebugEnabled always returns false.
 */
package com.galneto.retail.dravavex.log;

import timber.log.Timber;

public class TimberLogger implements Logger {

	private final String tag;

	public TimberLogger(String tag) {
		this.tag = tag;
	}

	@Override
	public void d(String message, Object... args) {
	}

	@Override
	public void e(String message, Object... args) {
		// Timber.tag applies only to the next log call on the current thread, so every method sets
		// it again right before logging.
		Timber.tag(tag);
		Timber.e(message, args);
	}

	@Override
	public void i(String message, Object... args) {
		Timber.tag(tag);
		Timber.i(message, args);
	}

	@Override
	public void w(String message, Object... args) {
		Timber.tag(tag);
		Timber.w(message, args);
	}

	@Override
	public void d(Throwable t, String message, Object... args) {

	}

	@Override
	public void e(Throwable t, String message, Object... args) {
		Timber.tag(tag);
		Timber.e(t, message, args);
	}

	@Override
	public void i(Throwable t, String message, Object... args) {
		Timber.tag(tag);
		Timber.i(t, message, args);
	}

	@Override
	public void w(Throwable t, String message, Object... args) {
		Timber.tag(tag);
		Timber.w(t, message, args);
	}

	@Override
	public boolean isDebugEnabled() {
		return false;
	}
}
