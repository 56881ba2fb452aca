package com.galneto.retail.dravavex.shipments.menu

import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.ShipmentsMenuFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewFragmentBinding
import com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelActivity
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import storebackend.StoreBackend
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.runPendingJobs
import testsupport.shownTexts
import testsupport.tap
import testsupport.tiles
import testsupport.viewWithText

/** Shipments → Receive and Send, run from the main menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"])
class ShipmentsJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After fun tearDown() { backend.stop(); ApiClient.setInstance(null) }

    private fun openShipmentsMenu(): ShipmentsMenuFragmentBinding {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
        val menu = backend.openMainMenu()
        runPendingJobs()
        tap(menu.tiles().shipments)
        return (followNext() as FragmentActivity).fragmentBinding()
    }

    @Test fun receiveListsTheBoxInTransitToTheChosenLocation() {
        val box = backend.store.createShipment(JsonParser.parseString("""{"source": "st-0102", "destination": "st-0101",
            "box_code": "BOX-0102-7", "sent_sgtins": ["urn:epc:id:sgtin:2012345.000021.7001"]}""").asJsonObject)
        backend.store.closeShipment(box["id"] as String)
        tap(openShipmentsMenu().shipmentReceive)
        val locations = followNext()
        tap(viewWithText(locations.window.decorView, "Stock room").parent as View)
        followNext()
        val notices = followNext() as NorneVelActivity
        idleUntil { "Riverside Store" in shownTexts(notices.window.decorView) }
        assertTrue(shownTexts(notices.window.decorView).containsAll(listOf("Riverside Store", "Count general items: 1")))
    }

}
