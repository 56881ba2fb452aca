package com.galneto.retail.dravavex.shipments.incoming

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingCountFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsMenuFragmentBinding
import com.galneto.retail.dravavex.databinding.WidgetCountprogressbarFragmentBinding
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoptionFragmentBinding
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.shipments.incoming.check.CheckActivity
import com.galneto.retail.dravavex.shipments.incoming.count.CountActivity
import com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Trigger
import storebackend.StoreBackend
import storebackend.str
import storebackend.strings
import testsupport.awaitScreen
import testsupport.boxInTransit
import testsupport.connectReader
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleOn
import testsupport.idleUntil
import testsupport.openMainMenuAllowingPermissions
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.shownBinding
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tapText
import testsupport.viewWithText
import testsupport.waitForText
import testsupport.tiles

/**
 * Shipments → Receive from the main menu, the reader holding most labels of the two boxes st-0102 sent today and one
 * that no box holds: a sub-location, the notices in transit, both selected, a count of the read labels, the check
 * against expected (what is missing and what is extra, article by article), and the upload (the backend has both
 * boxes received).
 */
// The incoming package among the instrumented ones gives this test a sandbox of its own, as a new process (see
// MoveJobTest): in the shared one, reader singletons an earlier test's app built keep the reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.shipments.incoming"])
class ReceiveJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After fun tearDown() { service.stopReaderLink(); backend.stop(); ApiClient.setInstance(null) }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test fun receiveCountsTheBoxesInTransitAndUploadsThem() {
        val (jeans30, teeM, teeL, cap) = listOf("000021.4101", "000012.4102", "000013.4103", "000031.4105").map { "urn:epc:id:sgtin:2012345.$it" }
        val boxes = listOf(backend.boxInTransit("BOX-0102-41", jeans30, teeM), backend.boxInTransit("BOX-0102-42", teeL, "urn:epc:id:sgtin:2012345.000023.4104"))
        // jeans 30, tee M, tee L and a red cap that no box holds
        simulatedReader("30347AD2E400054000001005", "30347AD2E400030000001006", "30347AD2E400034000001007", "30347AD2E40007C000001009")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        tap(menu.tiles().shipments)
        tap((followNext() as FragmentActivity).fragmentBinding<ShipmentsMenuFragmentBinding>().shipmentReceive)
        val locations = followNext()
        tap(viewWithText(locations.window.decorView, "Sales floor").parent as View)
        followNext()
        val notices = followNext() as NorneVelActivity
        waitForText(notices, "010-242")
        assertEquals(2, shownTexts(notices.window.decorView).count { it == "Riverside Store" })
        tapText(notices, "010-241")
        tapText(notices, "010-242")
        val selection = notices.fragmentBinding<ShipmentsIncomingNorneVelFragmentBinding>()
        idleUntil { selection.selectedShipmentsCount.text == "2" }
        assertEquals("4", selection.totalShipmentsContentCount.text.toString())
        assertEquals("General shipments subscript", selection.selectedShipmentsCountSubscript.text.toString())

        tap(selection.startBtn)
        val count = awaitScreen(CountActivity::class.java)
        // The reader takes a moment to be set for the screen's reads: the user pulls again until they show.
        val read = listOf("Straight jeans 30", "Basic tee navy M", "Basic tee navy L", "Cotton cap red ONE SIZE")
        idleOn { Trigger.pull(); shownTexts(count.window.decorView).containsAll(read) }
        assertTrue(shownTexts(count.window.decorView).containsAll(read))

        tap(count.fragmentBinding<ShipmentsIncomingCountFragmentBinding>().lobbyCheckAndFinishTv)
        // the prompt to print labels for what is missing: skipped
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val check = awaitScreen(CheckActivity::class.java)
        waitForText(check, "Count general send")
        // Three of the four expected labels counted. The list shows the jeans (the tees are all there) and the overs;
        // opened, the missing jeans 34 and the extra cap.
        assertEquals(0.75, check.shownBinding<WidgetCountprogressbarFragmentBinding>().viewModel!!.progress.value!!.progressFraction, 0.0)
        val differences = check.shownBinding<WidgetDifferencelistoptionFragmentBinding>().differenceListOptionRv
        idleOn { "Straight jeans" in shownTexts(differences) }
        tapText(check, "Straight jeans")
        idleOn { "OPT-JEAN-32-34" in shownTexts(differences) }
        tapText(check, "Difference overs title")
        idleOn { "Cotton cap red ONE SIZE" in shownTexts(differences) }
        assertEquals(listOf("Difference overs title", "+1", "Cotton cap red ONE SIZE", "red", "+1",
            "Straight jeans", "1", "OPT-JEAN-32-30", "1", "OPT-JEAN-32-34", "0"), shownTexts(differences))

        tapText(check, "Count general send")
        idleUntil { latestDialog().isShowing && "Send message" in shownTexts(latestDialog().window!!.decorView) }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOn { runPendingJobs(); "Sent message" in shownTexts(latestDialog().window!!.decorView) }
        assertEquals(listOf("Sent", "Sent message", "Close"), shownTexts(latestDialog().window!!.decorView))
        assertEquals(listOf("received", "received"), boxes.map { backend.store.retrieveShipment(it).str("status") })
        // Each box its own labels; the extra cap with one of them (the first the app names: it keeps its picks in a set).
        val received = boxes.map { backend.store.retrieveShipment(it).strings("received_sgtins").toSet() }
        assertEquals(listOf(setOf(jeans30, teeM), setOf(teeL)), received.map { it - cap })
        assertEquals(1, received.count { cap in it })
    }
}
