/*
 * Tests SatoPrinterAdapter against a LoopbackSatoPrinter, a printer listening on the loopback
 * address. Before each test a new loopback printer starts, and after each test it is closed.
 * `adapter()` builds an adapter over a CL4NX SatoPrinter aimed at that printer's address with a
 * print delay of zero. Each test sends one label command and waits for its single answer through
 * `await`. A ready printer must answer `true` and receive exactly the label bytes, while a printer
 * reporting an error status must fail the command with SatoException and receive nothing.
 */
package app.factory2

import android.os.Looper
import app.printer3.PrinterModel
import com.galneto.retail.dravavex.printer.sato.LoopbackSatoPrinter
import com.galneto.retail.dravavex.printer.sato.SatoException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.Notification
import rx.Observable
import java.util.concurrent.atomic.AtomicReference

/**
 * The adapter over a printer listening on the loopback address at port 9100: status requests get
 * the given status line, every other request is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SatoPrinterAdapterTest {

    /**
     * Recreated before every test and closed after it, so each test starts with its own listener
     * and an empty `received` list.
     */
    private lateinit var loopbackPrinter: LoopbackSatoPrinter
    /**
     * Sent unchanged in both tests; the ready test decodes the received bytes as UTF-8 and
     * compares them with this string.
     */
    private val label = "\u001bA\u001bV100\u001bH100\u001bL0202\u001bXMWool coat\u001bQ1\u001bZ"

    @Before
    fun startPrinter() {
        loopbackPrinter = LoopbackSatoPrinter()
    }

    @After
    fun stopPrinter() {
        loopbackPrinter.close()
    }

    /** Results arrive on the main looper, so it is run until the command has answered. */
    private fun <T> await(observable: Observable<T>): Notification<T> {
        // Holds the first notification. Whichever callback fires stores it, and the polling loop
        // below reads it.
        val result = AtomicReference<Notification<T>>()
        observable.subscribe({ result.set(Notification.createOnNext(it)) }, { result.set(Notification.createOnError(it)) })
        // Waits at most five seconds. If nothing has arrived by then, the method returns null and
        // the caller fails when it reads the answer.
        val deadline = System.currentTimeMillis() + 5000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper, which is where the answer is delivered;
            // the short sleep gives the network side time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get()
    }

    private fun adapter() = SatoPrinterAdapter(SatoPrinter(model = PrinterModel.CL4NX, address = loopbackPrinter.address, printDelayMs = 0))

    @Test
    fun readyPrinterGetsTheLabel() {
        val answer = await(adapter().sendCommand(label))
        val deadline = System.currentTimeMillis() + 2000
        // The answer can come back before the loopback printer has stored the label bytes, so this
        // polls for up to two seconds until something is received.
        while (loopbackPrinter.received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(true, answer.value)
        assertEquals(listOf(label), loopbackPrinter.received.map { String(it, Charsets.UTF_8) })
    }

    @Test
    fun printerInErrorRefusesTheLabel() {
        loopbackPrinter.statusLine = "PS5,RS0,RE0,PE0,EN06,BT0,Q000000"

        val answer = await(adapter().sendCommand(label))
        // Gives a wrongly sent label 200 ms to reach the loopback printer, so the emptiness check
        // below can catch it.
        Thread.sleep(200)

        assertTrue(answer.throwable is SatoException)
        assertTrue(loopbackPrinter.received.isEmpty())
    }
}
