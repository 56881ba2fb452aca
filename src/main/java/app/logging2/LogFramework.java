/*
 * Callback contract through which Logger hands each leveled message to a backend.
 */
package app.logging2;

public interface LogFramework {

    void log(Logger.LogLevel level, String tag, String message, Throwable throwable);
}
