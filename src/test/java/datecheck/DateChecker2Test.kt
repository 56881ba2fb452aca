/*
 * Checks DateChecker2 against the Date header of ping responses served by MockWebServer. A header
 * within tolerance gives a valid date, and one more than 15 minutes off gives an invalid date. An
 * error response gives no answer. A device clock before the checker's earliest date is invalid
 * without any request being made.
 */
package datecheck

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import status.PingApi

class DateChecker2Test {

    /**
     * Formats a time as an HTTP date in GMT with English day and month names, the form a Date
     * header carries.
     */
    private fun httpDate(millis: Long) = SimpleDateFormat("E, d MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(millis))

    @Test
    fun deviceClockIsCheckedAgainstTheServersDateHeader() = runBlocking {
        val server = MockWebServer()
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(PingApi::class.java)
            // With 0L as the earliest date, the current clock always passes the local check, so
            // every call asks the server.
            val checker = DateChecker2(0L, api)
            val now = System.currentTimeMillis()

            // MockWebServer serves queued responses in order, so each enqueue feeds the next
            // check; one minute behind is within tolerance.
            server.enqueue(MockResponse().setHeader("Date", httpDate(now - 60_000)))
            assertEquals(DateValidity.VALID_DATE, checker.check())
            // more than 15 minutes apart
            server.enqueue(MockResponse().setHeader("Date", httpDate(now + 20 * 60_000)))
            assertEquals(DateValidity.INVALID_DATE, checker.check())
            // a failed ping says nothing about the clock
            server.enqueue(MockResponse().setResponseCode(503).setHeader("Date", httpDate(now)))
            assertEquals(DateValidity.UNABLE_TO_CHECK, checker.check())
            // a clock before the earliest possible date is wrong without asking the server
            assertEquals(DateValidity.INVALID_DATE, DateChecker2(now + 3_600_000, api).check())
            // Three requests for four checks confirms that the last check never reached the
            // server.
            assertEquals(3, server.requestCount)
        } finally {
            server.shutdown()
        }
    }
}
