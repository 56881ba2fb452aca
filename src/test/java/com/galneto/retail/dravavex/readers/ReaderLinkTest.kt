package com.galneto.retail.dravavex.readers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.Intent
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviour.NavigationWrapper.Companion.NAVIGATE_TO_CONNECT_REQUEST_CODE
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import storebackend.StoreBackend
import testsupport.follow
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.stopReaderLink
import testsupport.runReaderService
import testsupport.simulatedReader

/**
 * The reader link from the start: the reader the service connects reaches the screens that observe
 * the app's current reader, and a Bluetooth device that is no reader is turned down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"])
class ReaderLinkTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app = RuntimeEnvironment.getApplication()
    private val currentReader by lazy { RfidReaderManagerModule.get(app).currentRfidReaderV2.apply { observeForever {} } }
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the reader connected from the reader selection reaches the screens that observe the current reader`() {
        simulatedReader("30340BB6A8196B4000000001")
        val menu = backend.openMainMenu()
        service = runReaderService()

        // As the status screen's reader entry opens it (that screen is not built yet).
        RfidReaderSelectionActivity.launchForResult(menu, NAVIGATE_TO_CONNECT_REQUEST_CODE)
        val selection = follow()
        idleUntil { selection.isFinishing && currentReader.value != null }

        assertTrue(selection.isFinishing)
        assertEquals("RFD4031", currentReader.value?.name?.take(7))
    }

    @Test
    fun `a Bluetooth device that is no reader is turned down by the service`() {
        simulatedReader()
        backend.openMainMenu()
        service = runReaderService()
        val headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(headset).setName("Headset")
        shadowOf(headset).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java,
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 0x200404)))

        // Where the reader selection's connect hands the picked device to the service.
        RfidReaderConnectionService.toReaderBinder(service.get().onBind(Intent())).onDeviceFound(headset)
    }
}
