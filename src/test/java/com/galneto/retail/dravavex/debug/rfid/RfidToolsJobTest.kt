package com.galneto.retail.dravavex.debug.rfid

import android.widget.EditText
import android.widget.TextView
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.TagField
import storebackend.StoreBackend
import testsupport.connectReader
import testsupport.follow
import testsupport.pullUntil
import testsupport.openMainMenuAllowingPermissions
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tiles

/**
 * The RFID tools from the main menu's tile (a debug tile: the menu keeps it hidden, as its features
 * say isDebug = false) with the simulated reader connected: the screen names the reader and shows
 * the label it reads on the trigger as the write target; Write EPC, on the trigger, writes the typed EPC to it.
 */
@RunWith(RobolectricTestRunner::class)
// The debug package among the instrumented ones gives this test a sandbox of its own (see DestroyJobTest).
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.debug"])
class RfidToolsJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the RFID tools read the label in the field and write a new EPC to it`() {
        val label = "E2801170000002000000B001"
        val written = "E2801170000002000000B002"
        simulatedReader(label)
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        tap(menu.tiles().rfidTools)
        val tools = follow() as RfidToolsActivity
        val target = tools.findViewById<TextView>(R.id.tagWriteTargetEpc)
        pullUntil { target.text.toString() == label }
        assertEquals("RFD4031", tools.findViewById<TextView>(R.id.currentReaderText).text.take(7))

        tools.findViewById<EditText>(R.id.tagWriteNewEpc).setText(written)
        tap(tools.findViewById(R.id.write_epc_button))
        val log = tools.findViewById<TextView>(R.id.tagResultText)
        pullUntil { log.text.contains("$label > $written") }

        assertTrue(log.text.contains("$label > $written"))
        assertTrue(TagField.contains(written))
    }
}
