/*
 * Forwards app logging to Firebase Crashlytics. Each level method first writes the message as a
 * breadcrumb with a one-letter level prefix, then recordLogEntry records an exception: the
 * caller's throwable, or a MessageException subclass for that level that wraps the message when
 * none was given. setAppInfo copies a map into Crashlytics custom keys.
 */
package com.galneto.retail.dravavex.log.notifiers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import app.crashreporting.LogLevel;

import notifier.LogNotifier;

/**
 * A logger which delegates all log messages to Firebase Crashlytics.
 */
public final class CrashlyticsLogger implements LogNotifier {

    private final FirebaseCrashlytics crashlytics;

    public CrashlyticsLogger(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    @Override
    public void setAppInfo(Map map) {
        // The raw map must have String keys and non-null values, or the cast or toString() throws
        // partway through and the later entries are not set.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            crashlytics.setCustomKey((String) entry.getKey(), entry.getValue().toString());
        }
    }

    @Override
    public void warning(Throwable throwable, String message) {
        // When a throwable is given, the message reaches Crashlytics only through this breadcrumb,
        // not through the recorded exception.
        crashlytics.log("W: " + message);
        recordLogEntry(message, LogLevel.WARNING, throwable);
    }

    // Records the given throwable, or a level-specific message exception when there is none
    private void recordLogEntry(String message, LogLevel logLevel, Throwable throwable) {
        // Prints "null" for the message when no throwable was passed.
        Timber.i("Recording exception '" + (throwable != null ? throwable.getMessage() : null) + "' for " + logLevel);
        if (throwable == null) {
            switch (logLevel) {
                case DEBUG:
                    throwable = new MessageException.DebugMessageException(message, null);
                    break;
                case INFO:
                    throwable = new MessageException.InfoMessageException(message, null);
                    break;
                case WARNING:
                    throwable = new MessageException.WarningMessageException(message, null);
                    break;
                case ERROR:
                    throwable = new MessageException.ErrorMessageException(message, null);
                    break;
                // Reached only by a LogLevel other than the four above; the breadcrumb is already
                // written, but nothing is recorded.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        crashlytics.recordException(throwable);
    }

    @Override
    public void info(Throwable throwable, String message) {
        crashlytics.log("I: " + message);
        recordLogEntry(message, LogLevel.INFO, throwable);
    }

    @Override
    public void info(String message) {
        // Passes no throwable, so an InfoMessageException carrying message is recorded.
        info(null, message);
    }

    @Override
    public void debug(Throwable throwable, String message) {
        crashlytics.log("D: " + message);
        recordLogEntry(message, LogLevel.DEBUG, throwable);
    }

    @Override
    public void error(Throwable throwable, String message) {
        crashlytics.log("E: " + message);
        recordLogEntry(message, LogLevel.ERROR, throwable);
    }
}
