package com.galneto.retail.dravavex.scan

import androidx.fragment.app.FragmentActivity
import app.databinding.ImageRowBinding
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.scan.rfid.ScanRfidFragment
import manual.ManualEntryFragment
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
import testsupport.bindingsUnder
import testsupport.connectReader
import testsupport.forgetArticles
import testsupport.idleOn
import testsupport.openMainMenuAllowingPermissions
import testsupport.openThroughLoad
import testsupport.runReaderService
import testsupport.scanWithSled
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tiles
import testsupport.waitForText

/** The generic scanner as Identify opens it, with the simulated sled (RFID reader and barcode scanner) connected. */
// The scan package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, the device manager an earlier test's app built keeps that test's sled.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.scan"])
class GenericScannerJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun stop() {
        service.stopReaderLink()
        forgetArticles()
        backend.stop()
        ApiClient.setInstance(null)
    }

    /** With the sled connected the scanner starts on RFID; its header's barcode-scanner button hands it to the sled's scanner. */
    @Test
    fun identifyOpensTheScannerWithItsHeaderAndTakesTheBarcodeTheSledScans() {
        simulatedReader()
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        val scanner = menu.openThroughLoad(menu.tiles().identify) as FragmentActivity

        assertEquals(ScanActivity::class.java, scanner.javaClass)
        assertTrue(shownTexts(scanner.window.decorView).toString(), scanner.getString(R.string.identifyTitle) in shownTexts(scanner.window.decorView))
        val methods = { scanner.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        idleOn { methods().any { it is ScanRfidFragment && it.isResumed } }
        tap(bindingsUnder(scanner.window.decorView).filterIsInstance<ImageRowBinding>().single().firstIcon)
        idleOn { methods().any { it is ManualEntryFragment && it.isResumed } }
        scanWithSled("2012345000117")

        val identify = awaitScreen(IdentifyActivity::class.java)
        waitForText(identify, "OPT-TEE-NAVY-S")
        assertTrue(shownTexts(identify.window.decorView).toString(), "Basic tee navy S navy" in shownTexts(identify.window.decorView))
    }
}
