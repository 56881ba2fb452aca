package com.galneto.retail.dravavex.log;

/**
 * Logger that supports putting data in the context of this logging session.
 */
public interface ReportingLogger {

	static class Factory {

		/**
		 * Starts as a no-op logger, so get() never returns null unless set(null) was called.
		 */
		private static ReportingLogger instance = new DummyReportingLogger();

		/**
		 * Shared across the process, so every caller gets this same instance until set() replaces
		 * it.
		 */
		public static ReportingLogger get() {
			return instance;
		}

		/**
		 * Set the used logger.
		 * @param logger the logger to use
		 */
		public static void set(ReportingLogger logger) {
			// Affects only later get() calls. Callers already holding the previous instance keep
			// using it.
			Factory.instance = logger;
		}

	}

	/**
	 * Kotlin callers reach the shared logger through the interface; same as Factory.get().
	 */
	static ReportingLogger get() {
		return Factory.get();
	}

	/**
	 * Log an info message.
	 * @param message the message to log
	 */
	public void i(String message);

	/**
	 * Log an info message with a throwable. If supported also reports it.
	 * @param message the message to log
	 * @param t the Throwable to associate
	 */
	public void i(String message, Throwable t);

	/**
	 * Adds a filter for when to report Throwables
	 * @param filter the filter to add
	 */
	public void addFilter(LoggerFilter filter);

	/**
	 * Log a debug message with a throwable. If supported also reports it.
	 * @param message the message to log
	 * @param t the Throwable to associate
	 */
	public void d(String message, Throwable t);

	/**
	 * Log an error message with a throwable. If supported also reports it.
	 * @param message the message to log
	 * @param t the Throwable to associate
	 */
	public void e(String message, Throwable t);

	/**
	 * Associate data with the current logging context, allows this data to be retrieved in reports.
	 * @param key the key for the new entry
	 * @param value the value associated with this key
	 */
	public void putData(String key, String value);

	/**
	 * Log a warning message with a throwable. If supported also reports it.
	 * @param message the message to log
	 * @param t the Throwable to associate
	 */
	public void w(String message, Throwable t);

}
