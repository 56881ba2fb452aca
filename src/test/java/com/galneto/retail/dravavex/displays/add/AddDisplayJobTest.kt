package com.galneto.retail.dravavex.displays.add

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.ON_DISPLAY
import storebackend.StoreBackend
import testsupport.NativeAidcShadow
import testsupport.changeDisplayOf
import testsupport.connectReader
import testsupport.idleOn
import testsupport.openMainMenuAllowingPermissions
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.simulatedReader
import testsupport.stopReaderLink

/**
 * Add to display, from the main menu's Displays tile with the reader connected: the store's one
 * sales floor is taken, two of its labels are read one after the other, and the footer uploads
 * them on display (/transaction/v2/display).
 */
// The displays.add package among the instrumented ones gives this test a sandbox of its own (the reader's statics).
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, shadows = [NativeAidcShadow::class],
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.displays.add"])
class AddDisplayJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    /** Straight jeans 32 and 34, on the sales floor. */
    private val jeans = listOf("urn:epc:id:sgtin:2012345.000022.1007", "urn:epc:id:sgtin:2012345.000023.1008")

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `add to display reads two sales floor labels and uploads them on display`() {
        simulatedReader()
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        menu.changeDisplayOf(0, listOf("30347AD2E4000580000003EF", "30347AD2E40005C0000003F0"), listOf("Straight jeans 32", "Straight jeans 34"))
        idleOn { jeans.all { backend.store.epcs[it]?.disposition == ON_DISPLAY } }
        assertEquals(listOf(ON_DISPLAY, ON_DISPLAY), jeans.map { backend.store.epcs[it]?.disposition })
    }
}
