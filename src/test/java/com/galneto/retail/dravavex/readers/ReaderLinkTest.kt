package com.galneto.retail.dravavex.readers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import app.reader2.ReaderHub
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.FragmentStatusRfidreaderBinding
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity
import com.zebra.rfid.api3.Readers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import storebackend.StoreBackend
import testsupport.follow
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.openStatusScreen
import testsupport.stopReaderLink
import testsupport.runReaderService
import testsupport.simulatedReader
import testsupport.tap
import testsupport.shownTexts

/**
 * The reader link from the start: the reader the service connects shows on the status screen, with
 * its battery, until it is unplugged, and a Bluetooth device that is no reader is turned down.
 */
// The readers package among the instrumented ones gives this test a sandbox of its own, as a new process:
// in the shared one, the device manager that an earlier test's app built (a static) keeps the reader.
// The status screen's test runs first in it: the reader it unplugs is one its own app's device manager holds.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.readers"])
class ReaderLinkTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app = RuntimeEnvironment.getApplication()
    private val currentReader by lazy { RfidReaderManagerModule.get(app).currentRfidReaderV2.apply { observeForever {} } }
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        ReaderHub.companion.recycle()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `a reader the service connects shows on the status screen until it is unplugged`() {
        simulatedReader("30340BB6A8196B4000000001")
        val menu = backend.openMainMenu()
        service = runReaderService()
        // The app's reader hub, new in this process, starts as the process comes to the foreground
        // (ProcessLifecycleOwner, which Robolectric never moves).
        ReaderHub.companion.recycle()
        ReaderHub.getInstance(app).core.onStart(ProcessLifecycleOwner.get())

        val status = menu.openStatusScreen()
        val readerStatus = status.fragmentBinding<FragmentStatusRfidreaderBinding>()
        idleUntil { currentReader.value?.isConnected() == true }
        tap(readerStatus.statusSelectReader)
        val selection = follow() as RfidReaderSelectionActivity

        val name = currentReader.value!!.name
        assertEquals("RFD4031", name.take(7))
        val battery = "Reader battery not charging (80%)"
        idleUntil { shownTexts(readerStatus.root).containsAll(listOf(name, battery)) }
        val connected = shownTexts(readerStatus.root)
        assertTrue(connected.toString(), connected.containsAll(listOf(name, battery)))
        assertFalse(connected.toString(), "Status reader reader not connected" in connected)
        // Opened with a reader connected, the selection stays for another pick.
        assertFalse(selection.isFinishing)

        Readers.plug(false)
        idleUntil { "Status reader reader not connected" in shownTexts(readerStatus.root) }
        val unplugged = shownTexts(readerStatus.root)
        assertTrue(unplugged.toString(), "Status reader reader not connected" in unplugged)
        assertFalse(unplugged.toString(), name in unplugged || battery in unplugged)
    }

    @Test
    fun `the service turns down a Bluetooth device that is no reader`() {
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
