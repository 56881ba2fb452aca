package com.galneto.retail.dravavex.move

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.move.scan.ScanActivity
import com.galneto.retail.dravavex.move.scan.ScanFragment
import com.galneto.retail.dravavex.move.selectlocation.SelectLocationActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.awaitScreen
import testsupport.connectReader
import testsupport.tiles
import testsupport.openMainMenuAllowingPermissions
import testsupport.runReaderService
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tapText

/** Move from the main menu with the reader connected: the location to move to and its scan screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"])
class MoveJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `move to the sales floor opens its scan screen`() {
        simulatedReader()
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()

        tap(menu.tiles().move)
        val select = awaitScreen(SelectLocationActivity::class.java)
        assertEquals(listOf("Sales floor", "Stock room"), shownTexts(select.window.decorView))
        tapText(select, "Sales floor")
        val scan = awaitScreen(ScanActivity::class.java)
        assertTrue(shownTexts(scan.window.decorView).containsAll(listOf("Sales floor", "0", "Move")))
        assertTrue(scan.supportFragmentManager.fragments.any { it is ScanFragment })
    }
}
