package com.galneto.retail.dravavex.identify

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.identify.assignstatus.AssignStatusActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.Trigger
import storebackend.NON_SELLABLE_OTHER
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.idleOn
import testsupport.openIdentifyScanner
import testsupport.shownTexts
import testsupport.stopReaderLink
import testsupport.tapText
import testsupport.waitForText

/**
 * Identify from the main menu with the simulated reader connected: a trigger press reads the one
 * label in the field, the identify screen shows its article and its EPC state (a sellable label:
 * a status can be assigned), and assigning "held" uploads its transaction and shows the new state.
 */
// The identify package among the instrumented ones gives this test a sandbox of its own, as a new process:
// in the shared one, the device manager that an earlier test's app built (a static) keeps the reader.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.identify"])
class IdentifyJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `a read label shows its article and EPC state and takes a status`() {
        val navyS = "urn:epc:id:sgtin:2012345.000011.1001"
        service = backend.openIdentifyScanner("30347AD2E40002C0000003E9")
        Trigger.pull()
        val identify = followNext() as IdentifyActivity
        waitForText(identify, "Identify assign overview header assign")
        assertTrue(shownTexts(identify.window.decorView).toString(), shownTexts(identify.window.decorView).any { it.startsWith("Basic tee navy S") })

        tapText(identify, "Identify assign overview header assign")
        val assign = followNext() as AssignStatusActivity
        waitForText(assign, "Disposition non sellable other")
        tapText(assign, "Disposition non sellable other")
        idleOn { true }
        tapText(assign, "Identify assign detail assign status")
        idleOn { backend.store.epcs[navyS]?.disposition == NON_SELLABLE_OTHER }
        assertEquals(NON_SELLABLE_OTHER, backend.store.epcs[navyS]?.disposition)
        waitForText(identify, "Disposition non sellable other")
        assertTrue(shownTexts(identify.window.decorView).contains("Disposition non sellable other"))
    }
}
