/*
 * Tests ReaderAdapter over a proxy RfidReaderV2 that answers only getName, buttonUp and writeEpc.
 * A write whose result is not SUCCESS surfaces as an IOException named after that result. Each
 * buttonUp emission becomes one NoOp screen opener from the adapter's local store.
 */
package rfid

import app.navigation2.ScreenOpener
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderAdapterTest {

    /**
     * Every other reader method throws UnsupportedOperationException, so the test fails if the
     * adapter touches more of the reader.
     */
    private fun reader(writeResult: WriteEpcResult?): RfidReaderV2 =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, _ ->
            when (method.name) {
                "getName" -> "RFD8500 1"
                "buttonUp" -> flowOf(Unit, Unit)
                // suspend writeEpc: the proxy answers at once, without suspending
                "writeEpc" -> writeResult
                else -> throw UnsupportedOperationException(method.name)
            }
        } as RfidReaderV2

    @Test
    fun aWriteThatDoesNotSucceedFailsWithTheStatusName() = runBlocking {
        val adapter = ReaderAdapter("1", reader(WriteEpcResult.TOO_MANY_LABELS), null)

        assertNull(adapter.remoteStore)
        // fail() throws AssertionError, which is not an IOException, so it escapes the catch and
        // fails the test when no exception came from writeTag.
        try {
            adapter.writeTag("3034257BF400B7800004CB2F", "30410F610B5CB6749692FDA8")
            fail("write should fail")
        } catch (e: IOException) {
            assertEquals("TOO_MANY_LABELS", e.message)
        }
    }

    @Test
    fun eachTriggerReleaseOpensTheScanOnce() = runBlocking {
        val adapter = ReaderAdapter("1", reader(WriteEpcResult.SUCCESS), null)

        // buttonUp emits twice, so two NoOp instances are expected; toList ends because flowOf is
        // finite.
        assertEquals(listOf(ScreenOpener.NoOpHolder.instance, ScreenOpener.NoOpHolder.instance), adapter.localStore.open().toList())
    }
}
