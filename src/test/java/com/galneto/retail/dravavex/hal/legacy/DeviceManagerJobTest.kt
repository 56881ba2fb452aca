package com.galneto.retail.dravavex.hal.legacy

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.follow
import testsupport.openMainMenu
import testsupport.shownTexts
import testsupport.tap
import testsupport.tiles
import testsupport.waitForText

/**
 * The device manager from the main menu's tile (a debug tile: the menu keeps it hidden, as its
 * features say isDebug = false), on a device with no readers, cameras or scanners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class DeviceManagerJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the device manager lists no devices and offers clear and scan`() {
        tap(backend.openMainMenu().tiles().deviceManager)
        val manager = follow()
        waitForText(manager, "No scanners")
        val shown = shownTexts(manager.window.decorView)
        assertTrue(shown.joinToString(), shown.containsAll(listOf("Clear", "Scan", "No cameras", "No readers", "No scanners")))
    }
}
