/*
 * Decides, per throwable, whether ReportingLogger forwards a message to its reporters.
 */
package app.crashreporting;

public interface LogFilter {
    boolean shouldLog(Throwable throwable);
}
