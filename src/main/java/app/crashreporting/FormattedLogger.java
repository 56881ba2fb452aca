/*
 * Logging contract that takes printf-style format strings and arguments at three levels.
 */
package app.crashreporting;

public interface FormattedLogger {
    void warn(String message, Object... args);

    void error(String message, Object... args);

    void info(String message, Object... args);
}
