/*
 * Routes leveled log calls through one process-wide LogFramework held in a static field. Callers
 * reach it through the INSTANCE singleton, install a backend with setFramework, and then call
 * verbose, debug, info, warning or their Throwable variants, each of which passes a null tag.
 * Until setFramework has run, every call finds the field null and the message is dropped without
 * error. Calling setFramework again swaps the backend for all later calls.
 */
package app.logging2;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {

    public static final Logger INSTANCE = new Logger();
    private static LogFramework framework;

    private Logger() {
    }

    public final void setFramework(LogFramework framework) {
        Intrinsics.checkNotNullParameter(framework, "framework");
        Logger.framework = framework;
    }

    public enum LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

    public final void verbose(String message) {
        // Read into a local once, so the null check and the call use the same reference even if
        // the static field is replaced between them.
        LogFramework framework = Logger.framework;
        if (framework != null) {
            framework.log(LogLevel.VERBOSE, null, message, null);
        }
    }

    public final void debug(String message) {
        LogFramework framework = Logger.framework;
        if (framework != null) {
            framework.log(LogLevel.DEBUG, null, message, null);
        }
    }

    public final void info(String message) {
        LogFramework framework = Logger.framework;
        if (framework != null) {
            framework.log(LogLevel.INFO, null, message, null);
        }
    }

    public final void infoThrowable(String message, Throwable throwable) {
        LogFramework framework = Logger.framework;
        if (framework != null) {
            framework.log(LogLevel.INFO, null, message, throwable);
        }
    }

    public final void warning(String message) {
        LogFramework framework = Logger.framework;
        if (framework != null) {
            framework.log(LogLevel.WARNING, null, message, null);
        }
    }

    public final void warningThrowable(String message, Throwable throwable) {
        LogFramework framework = Logger.framework;
        if (framework != null) {
            framework.log(LogLevel.WARNING, null, message, throwable);
        }
    }
}
