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

    public CrashlyticsLogger(FirebaseCrashlytics crashlytics2) {
        this.crashlytics = crashlytics2;
    }

    @Override
    public void setAppInfo(Map map) {
        // Every value is stored as its toString(). Keys must be Strings, and a null value throws
        // NullPointerException.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            crashlytics.setCustomKey((String) entry.getKey(), entry.getValue().toString());
        }
    }

    @Override
    public void warning(Throwable th, String str) {
        // The breadcrumb gets a level prefix, and the same message is also recorded as an
        // exception below.
        crashlytics.log("W: " + str);
        recordLogEntry(str, LogLevel.WARNING, th);
    }

    // Records the given throwable, or a level-specific message exception when there is none
    private void recordLogEntry(String str, LogLevel logLevel, Throwable th) {
        // When no throwable is given, the local log shows the text "null" as the message.
        Timber.i("Recording exception '" + (th != null ? th.getMessage() : null) + "' for " + logLevel);
        // Without a throwable, the message is wrapped in a level-specific MessageException, so
        // every call still records one exception typed by its level.
        if (th == null) {
            switch (logLevel) {
                case DEBUG:
                    th = new MessageException.DebugMessageException(str, null);
                    break;
                case INFO:
                    th = new MessageException.InfoMessageException(str, null);
                    break;
                case WARNING:
                    th = new MessageException.WarningMessageException(str, null);
                    break;
                case ERROR:
                    th = new MessageException.ErrorMessageException(str, null);
                    break;
                default:
                    // Reached only for a LogLevel value not listed above.
                    throw new NoWhenBranchMatchedException();
            }
        }
        crashlytics.recordException(th);
    }

    @Override
    public void info(Throwable th, String str) {
        crashlytics.log("I: " + str);
        recordLogEntry(str, LogLevel.INFO, th);
    }

    @Override
    public void info(String str) {
        // Passes no throwable, so an InfoMessageException carrying str is recorded.
        info(null, str);
    }

    @Override
    public void debug(Throwable th, String str) {
        crashlytics.log("D: " + str);
        recordLogEntry(str, LogLevel.DEBUG, th);
    }

    @Override
    public void error(Throwable th, String str) {
        crashlytics.log("E: " + str);
        recordLogEntry(str, LogLevel.ERROR, th);
    }
}
