package com.galneto.retail.dravavex.displays.remove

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
import storebackend.SELLABLE_ACCESSIBLE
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
 * Remove from display, from the main menu's Displays tile with the reader connected: the store's
 * one sales floor is taken, two of its labels on display are read one after the other, and the
 * footer uploads them off display (/transaction/v2/display).
 */
// The displays.remove package among the instrumented ones gives this test a sandbox of its own (the reader's statics).
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, shadows = [NativeAidcShadow::class],
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.displays.remove"])
class RemoveDisplayJobTest {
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
    fun `remove from display reads two labels on display and uploads them off display`() {
        jeans.forEach { backend.store.epcs.getValue(it).disposition = ON_DISPLAY }
        simulatedReader()
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        menu.changeDisplayOf(1, listOf("30347AD2E4000580000003EF", "30347AD2E40005C0000003F0"), listOf("Straight jeans 32", "Straight jeans 34"))
        idleOn { jeans.none { backend.store.epcs[it]?.disposition == ON_DISPLAY } }
        assertEquals(listOf(SELLABLE_ACCESSIBLE, SELLABLE_ACCESSIBLE), jeans.map { backend.store.epcs[it]?.disposition })
    }
}
