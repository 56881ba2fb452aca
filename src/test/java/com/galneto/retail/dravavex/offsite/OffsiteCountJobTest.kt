package com.galneto.retail.dravavex.offsite

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.OffsiteCheckFragmentBinding
import com.galneto.retail.dravavex.databinding.OffsiteCountFragmentBinding
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Trigger
import storebackend.StoreBackend
import testsupport.*

/**
 * The offsite count from the main menu's Offsite tile: the offsite storage holds one tee, the reader
 * sees it and a tee of the stock room; the count keeps only the offsite one, and finishing sends its
 * capture (the backend then has it as stored, not accessible, in the offsite storage).
 */
@RunWith(RobolectricTestRunner::class)
// The offsite package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, what earlier tests' apps left in statics keeps its capture from being sent.
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.offsite"])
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
    fun `an offsite count counts the offsite storage's labels and sends its capture`() {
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
        val dialogs = ShadowDialog.getShownDialogs().size
        tap(check.fragmentBinding<OffsiteCheckFragmentBinding>().checkTv)
        idleUntil { ShadowDialog.getShownDialogs().size > dialogs }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val stored = "urn:epcglobal:cbv:disp:sellable_not_accessible"
        idleUntil { runPendingJobs(); backend.store.epcs.getValue(navyS).disposition == stored }
        assertEquals("st-0101-os" to stored, backend.store.epcs.getValue(navyS).let { it.location to it.disposition })
    }
}
