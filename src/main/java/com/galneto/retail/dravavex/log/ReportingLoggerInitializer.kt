/*
 * Chooses at startup between enabling and disabling crash reporting, taking the work as callbacks
 * so it needs no reporting dependencies itself. Reporting is enabled only for a release build
 * whose compile time is after config.lastYear, installing the logger before the exception
 * handlers. Otherwise the disable callback runs and an error line records whether the build is
 * debug and the compile time.
 */
package com.galneto.retail.dravavex.log

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ReportingLoggerInitializer {
    fun initialize(
        config: Config,
        installLogger: () -> Unit,
        installUncaughtExceptionHandlers: () -> Unit,
        disableUncaughtExceptionHandling: () -> Unit,
    ) {
        if (config.isRelease && config.compileTime.after(config.lastYear)) {
            installLogger()
            installUncaughtExceptionHandlers()
        } else {
            disableUncaughtExceptionHandling()
            val format = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            val compileTime = format.format(config.compileTime)
            Timber.e(
                "----[ UNCAUGHT EXCEPTION HANDLING DISABLED; build type is debug? %b + compile time is %s ]----",
                !config.isRelease, compileTime
            )
        }
    }

    data class Config(
        val isRelease: Boolean,
        val compileTime: Date,
        val lastYear: Date,
    )
}
