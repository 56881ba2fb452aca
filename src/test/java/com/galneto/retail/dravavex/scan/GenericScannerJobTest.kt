package com.galneto.retail.dravavex.scan

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.forgetArticles
import testsupport.openMainMenuAllowingPermissions
import testsupport.openThroughLoad
import testsupport.shownTexts
import testsupport.tiles

/** The generic scanner as Identify opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"])
class GenericScannerJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        forgetArticles()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun identifyOpensTheScannerWithItsHeader() {
        val menu = backend.openMainMenuAllowingPermissions()
        val scanner = menu.openThroughLoad(menu.tiles().identify)

        assertEquals(ScanActivity::class.java, scanner.javaClass)
        assertTrue(shownTexts(scanner.window.decorView).toString(), scanner.getString(R.string.identifyTitle) in shownTexts(scanner.window.decorView))
    }
}
