package com.galneto.retail.dravavex.solvotra2

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.Solvotra2CountFragmentBinding
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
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
import testsupport.*
import testsupport.connectReader

/**
 * The team count from the main menu's Count tile, with a simulated reader holding two of the
 * store's labels: load, lobby (whose trigger asks for a sub-location first), count in the stock room,
 * check and send (the backend then has the counted labels in the stock room).
 */
// The solvotra2 package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, statics that earlier tests' count screens left stop its count.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.solvotra2"])
class TeamCountJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `a team count counts the reader's labels in the chosen sub-location and sends them`() {
        // Basic tee navy S (on the sales floor) and M (in the stock room).
        simulatedReader("30347AD2E40002C0000003E9", "30347AD2E4000300000003EA")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        tap(menu.tiles().count)
        followNext()
        tapText(followNext(), "Count menu count normal")
        followNext()
        val lobby = followNext()
        waitForText(lobby, "Stock room")
        Trigger.pull()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        ShadowDialog.getLatestDialog().dismiss()

        tapText(lobby, "Stock room")
        val count = followNext()
        // With the expected stock loaded as it opened, the screen shows its groups first: a swipe back shows the just-counted list.
        (count as FragmentActivity).fragmentBinding<Solvotra2CountFragmentBinding>().fragmentCountPager.currentItem = 0
        Trigger.pull()
        waitForText(count, "Basic tee navy S")
        waitForText(count, "Basic tee navy M")
        Trigger.pull()
        assertEquals(listOf("Basic tee navy M", "Basic tee navy S"), shownTexts(count.window.decorView).filter { it.startsWith("Basic") })

        (count as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { count.isFinishing }
        tapText(lobby, "Count general check and send")
        val check = followNext()
        waitForText(check, "Count general send")
        val dialogs = ShadowDialog.getShownDialogs().size
        tapText(check, "Count general send")
        idleUntil { ShadowDialog.getShownDialogs().size > dialogs }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val navyS = "urn:epc:id:sgtin:2012345.000011.1001"
        idleUntil { backend.store.epcs[navyS]?.location == "st-0101-sr" }
        assertEquals("st-0101-sr", backend.store.epcs[navyS]?.location)
    }
}
