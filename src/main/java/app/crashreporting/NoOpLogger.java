/*
 * Logger whose methods all do nothing. LoggerHolder hands it out until another logger is set.
 */
package app.crashreporting;

public class NoOpLogger implements Logger {
  @Override
  public void info(String message) {
  }

  @Override
  public void error(String message, Throwable throwable) {
  }

  @Override
  public void warning(String message, Throwable throwable) {
  }

  @Override
  public void putExtra(String key, String value) {
  }
}
