/*
 * Formatting logger contract: each level takes a message with varargs arguments, optionally
 * preceded by a Throwable, plus a flag telling callers whether debug output is enabled.
 */
package com.galneto.retail.dravavex.log;

public interface Logger {

	public void d(String message, Object... args);
	public void d(Throwable t, String message, Object... args);
	public void e(String message, Object... args);
	public void e(Throwable t, String message, Object... args);
	public void i(String message, Object... args);
	public void i(Throwable t, String message, Object... args);
	public void w(String message, Object... args);
	public void w(Throwable t, String message, Object... args);
	public boolean isDebugEnabled();

}
