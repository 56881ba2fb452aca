/*
 * Runs ReconnectingReader.connect with a proxied reader and reader handle and a real
 * BluetoothConnectionPreferences, with createReader overridden to return the fake reader. The test
 * polls the preferences until a device type is stored. It then checks the order of the recorded
 * calls and the model that was stored.
 */
package app.reader3

import android.app.Application
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import java.lang.reflect.Proxy
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reader.selection.BluetoothConnectionPreferences
import reader2.ReaderConstants
import rx.Observable

/** The service's reconnecting handle: a new reader is initialised, handed on, and its model remembered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReconnectingReaderTest {

    /**
     * Synchronized because the fakes record calls from whichever thread connect does its work on.
     */
    private val events = Collections.synchronizedList(mutableListOf<String>())

    /**
     * Builds a proxy of interface T that answers each call by method name alone, ignoring the
     * arguments.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun theReaderIsInitialisedBeforeTheHandleGetsItAndItsModelIsStored() {
        // initReader and cleanupReader record events and getReaderType reports TSL1128; any other
        // call throws.
        val reader = proxy<RfidReader> { name ->
            when (name) {
                "initReader" -> events += "init"
                "getReaderType" -> RfidReaderCommon.Type.TSL1128
                "cleanupReader" -> events += "cleanup"
                else -> throw UnsupportedOperationException(name)
            }
        }
        // getVerified never emits, so nothing here depends on the handle reporting verification;
        // setReader records an event.
        val handle = proxy<ReaderHandle> { name ->
            when (name) {
                "setReader" -> events += "set"
                "getVerified" -> Observable.never<Boolean>()
                "close" -> Unit
                else -> throw UnsupportedOperationException(name)
            }
        }
        val preferences = BluetoothConnectionPreferences(RuntimeEnvironment.getApplication())
        val reconnecting = object : ReconnectingReader(handle, preferences) {
            override fun createReader() = reader
        }

        reconnecting.connect()
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 000 ms in 10 ms steps. On timeout the loop simply ends, and the assertions
        // below fail.
        while (preferences.lastUsedDeviceType == null && System.currentTimeMillis() < deadline) Thread.sleep(10)

        // init must come before set, and no cleanup may happen before close. The reader type
        // TSL1128 is stored as reader model TSL1128.
        assertEquals(listOf("init", "set"), events.toList())
        assertEquals(ReaderConstants.ReaderModel.TSL1128, preferences.lastUsedDeviceType)
        // Closed only after the checks, so any cleanup it triggers is not part of the recorded
        // events.
        reconnecting.close()
    }
}
