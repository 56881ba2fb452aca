package com.galneto.retail.dravavex.log;

/**
 * Filter to decide when thrown Throwables should be logged, reported, or both.
 */
public interface LoggerFilter {

	/**
	 * Decided per Throwable. Filters are registered through ReportingLogger.addFilter.
	 */
	public boolean shouldLog(Throwable t);
	
}
