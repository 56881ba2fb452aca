/*
 * Forwards log messages to a list of LogNotifier reporters and also logs each one to Timber. Every
 * error, warning or info call runs the throwable through the filters in order. Only if none
 * rejects it are the diagnostic extras refreshed and the message sent to each reporter at the
 * matching level. putExtra writes into the same extras map that reports carry.
 */
package app.crashreporting;

import timber.log.Timber;
import notifier.LogNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ReportingLogger implements Logger {
  private final DiagnosticsContext diagnosticsContext;
  private final Map extras;
  private final List filters;
  private final List reporters;

  ReportingLogger(DiagnosticsContext diagnosticsContext, List reporters) {
    this.diagnosticsContext = diagnosticsContext;
    this.reporters = reporters;
    this.filters = new ArrayList(8);
    // Accumulates across calls: keys from putExtra and from earlier reports are overwritten here
    // but never removed.
    this.extras = new HashMap();
  }

  /**
   * Stops at the first filter that returns false. With no filters, shouldLog stays true and the
   * message is reported. Info calls pass a null throwable to the filters.
   */
  private void dispatch(LogLevel logLevel, String message, Throwable throwable) {
    boolean shouldLog = true;
    for (LogFilter logFilter : (List<LogFilter>) this.filters) {
      shouldLog = logFilter.shouldLog(throwable);
      if (!shouldLog) {
        break;
      }
    }
    if (shouldLog) {
      report(throwable, message, logLevel);
    }
  }

  private void report(Throwable throwable, String message, LogLevel logLevel) {
    // With no reporters, the diagnostic extras are not even built.
    if (this.reporters.isEmpty()) {
      return;
    }
    // Refreshed before each report so the extras reflect the current site, reader and scanner
    // state. Diagnostic keys overwrite putExtra keys of the same name, and scanner info is merged
    // last.
    this.extras.putAll(this.diagnosticsContext.buildExtras());
    this.extras.putAll(this.diagnosticsContext.getReaderExtras());
    this.extras.putAll(this.diagnosticsContext.getScannerInfo());
    Iterator item;
    for (item = this.reporters.iterator(); item.hasNext(); ) {
      LogNotifier logSink = (LogNotifier) item.next();
      logSink.setAppInfo(this.extras);
      switch (logLevel) {
        case DEBUG:
          logSink.debug(throwable, message);
          break;
        case INFO:
          // INFO is the only level that checks for a null throwable, and info calls from this
          // class always pass null.
          if (throwable == null) {
            logSink.info(message);
          } else {
            logSink.info(throwable, message);
          }
          break;
        case WARNING:
          logSink.warning(throwable, message);
          break;
        case ERROR:
          logSink.error(throwable, message);
          break;
      }
    }
  }

  /**
   * Filters run in the order they were added.
   */
  public void addFilter(LogFilter logFilter) {
    this.filters.add(logFilter);
  }

  @Override
  public void error(String message, Throwable throwable) {
    dispatch(LogLevel.ERROR, message, throwable);
    // Timber logs the message even when a filter blocked the report.
    Timber.e(throwable, message);
  }

  @Override
  public void info(String message) {
    dispatch(LogLevel.INFO, message, null);
    Timber.i(message);
  }

  @Override
  public void putExtra(String key, String value) {
    // Pushes the whole map to every reporter immediately instead of waiting for the next report.
    this.extras.put(key, value);
    for (LogNotifier logSink : (List<LogNotifier>) this.reporters) {
      logSink.setAppInfo(this.extras);
    }
  }

  @Override
  public void warning(String message, Throwable throwable) {
    dispatch(LogLevel.WARNING, message, throwable);
    Timber.w(throwable, message);
  }
}
