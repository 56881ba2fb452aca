/*
 * Checks that DelegatingRfidReader passes the name, the region check and feedback to the reader it
 * wraps, while it fails writeEpc and identify. A java.lang.reflect.Proxy stands in as the wrapped
 * RfidReaderFirmware. It logs every method name it receives into calls, so the final assertion
 * shows which calls reached it and in what order.
 */
package app.rfid.reader2

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware
import java.lang.reflect.Proxy
import rx.Observable
import rx.functions.Action1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The wrapper the connection manager returns for a reader that needs a firmware update: reader
 * information and feedback reach the real reader, tag operations are refused.
 */
class DelegatingRfidReaderTest {

    /**
     * An ordered log with the method name of each call the proxy gets, plus an extra "feedback
     * <value>" entry that carries the argument of each feedback call.
     */
    private val calls = mutableListOf<String>()

    /**
     * Answers only the methods the test expects. Any other method throws
     * UnsupportedOperationException, so an unexpected forwarded call surfaces as an exception in
     * the test.
     */
    private val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderFirmware::class.java)) { _, method, args ->
        calls += method.name
        when (method.name) {
            "getName" -> "RFD40 1234"
            "hasBarcodeReader", "isInvalidForRegulationRegion" -> true
            "feedback" -> { calls += "feedback ${args[0]}"; Unit }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RfidReaderFirmware

    /**
     * Subscribes with a no-op onNext and keeps the throwable passed to onError. The error is read
     * as soon as subscribe returns, so it is null if the stream completes, or has not yet failed,
     * by then.
     */
    private fun errorOf(stream: Observable<*>): Throwable? {
        var error: Throwable? = null
        stream.subscribe(Action1<Any?> { }, Action1<Throwable> { error = it })
        return error
    }

    @Test
    fun infoAndFeedbackAreForwardedTagOperationsFail() {
        val reader = DelegatingRfidReader(delegate)

        assertEquals("RFD40 1234", reader.name)
        assertTrue(reader.isInvalidForRegulationRegion())
        // The proxy would answer true here. A false result, together with hasBarcodeReader being
        // absent from calls, shows that the wrapper answers this itself.
        assertFalse(reader.hasBarcodeReader())
        reader.feedback(RfidReaderCommon.Feedback.values().first())

        // The tag operation must fail with IllegalStateException through onError. The EPC value
        // passed does not matter to the outcome.
        assertTrue(errorOf(reader.writeEpc("3034257BF400B7800004CB2F")) is IllegalStateException)
        assertTrue(errorOf(reader.identify()) is IllegalStateException)
        // hasBarcodeReader, writeEpc and identify are absent from the log, so none of them reached
        // the delegate.
        assertEquals(listOf("getName", "isInvalidForRegulationRegion", "feedback", "feedback ${RfidReaderCommon.Feedback.values().first()}"), calls)
    }
}
