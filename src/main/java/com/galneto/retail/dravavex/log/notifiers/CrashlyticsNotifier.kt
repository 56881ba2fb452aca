/*
 * Forwards log calls to Crashlytics: each level method writes a breadcrumb prefixed with the level
 * letter, then records a non-fatal exception. That exception is the caller's throwable or, when it
 * is null, a MessageException subtype chosen by level. Metadata values become string custom keys.
 */
package com.galneto.retail.dravavex.log.notifiers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galneto.retail.dravavex.log.LogLevel
import timber.log.Timber

internal class CrashlyticsNotifier(
    private val crashlytics: FirebaseCrashlytics
) : Notifier {

    private fun recordException(message: String, logLevel: LogLevel, throwable: Throwable?) {
        Timber.i("Recording exception '${throwable?.message}' for $logLevel")
        crashlytics.recordException(
            throwable ?: when (logLevel) {
                LogLevel.DEBUG -> MessageException.DebugMessageException(message)
                LogLevel.INFO -> MessageException.InfoMessageException(message)
                LogLevel.WARNING -> MessageException.WarningMessageException(message)
                LogLevel.ERROR -> MessageException.ErrorMessageException(message)
            }
        )
    }

    override fun debug(throwable: Throwable?, message: String) {
        crashlytics.log("D: $message")
        recordException(message, LogLevel.DEBUG, throwable)
    }

    override fun error(throwable: Throwable?, message: String) {
        crashlytics.log("E: $message")
        recordException(message, LogLevel.ERROR, throwable)
    }

    /**
     * Delegates to the two-argument overload, so it also records an InfoMessageException.
     */
    override fun info(message: String) {
        info(null, message)
    }

    override fun setMetadata(appInfo: Map<String, Any>) {
        appInfo.forEach { (key, value) ->
            crashlytics.setCustomKey(key, value.toString())
        }
    }

    override fun warning(throwable: Throwable?, message: String) {
        crashlytics.log("W: $message")
        recordException(message, LogLevel.WARNING, throwable)
    }

    override fun info(throwable: Throwable?, message: String) {
        crashlytics.log("I: $message")
        recordException(message, LogLevel.INFO, throwable)
    }
}
