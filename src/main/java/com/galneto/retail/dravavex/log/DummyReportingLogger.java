/*
 * No-op ReportingLogger that discards every message, filter and data entry;
 * ReportingLogger.Factory hands it out until another logger is set.
 */
package com.galneto.retail.dravavex.log;

public class DummyReportingLogger implements ReportingLogger {

	@Override
	public void i(String message) {}
	@Override
	public void i(String message, Throwable e) {}
	@Override
	public void addFilter(LoggerFilter filter) {}
	@Override
	public void d(String message, Throwable throwable) {}
	@Override
	public void e(String message, Throwable throwable) {}
	@Override
	public void putData(String key, String value) {}
	@Override
	public void w(String message, Throwable e) {}

}
