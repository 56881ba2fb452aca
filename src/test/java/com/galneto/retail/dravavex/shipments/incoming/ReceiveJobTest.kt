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
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.shipments.incoming.check.CheckActivity
import com.galneto.retail.dravavex.shipments.incoming.count.CountActivity
import com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelActivity
import com.google.gson.JsonParser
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
import testsupport.NativeAidcShadow
import testsupport.awaitScreen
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
 * Shipments → Receive from the main menu, the reader holding the labels of the two boxes st-0102 sent today: a
 * sub-location, the notices in transit, both selected, a count of the read labels, the check against expected, and
 * the upload (the backend has both boxes received).
 */
// The incoming package among the instrumented ones gives this test a sandbox of its own, as a new process (see
// MoveJobTest): in the shared one, reader singletons an earlier test's app built keep the reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.shipments.incoming"],
    shadows = [NativeAidcShadow::class])
class ReceiveJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After fun tearDown() { service.stopReaderLink(); backend.stop(); ApiClient.setInstance(null) }

    /** A box st-0102 sends to st-0101 today, holding the label [sgtin]; its shipment id. */
    private fun sendBox(code: String, sgtin: String): String {
        val box = backend.store.createShipment(JsonParser.parseString("""{"source": "st-0102", "destination": "st-0101",
            "box_code": "$code", "sent_sgtins": ["$sgtin"]}""").asJsonObject)
        backend.store.closeShipment(box["id"] as String)
        return box["id"] as String
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test fun receiveCountsTheBoxesInTransitAndUploadsThem() {
        val jeans30 = "urn:epc:id:sgtin:2012345.000021.7001"
        val jeans32 = "urn:epc:id:sgtin:2012345.000022.7002"
        val boxes = listOf(sendBox("BOX-0102-7", jeans30), sendBox("BOX-0102-8", jeans32))
        simulatedReader("30347AD2E400054000001B59", "30347AD2E400058000001B5A")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        tap(menu.tiles().shipments)
        tap((followNext() as FragmentActivity).fragmentBinding<ShipmentsMenuFragmentBinding>().shipmentReceive)
        val locations = followNext()
        tap(viewWithText(locations.window.decorView, "Stock room").parent as View)
        followNext()
        val notices = followNext() as NorneVelActivity
        waitForText(notices, "X01-028")
        assertEquals(2, shownTexts(notices.window.decorView).count { it == "Riverside Store" })
        tapText(notices, "X01-027")
        tapText(notices, "X01-028")
        val selection = notices.fragmentBinding<ShipmentsIncomingNorneVelFragmentBinding>()
        idleUntil { selection.selectedShipmentsCount.text == "2" }
        assertEquals("2", selection.totalShipmentsContentCount.text.toString())

        tap(selection.startBtn)
        val count = awaitScreen(CountActivity::class.java)
        // The reader takes a moment to be set for the screen's reads: the user pulls again until they show.
        idleOn { Trigger.pull(); shownTexts(count.window.decorView).containsAll(listOf("Straight jeans 30", "Straight jeans 32")) }
        assertTrue(shownTexts(count.window.decorView).containsAll(listOf("Straight jeans 30", "Straight jeans 32")))

        tap(count.fragmentBinding<ShipmentsIncomingCountFragmentBinding>().lobbyCheckAndFinishTv)
        val check = awaitScreen(CheckActivity::class.java)
        waitForText(check, "Count general send")
        // The progress bar is full: both expected labels counted.
        assertEquals(1.0, check.shownBinding<WidgetCountprogressbarFragmentBinding>().viewModel!!.progress.value!!.progressFraction, 0.0)

        tapText(check, "Count general send")
        idleUntil { latestDialog().isShowing && "Send message" in shownTexts(latestDialog().window!!.decorView) }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleOn { runPendingJobs(); "Sent message" in shownTexts(latestDialog().window!!.decorView) }
        assertEquals(listOf("Sent", "Sent message", "Close"), shownTexts(latestDialog().window!!.decorView))
        assertEquals(listOf("received", "received"), boxes.map { backend.store.retrieveShipment(it).str("status") })
        assertEquals(listOf(listOf(jeans30), listOf(jeans32)), boxes.map { backend.store.retrieveShipment(it).strings("received_sgtins") })
    }
}
