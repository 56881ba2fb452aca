package datecheck

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import status.PingApi

/**
 * Checks the device clock against the date the server reports in the response to a ping.
 * Before [notBeforeMillis] the date is always considered invalid.
 */
class DateChecker2(
    private val notBeforeMillis: Long,
    private val pingApi: PingApi,
) : DateChecker {
    /**
     * A device clock earlier than notBeforeMillis is wrong whatever the server says, so no network
     * call is made.
     */
    override suspend fun check(): DateValidity = if (System.currentTimeMillis() < notBeforeMillis) {
        DateValidity.INVALID_DATE
    } else {
        pingServer()
    }

    private suspend fun pingServer(): DateValidity {
        // The ping is blocking network I/O, so it runs on the IO dispatcher rather than the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            try {
                pingApi.ping()
                    .verifyResponse()
            } catch (e: IOException) {
                val cause = e.cause
                // A failed TLS handshake counts as a wrong date, since certificate validity is
                // checked against the device clock. Any other I/O failure only means the server
                // could not be checked.
                if (e is SSLHandshakeException || cause is SSLHandshakeException) {
                    DateValidity.INVALID_DATE
                } else {
                    DateValidity.UNABLE_TO_CHECK
                }
            }
        }
    }

    private fun Response<*>.verifyResponse(): DateValidity {
        return toDateValidity()
    }

    private fun Response<*>.toDateValidity(): DateValidity {
        if (!isSuccessful()) {
            // no successful response, so the date cannot be checked
            return DateValidity.UNABLE_TO_CHECK
        }

        return try {
            val isDateValid = headers()
                .values("Date")
                .firstOrNull()
                ?.let { isDateWithinWindow(it) } ?: return DateValidity.UNABLE_TO_CHECK
            if (isDateValid) DateValidity.VALID_DATE else DateValidity.INVALID_DATE
        } catch (e: ParseException) {
            // unable to parse the date
            DateValidity.UNABLE_TO_CHECK
        }
    }

    private fun isDateWithinWindow(date: String): Boolean {
        // This is the HTTP Date header format. An English locale keeps day and month names
        // parseable whatever the device locale is.
        val date = SimpleDateFormat(
            "E, d MMM yyyy HH:mm:ss zzz",
            Locale.ENGLISH,
        ).parse(date)?.time

        val now = System.currentTimeMillis()

        // The window is open on both ends. If the server time is 12:00, device times strictly
        // between 11:45 and 12:15 pass.
        return (date != null && now > date - MAX_AGE_MILLIS && now < date + MAX_AGE_MILLIS)
    }

    companion object {
        // allowed difference, in milliseconds, between the device clock and the server date
        private val MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(15)
    }
}
