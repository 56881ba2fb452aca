package com.galneto.retail.dravavex.move

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.move.scan.ScanActivity
import com.galneto.retail.dravavex.move.scan.ScanFragment
import com.galneto.retail.dravavex.move.selectlocation.SelectLocationActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.DetailBinding3
import app.databinding.FragmentHostBinding2
import com.galneto.retail.dravavex.collect.camera.CollectCameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storebackend.StoreBackend
import testsupport.addBackCamera
import testsupport.awaitScreen
import testsupport.idleUntil
import testsupport.runPendingJobs
import testsupport.connectReader
import testsupport.tiles
import testsupport.openMainMenuAllowingPermissions
import testsupport.pullUntil
import testsupport.runReaderService
import testsupport.showToCamera
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tapText

/**
 * Move from the main menu: the location to move to, a read of two labels with the reader connected, finish (the
 * backend has them there); with no reader the move opens the camera, whose code is moved.
 */
// The move package among the instrumented ones gives this test a sandbox of its own, as a new process:
// in the shared one, the device manager that an earlier test's app built (a static) keeps the reader's reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.move"])
class MoveJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        if (::service.isInitialized) service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `move to the sales floor reads the reader's labels and finish uploads them`() {
        // Basic tee navy S (on the sales floor) and M (in the stock room).
        simulatedReader("30347AD2E40002C0000003E9", "30347AD2E4000300000003EA")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()

        tap(menu.tiles().move)
        val select = awaitScreen(SelectLocationActivity::class.java)
        assertEquals(listOf("Sales floor", "Stock room"), shownTexts(select.window.decorView))
        tapText(select, "Sales floor")
        val scan = awaitScreen(ScanActivity::class.java)
        assertTrue(shownTexts(scan.window.decorView).containsAll(listOf("Sales floor", "0", "Move")))
        val screen = scan.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()

        // The reader takes a moment to be set for the screen's reads: the user pulls again until they show.
        pullUntil { shownTexts(scan.window.decorView).containsAll(listOf("1", "Basic tee navy M")) }
        // Navy S is on the sales floor already: the move leaves it out.
        assertTrue(shownTexts(scan.window.decorView).containsAll(listOf("1", "Basic tee navy M")))
        assertFalse("Basic tee navy S" in shownTexts(scan.window.decorView))
        tap(DataBindingUtil.getBinding<FragmentHostBinding2>(screen.requireView())!!.footerText)
        // The move is uploaded by a worker the app schedules once it has stored it.
        val navyM = "urn:epc:id:sgtin:2012345.000012.1002"
        idleUntil { runPendingJobs(); backend.store.epcs[navyM]?.location == "st-0101-sf" }
        assertEquals("st-0101-sf", backend.store.epcs[navyM]?.location)
    }

    @Test
    fun `with no reader the move opens the camera and moves the label whose code it reads`() {
        addBackCamera()
        val menu = backend.openMainMenuAllowingPermissions()
        tap(menu.tiles().move)
        tapText(awaitScreen(SelectLocationActivity::class.java), "Sales floor")
        val scan = awaitScreen(ScanActivity::class.java)
        val camera = awaitScreen(CollectCameraActivity::class.java)
        val screen = DataBindingUtil.getBinding<DetailBinding3>(camera.supportFragmentManager.fragments.single().requireView())!!

        // A code of no known article: its answer stays until the user closes it.
        val dialogs = ShadowDialog.getShownDialogs().size
        showToCamera(camera, "https://id.gs1.org/01/02012345000995/21/5000") { ShadowDialog.getShownDialogs().size > dialogs }
        shadowOf(Looper.getMainLooper()).idle()
        val unknown = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(unknown.isShowing)
        unknown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The QR code on navy M's label, a GS1 Digital Link of its GTIN and serial.
        showToCamera(camera, "https://id.gs1.org/01/02012345000124/21/1002") { screen.valueText.text == "1" }
        tap(screen.detailText)
        assertTrue(camera.isFinishing)
        assertTrue("Basic tee navy M" in shownTexts(scan.window.decorView))
        tap(DataBindingUtil.getBinding<FragmentHostBinding2>(scan.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single().requireView())!!.footerText)
        val navyM = "urn:epc:id:sgtin:2012345.000012.1002"
        idleUntil { runPendingJobs(); backend.store.epcs[navyM]?.location == "st-0101-sf" }
        assertEquals("st-0101-sf", backend.store.epcs[navyM]?.location)
    }
}
