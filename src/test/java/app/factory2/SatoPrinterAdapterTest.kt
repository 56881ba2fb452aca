package app.factory2

import android.os.Looper
import app.printer3.PrinterModel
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
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/**
 * The adapter over a printer listening on the loopback address at port 9100: status requests get
 * the given status line, every other request is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SatoPrinterAdapterTest {

    private val loopback = InetAddress.getLoopbackAddress()
    private lateinit var server: ServerSocket
    private val received = CopyOnWriteArrayList<ByteArray>()
    @Volatile private var statusLine = "PS0,RS0,RE0,PE0,EN00,BT0,Q000000"
    private val label = "\u001bA\u001bV100\u001bH100\u001bL0202\u001bXMWool coat\u001bQ1\u001bZ"

    @Before
    fun startPrinter() {
        server = ServerSocket(9100, 5, loopback)
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use {
                    val input = it.getInputStream()
                    val request = ByteArrayOutputStream()
                    val head = ByteArray(3)
                    val n = input.readNBytes(head, 0, 3)
                    request.write(head, 0, n)
                    if (head.contentEquals(byteArrayOf(0x12, 0x50, 0x47))) {
                        it.getOutputStream().write("\u0002$statusLine\u0003".toByteArray())
                        it.getOutputStream().flush()
                    } else {
                        input.transferTo(request)
                        received.add(request.toByteArray())
                    }
                }
            }
        }
    }

    @After
    fun stopPrinter() {
        server.close()
    }

    /** Results arrive on the main looper, so it is run until the command has answered. */
    private fun <T> await(observable: Observable<T>): Notification<T> {
        val result = AtomicReference<Notification<T>>()
        observable.subscribe({ result.set(Notification.createOnNext(it)) }, { result.set(Notification.createOnError(it)) })
        val deadline = System.currentTimeMillis() + 5000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get()
    }

    private fun adapter() = SatoPrinterAdapter(SatoPrinter(model = PrinterModel.CL4NX, address = loopback, printDelayMs = 0))

    @Test
    fun readyPrinterGetsTheLabel() {
        val answer = await(adapter().sendCommand(label))
        val deadline = System.currentTimeMillis() + 2000
        while (received.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertEquals(true, answer.value)
        assertEquals(listOf(label), received.map { String(it, Charsets.UTF_8) })
    }

    @Test
    fun printerInErrorRefusesTheLabel() {
        statusLine = "PS5,RS0,RE0,PE0,EN06,BT0,Q000000"

        val answer = await(adapter().sendCommand(label))
        Thread.sleep(200)

        assertTrue(answer.throwable is SatoException)
        assertTrue(received.isEmpty())
    }
}
