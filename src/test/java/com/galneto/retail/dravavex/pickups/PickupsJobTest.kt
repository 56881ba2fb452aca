package com.galneto.retail.dravavex.pickups

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.pickups.scan.ScanActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.awaitScreen
import testsupport.connectReader
import testsupport.idleUntil
import testsupport.openMainMenuAllowingPermissions
import testsupport.pullUntil
import testsupport.runReaderService
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tiles

/** Pickups from the main menu with the reader connected: the stock room (the store's only one), a read of its label, the list of items to pick. */
// The pickups package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, reader singletons an earlier test's app built keep the reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.pickups"])
class PickupsJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `pickups in the stock room reads its labels and lists the items to pick`() {
        // A Basic tee navy M that the store has no stock record of (serial 1099): labels in the store's stock are left out.
        simulatedReader("30347AD2E40003000000044B")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()

        tap(menu.tiles().pickups)
        val scan = awaitScreen(ScanActivity::class.java)
        assertEquals(listOf("Pickups finish scanning", "0", "Pickups count", "Stock room", "Pickups option title"), shownTexts(scan.window.decorView))
        // The reader takes a moment to be set for the screen's reads: the user pulls again until the list shows them.
        pullUntil { "Basic tee navy" in shownTexts(scan.window.decorView) }
        idleUntil { shownTexts(scan.window.decorView)[1] == "1" }
        assertEquals(listOf("Pickups finish scanning", "1", "Pickups count", "Stock room", "Pickups option title", "Basic tee navy", "1"), shownTexts(scan.window.decorView))
    }
}
