/*
 * Builds fake readers with java.lang.reflect.Proxy and watches what ReaderSourceBase does as
 * readers are set and closed. It records the readers the handle's status flow emits and the
 * cleanups each fake receives.
 */
package app.reader3

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import rx.functions.Action1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reader source the connection service hands out: one current reader, stopped when replaced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReaderSourceBaseTest {

    private val events = mutableListOf<String>()

    /**
     * The inner RfidReader answers only getName, and the RfidReaderV2 answers only v1 and
     * cleanupReader, recording each cleanup. Any other call throws, so the test fails if
     * ReaderSourceBase makes it.
     */
    private fun reader(name: String): RfidReaderV2 {
        val v1 = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReader::class.java)) { _, method, _ ->
            if (method.name == "getName") name else throw UnsupportedOperationException(method.name)
        } as RfidReader
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { _, method, _ ->
            when (method.name) {
                "v1" -> v1
                "cleanupReader" -> { events += "cleanup $name"; Unit }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as RfidReaderV2
    }

    @Test
    fun replacingTheReaderStopsTheOldOneAndTheHandleFollowsTheNewOne() {
        val source = ReaderSourceBase()
        val seen = mutableListOf<String>()
        // Subscribed before any reader is set. Each emission is cast to RfidReader and its name
        // recorded, so the flow must carry each reader's v1 object.
        source.readerHandle.statusFlow.subscribe(Action1<Any?> { seen += (it as RfidReader).name })

        source.setReader(reader("first"))
        source.setReader(reader("second"))
        source.closeReader()

        // first is cleaned up when second replaces it, and second when the source is closed, in
        // that order. The handle points back to the source that created it.
        assertEquals(listOf("first", "second"), seen)
        assertEquals(listOf("cleanup first", "cleanup second"), events)
        assertSame(source, source.readerHandle.source)
    }
}
