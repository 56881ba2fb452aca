package com.galneto.retail.dravavex.shipments.outgoing

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.databinding.ItemRowBinding2
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.ShipmentsMenuFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingDescriptionFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingPreparedFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingScanFragmentBinding
import com.galneto.retail.dravavex.databinding.WidgetScanlistScanItemsListFragmentBinding
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionActivity
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewActivity
import com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryActivity
import com.google.gson.JsonElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storebackend.StoreBackend
import testsupport.connectReader
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenuAllowingPermissions
import testsupport.pullUntil
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.shownBinding
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.tap
import testsupport.tapText
import testsupport.tiles
import testsupport.viewWithText
import testsupport.waitForText

/**
 * Shipments → Send from the main menu with the simulated reader connected: a return to the
 * distribution centre on its parcel template, two labels read one at a time into the prepared box,
 * the description its type asks for, and the summary's close: the backend has the box created and
 * in transit.
 */
// The outgoing package among the instrumented ones gives this test a sandbox of its own, as a new
// process: the reader singletons and the screens' statics of an earlier test stay out of it.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.shipments.outgoing"])
class SendJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After fun tearDown() { service.stopReaderLink(); backend.stop(); ApiClient.setInstance(null) }

    // A phone's height, so that the box's rows with their article photos show at once.
    @Test @Config(qualifiers = "h800dp") fun sendFillsAPreparedBoxFromTheReaderAndClosesIt() {
        // Basic tee navy S, then M, each the one label at the reader when its trigger is pulled.
        val navyS = "30347AD2E40002C0000003E9" to "urn:epc:id:sgtin:2012345.000011.1001"
        val navyM = "30347AD2E4000300000003EA" to "urn:epc:id:sgtin:2012345.000012.1002"
        simulatedReader(navyS.first)
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()
        tap(menu.tiles().shipments)
        tap((followNext() as FragmentActivity).fragmentBinding<ShipmentsMenuFragmentBinding>().shipmentSend)
        followNext()
        val overview = followNext() as OverviewActivity
        assertTrue(shownTexts(overview.window.decorView).containsAll(listOf("Shipments overview open", "Shipments overview closed")))
        tap(overview.fragmentBinding<ShipmentsOutgoingOverviewFragmentBinding>().shipmentOverviewCreateShipmentTv)
        val types = followNext()
        assertEquals(listOf("transfer", "return_to_dc"), shownTexts(types.window.decorView))
        tap(viewWithText(types.window.decorView, "return_to_dc").parent as View)
        followNext()
        val destinations = followNext()
        idleUntil { "Distribution centre" in shownTexts(destinations.window.decorView) }
        tapText(destinations, "Distribution centre")
        // A return goes on a parcel template of the store.
        val templates = followNext()
        idleUntil { "PTC-RETURNS-SS25" in shownTexts(templates.window.decorView) }
        tap(viewWithText(templates.window.decorView, "PTC-RETURNS-SS25").parent as View)
        val prepared = followNext() as FragmentActivity
        idleUntil { "Distribution centre" in shownTexts(prepared.window.decorView) }
        val box = prepared.fragmentBinding<ShipmentsOutgoingPreparedFragmentBinding>()
        val boxCode = box.shipmentPreparedOverviewBoxcode.text.toString()
        assertTrue(shownTexts(prepared.window.decorView).toString(), shownTexts(prepared.window.decorView)
            .containsAll(listOf(boxCode, "Box shipment", "return_to_dc", "Distribution centre", "PTC-RETURNS-SS25")))

        tap(box.shipmentPreparedStartScanningTv)
        // The scan screen opens once its loading screen has synced the articles.
        val load = followNext()
        idleUntil { load.isFinishing }
        val scan = followNext() as FragmentActivity
        // The reader takes a moment to be set for the screen's reads: the user pulls again until the label shows.
        pullUntil { "Basic tee navy S" in shownTexts(scan.window.decorView) }
        System.setProperty("dravavex.simulated.tags", navyM.first)
        pullUntil { "2" in shownTexts(scan.window.decorView) }
        // The rows are tall on this screen's plain layout: the user scrolls to the second one.
        scan.shownBinding<WidgetScanlistScanItemsListFragmentBinding>().fragmentScanListRv.scrollToPosition(1)
        waitForText(scan, "Basic tee navy M")
        assertTrue(shownTexts(scan.window.decorView).toString(), shownTexts(scan.window.decorView)
            .containsAll(listOf("$boxCode | PTC-RETURNS-SS25 | Distribution centre", "Basic tee navy S", "Basic tee navy M")))
        tap(scan.fragmentBinding<ShipmentsOutgoingScanFragmentBinding>().scanShipmentFinishScanningTv)

        // A return needs a description.
        val description = followNext() as ShipmentDescriptionActivity
        val describe = description.fragmentBinding<ShipmentsOutgoingDescriptionFragmentBinding>()
        describe.shipmentDescriptionEdittext.setText("Returns of the season")
        tap(describe.shipmentDescriptionConfirmFinishTv)
        val summary = followNext() as ShipmentSummaryActivity
        waitForText(summary, "Returns of the season")
        assertTrue(shownTexts(summary.window.decorView).toString(), shownTexts(summary.window.decorView)
            .containsAll(listOf(boxCode, "2", "Shipments summary items", "Returns of the season")))

        // Online, finishing offers to close the box.
        tap(summary.fragmentBinding<ItemRowBinding2>().titleText)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val inTransit = { backend.store.listShipments("st-0101", null, null, "INTRANSIT", null) }
        idleUntil { inTransit().isNotEmpty() }
        assertEquals(1, backend.store.listShipments("st-0101", null, null, null, null).size)
        val sent = backend.store.retrieveShipment((inTransit().single()["id"] as JsonElement).asString)
        assertEquals(boxCode.replace("-", ""), sent["box_code"].asString)
        assertEquals(listOf("dc-0001", "return_to_dc", "PTC-RETURNS-SS25", "Returns of the season", "in_transit"),
            listOf("destination", "shipment_type", "ptc", "description", "status").map { sent[it].asString })
        assertEquals(setOf(navyS.second, navyM.second), sent["sent_sgtins"].asJsonArray.map { it.asString }.toSet())
    }
}
