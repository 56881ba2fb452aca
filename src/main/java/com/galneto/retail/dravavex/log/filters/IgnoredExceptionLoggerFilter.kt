package com.galneto.retail.dravavex.log.filters

import com.galneto.retail.data.api.interceptors.exceptions.NoConnectivityException
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.dravavex.log.LoggerFilter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

/**
 * Exceptions filter for frequent and not relevant to track exceptions
 */
class IgnoredExceptionLoggerFilter : LoggerFilter {
    /**
     * Checks if the throwable is reportable or not based on its class or if it is on the list of ignored exceptions
     * @param throwable: exception object
     */
    private fun isReportable(throwable: Throwable?) =
        throwable !is NoConnectivityException &&
            throwable !is OutOfMemoryError &&
            throwable !is SocketException &&
            throwable !is SocketTimeoutException &&
            throwable !is SSLHandshakeException &&
            throwable !is UnauthorizedException &&
            throwable !is CancellationException &&
            throwable !is ConnectException &&
            throwable !is UnknownHostException

    /**
     * Filters the exception to check it is ignorable or not
     * @param throwable: exception object
     * @returns true is the exception should be reported, otherwise false
     */
    override fun shouldLog(throwable: Throwable?): Boolean = isReportable(throwable) && throwable?.cause?.let { isReportable(it) } ?: isReportable(throwable)
}
