package com.galneto.retail.dravavex.shipments.menu

import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.ShipmentsMenuFragmentBinding
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewFragmentBinding
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewActivity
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

/** Shipments → Send, run from the main menu (Receive: shipments.incoming.ReceiveJobTest). */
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

    @Test fun sendPreparesABoxOfTheChosenTypeForTheChosenDestination() {
        tap(openShipmentsMenu().shipmentSend)
        followNext()
        val overview = followNext() as OverviewActivity
        assertTrue(shownTexts(overview.window.decorView).containsAll(listOf("Shipments overview open", "Shipments overview closed")))
        tap(overview.fragmentBinding<ShipmentsOutgoingOverviewFragmentBinding>().shipmentOverviewCreateShipmentTv)
        val types = followNext()
        assertEquals(listOf("transfer", "return_to_dc"), shownTexts(types.window.decorView))
        tap(viewWithText(types.window.decorView, "transfer").parent as View)
        followNext()
        val destinations = followNext()
        idleUntil { "Riverside Store" in shownTexts(destinations.window.decorView) }
        assertTrue(shownTexts(destinations.window.decorView).toString(), "Riverside Store" in shownTexts(destinations.window.decorView))
        tap(viewWithText(destinations.window.decorView, "Riverside Store").parent as View)
        val prepared = followNext()
        idleUntil { "Riverside Store" in shownTexts(prepared.window.decorView) }
        assertTrue(shownTexts(prepared.window.decorView).toString(),
            shownTexts(prepared.window.decorView).containsAll(listOf("Box shipment", "transfer", "Riverside Store")))
    }
}
