package com.galneto.retail.dravavex.offsite

import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.OffsiteCountFragmentBinding
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.Trigger
import storebackend.StoreBackend
import testsupport.*

/**
 * The offsite count from the main menu's Offsite tile: the offsite storage holds one tee, the reader
 * sees it and a tee of the stock room; the count and its check keep only the offsite one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"])
class OffsiteCountJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `an offsite count counts only the offsite storage's labels`() {
        val navyS = "urn:epc:id:sgtin:2012345.000011.1001"
        backend.store.epcs.getValue(navyS).location = "st-0101-os"
        // Basic tee navy S (now offsite) and M (in the stock room).
        simulatedReader("30347AD2E40002C0000003E9", "30347AD2E4000300000003EA")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        tap(menu.tiles().offsite)
        followNext()
        val offsiteMenu = followNext()
        waitForText(offsiteMenu, "Offsite menu count")
        tapText(offsiteMenu, "Offsite menu count")
        val locations = followNext()
        waitForText(locations, "Offsite storage")
        tapText(locations, "Offsite storage")
        followNext()
        val count = followNext() as FragmentActivity
        Trigger.pull()
        waitForText(count, "Basic tee navy S")
        Trigger.pull()
        assertEquals(listOf("Basic tee navy S"), shownTexts(count.window.decorView).filter { it.startsWith("Basic") })

        tap(count.fragmentBinding<OffsiteCountFragmentBinding>().checkTv)
        val check = followNext() as FragmentActivity
        waitForText(check, "Basic tee navy S")
        assertEquals(listOf("Basic tee navy S"), shownTexts(check.window.decorView).filter { it.startsWith("Basic") })
    }
}
