/*
 * Offers debug actions that either throw an uncaught exception on the caller's thread or send a
 * test message through ReportingLogger, so crash and error reporting can be exercised by hand.
 */
package com.galneto.retail.dravavex.status.debug.crash

import androidx.lifecycle.ViewModel
import com.galneto.retail.dravavex.log.ReportingLogger
import java.net.UnknownHostException

class CrashViewModel(
    private val reportingLogger: ReportingLogger
) : ViewModel() {

    fun onUnexpectedCrashIllegalState() {
        throw IllegalStateException("TEST: Uncaught exception handling")
    }

    fun onUnexpectedCrashUnknownHost() {
        throw UnknownHostException("TEST: Uncaught exception handling")
    }

    fun onReportImportantException() {
        reportingLogger.e("TEST: error message is logged", IllegalStateException("TEST: state is illegal"))
    }

    /**
     * Logs the same message as onReportImportantException with a different exception type, so the
     * two can be compared in ReportingLogger's output.
     */
    fun onReportIgnoredException() {
        reportingLogger.e("TEST: error message is logged", UnknownHostException("TEST: I cannot find my way"))
    }

    fun onReportInfoMessage() {
        reportingLogger.i("TEST: info message is logged")
    }
}
