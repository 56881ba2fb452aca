package com.galneto.retail.dravavex.prepare

import android.Manifest
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemScanPrepareArticleBinding
import com.galneto.retail.dravavex.databinding.PrepareInstructionSummaryFragmentBinding
import com.galneto.retail.dravavex.databinding.PrepareMenuFragmentBinding
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity
import com.galneto.retail.dravavex.mainmenu.MainMenuModule
import com.galneto.retail.dravavex.prepare.list.instruction.InstructionActivity
import com.galneto.retail.dravavex.prepare.list.overview.OverviewActivity
import com.galneto.retail.dravavex.prepare.list.scan.ScanActivity
import com.galneto.retail.dravavex.prepare.menu.PrepareMenuActivity
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.awaitScreen
import testsupport.connectReader
import testsupport.follow
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openRegistration
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.scanQrCode
import testsupport.shownBinding
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tapText
import testsupport.tiles
import testsupport.waitForText

/** Prepare, run from the main menu of a device registered and set to its store through the store list. */
// The prepare package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, reader singletons an earlier test's app built keep the reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.prepare"])
class PrepareJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After fun tearDown() { if (::service.isInitialized) service.stopReaderLink(); backend.stop(); ApiClient.setInstance(null) }

    /**
     * The store is picked on the store list, which syncs the store's settings (Prepare on) before the
     * periodic syncs run: the search lists sync with them.
     */
    private fun openMainMenuThroughStoreList(): MainMenuActivity {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openRegistration().scanQrCode(backend, "REG-0101-7QK4M2")
        tapText(followNext().also { waitForText(it, "Central Store") }, "Central Store")
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val main = follow()
        idleUntil { main.isFinishing }
        val menu = follow() as MainMenuActivity
        runPendingJobs()
        idleUntil { MainMenuModule.currentViewModel(menu).menuItemViewsVisible.value == true }
        return menu
    }

    @Test fun aSyncedPrepareListIsScannedFromItsInstructionsAndItsArticleCheckedOff() {
        simulatedReader(TDTModule.getInstance().provideTDT().hexFromEpcUri("urn:epc:id:sgtin:2012345.000022.5001"))
        val menu = openMainMenuThroughStoreList()
        service = runReaderService()
        menu.connectReader()
        tap(menu.tiles().prepare)
        val load = followNext()
        idleUntil { load.isFinishing }
        val prepare = follow() as PrepareMenuActivity
        tap(prepare.fragmentBinding<PrepareMenuFragmentBinding>().prepareOverview)
        // The overview is kept as a device keeps it under the screens it opens, to come back to it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val overviewScreen = Robolectric.buildActivity(OverviewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val overview = overviewScreen.get()
        waitForText(overview, "Price change jeans")
        tapText(overview, "Price change jeans")
        val instructions = awaitScreen(InstructionActivity::class.java)
        overviewScreen.pause().stop()
        assertTrue(shownTexts(instructions.window.decorView).containsAll(listOf("Price change jeans", "New price from Monday")))
        tap(instructions.fragmentBinding<PrepareInstructionSummaryFragmentBinding>().summaryStartTv)
        val scan = followNext() as ScanActivity
        standin.Trigger.pull()
        // The label's article is expected here once, and is seen once.
        waitForText(scan, "Prepare scan item articles seen: 1, 1")
        assertTrue(shownTexts(scan.window.decorView).toString(), shownTexts(scan.window.decorView).containsAll(
            listOf("Price change jeans", "Straight jeans 32, indigo", "Prepare scan item articles seen: 1, 1")))
        // A second pull ends the reading; a tap on the article's row then checks it off.
        standin.Trigger.pull()
        idleUntil { scan.shownBinding<ItemScanPrepareArticleBinding>().prepareArticleCheckedCb.isShown }
        tapText(scan, "Straight jeans 32, indigo")
        idleUntil { scan.shownBinding<ItemScanPrepareArticleBinding>().prepareArticleCheckedCb.isChecked }
        // The check is kept: back on the overview, the list opened again shows the article checked.
        scan.finish()
        instructions.finish()
        overviewScreen.restart().resume()
        tapText(overview, "Price change jeans")
        tap(awaitScreen(InstructionActivity::class.java).fragmentBinding<PrepareInstructionSummaryFragmentBinding>().summaryStartTv)
        val again = followNext() as ScanActivity
        idleUntil { again.shownBinding<ItemScanPrepareArticleBinding>().prepareArticleCheckedCb.isChecked }
        assertTrue(again.shownBinding<ItemScanPrepareArticleBinding>().prepareArticleCheckedCb.isChecked)
    }

    @Test fun theScanButtonOpensTheBarcodeScanner() {
        val menu = openMainMenuThroughStoreList()
        tap(menu.tiles().prepare)
        val load = followNext()
        idleUntil { load.isFinishing }
        val prepare = follow() as PrepareMenuActivity
        tap(prepare.fragmentBinding<PrepareMenuFragmentBinding>().prepareBarcode)
        val scanner = followNext()
        assertEquals(com.galneto.retail.dravavex.scan.ScanActivity::class.java, scanner.javaClass)
        waitForText(scanner, scanner.getString(R.string.prepareMenuScanButton))
        assertTrue(shownTexts(scanner.window.decorView).toString(), scanner.getString(R.string.prepareMenuScanButton) in shownTexts(scanner.window.decorView))
    }
}
