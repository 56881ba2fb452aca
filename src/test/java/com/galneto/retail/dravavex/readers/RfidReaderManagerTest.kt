/*
 * Exercises RfidReaderManager and its connectors against the Robolectric application: forgetting
 * the paired reader, closing and reopening the connector, swapping the current reader, and how
 * RfidReaderManagerModule's current reader follows the open connector. Readers are
 * java.lang.reflect.Proxy instances of RfidReaderV2, so no hardware is involved.
 */
package com.galneto.retail.dravavex.readers

import org.robolectric.RuntimeEnvironment
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.FormFactor
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnectorType
import com.galneto.retail.dravavex.devices.domain.preferences.ReaderConfigHelperModule
import com.galneto.retail.dravavex.devices.domain.preferences.SelectedReaderModel
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import com.galneto.retail.hal.internal.LastConnectedBTReaderStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.observers.TestSubscriber
import android.os.Looper
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RfidReaderManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun clearingThePairedReaderForgetsItsAddressForBothReconnects() {
        val preferences = ReaderConfigHelperModule.provideReaderPreferences(context)
        // Both stores hold the same address, so the test can show that clearPairedReader empties
        // each one.
        preferences.setLastUsedReader(SelectedReaderModel("00:11:22:33:44:55", RfidReaderConnectorType.TSL, FormFactor.IDHAND))
        LastConnectedBTReaderStore(context).lastConnectedBluetoothReaderAddress = "00:11:22:33:44:55"
        assertTrue(preferences.hasLastUsedReader())

        RfidReaderManager(context).clearPairedReader()

        assertFalse(preferences.hasLastUsedReader())
        // The form factor survives the clear; only the reader itself is forgotten.
        assertEquals(FormFactor.IDHAND, preferences.lastUsedFormFactor)
        assertNull(LastConnectedBTReaderStore(context).lastConnectedBluetoothReaderAddress)
    }

    @Test
    fun disconnectClosesTheConnectorAndOnlyAConnectingCallerOpensANewOne() {
        val manager = RfidReaderManager(context)
        // With false, the call does not open a new connector, as the later steps show. Here it
        // returns the connector the manager already holds, which is also rfidReaderConnectorV2's
        // value.
        val first = manager.getRfidReaderConnector(false).toBlocking().first()
        assertSame(first.v2(), manager.rfidReaderConnectorV2.value)
        val readers = TestSubscriber<RfidReader>()
        first.getCurrentRfidReader().subscribe(readers)

        manager.disconnect()

        readers.assertCompleted()
        val observed = TestSubscriber<RfidReaderConnector>()
        manager.getRfidReaderConnector(false).subscribe(observed)
        // After disconnect, a subscriber asking with false still gets one connector at once.
        assertEquals(1, observed.onNextEvents.size)

        // The default argument connects. It opens a new connector, which reaches the earlier
        // subscriber as its second event and becomes the V2 value.
        val second = manager.getRfidReaderConnector().toBlocking().first()
        assertNotSame(first.v2(), second.v2())
        assertEquals(2, observed.onNextEvents.size)
        assertSame(second.v2(), manager.rfidReaderConnectorV2.value)
    }

    @Test
    fun handingOnTheCurrentReaderAgainDoesNotCleanItUp() {
        val cleaned = mutableListOf<Any>()
        val connector = RfidReaderManager(context).getRfidReaderConnector(false).toBlocking().first().v2()
        val first = reader(cleaned)
        connector.setCurrentRfidReader(first)

        // Setting the same instance again must not clean it up. Only replacing it with a different
        // reader calls cleanupReader on the old one, so the list holds first exactly once.
        connector.setCurrentRfidReader(first)
        connector.setCurrentRfidReader(reader(cleaned))

        assertEquals(listOf<Any>(first), cleaned)
    }

    /**
     * equals compares references and hashCode uses the identity hash, so each proxy is distinct.
     * cleanupReader adds the proxy to cleaned when a list is given, and every other method returns
     * null.
     */
    private fun reader(cleaned: MutableList<Any>? = null) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderV2::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "cleanupReader" -> cleaned?.add(proxy)
            else -> null
        }
    } as RfidReaderV2

    @Test
    fun theModulesCurrentReaderFollowsTheConnectorOpenNow() {
        // Resets the module's shared instance so this test gets a fresh manager. The swap at the
        // end keeps that manager out of later tests.
        RfidReaderManagerModule.swap(null)
        val module = RfidReaderManagerModule.get(context)
        val readers = mutableListOf<RfidReaderV2?>()
        module.currentRfidReaderV2.observeForever { readers += it }
        val first = reader()
        module.rfidReaderManager.rfidReaderConnectorV2.value!!.setCurrentRfidReader(first)
        // Updates reach the observer through the main looper, so idle delivers each one before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle()

        module.rfidReaderManager.disconnect()
        val second = reader()
        module.rfidReaderManager.getRfidReaderConnector().toBlocking().first().v2().setCurrentRfidReader(second)
        shadowOf(Looper.getMainLooper()).idle()

        // The observer sees exactly the two readers, in order. A reader set on a connector opened
        // after disconnect still reaches the module's LiveData.
        assertEquals(listOf(first, second), readers)
        RfidReaderManagerModule.swap(null)
    }
}
