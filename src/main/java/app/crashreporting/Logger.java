/*
 * Logging contract plus a process-wide holder. LoggerHolder starts with a NoOpLogger, so calls
 * made before setInstance are dropped, and setInstance replaces the logger for all later
 * getInstance callers.
 */
package app.crashreporting;

public interface Logger {
  void info(String message);

  void error(String message, Throwable throwable);

  void warning(String message, Throwable throwable);

  void putExtra(String key, String value);

  abstract class LoggerHolder {
    private static Logger current = new NoOpLogger();

    public static Logger getInstance() {
      return current;
    }

    public static void setInstance(Logger appLogger) {
      current = appLogger;
    }
  }
}
