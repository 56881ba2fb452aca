package com.galneto.retail.dravavex.solvotra2

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.Solvotra2CountFragmentBinding
import com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryFragmentBinding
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
 * The partial count from the main menu's Count tile: category T-shirts chosen, summary, then a count
 * in the stock room with a reader holding two tees and a pair of jeans; only the tees are counted and
 * sent (the jeans stay where the backend had them).
 */
// The filter summary package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, reader singletons an earlier test's app built keep the reads.
@RunWith(RobolectricTestRunner::class)
@Config(application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.solvotra2.filtersummary"])
class PartialCountJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `a partial count counts and sends only the labels of the chosen filter`() {
        // Basic tee navy S and M, Straight jeans 32 (on the sales floor).
        simulatedReader("30347AD2E40002C0000003E9", "30347AD2E4000300000003EA", "30347AD2E4000580000003EF")
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        tap(menu.tiles().count)
        followNext()
        tapText(followNext(), "Count menu count partial")
        followNext()
        val groups = followNext()
        waitForText(groups, "Filter category")
        tapText(groups, "Filter category")
        val options = followNext()
        waitForText(options, "T-shirts")
        tapText(options, "T-shirts")
        (options as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { options.isFinishing }
        tapText(groups, "Count filtergroup start partial count")
        followNext()
        val summary = followNext() as FragmentActivity
        waitForText(summary, "T-shirts")
        tap(summary.fragmentBinding<Solvotra2FilterSummaryFragmentBinding>().startButton)

        val lobby = followNext()
        waitForText(lobby, "Stock room")
        tapText(lobby, "Stock room")
        val count = followNext()
        // With the expected stock loaded as it opened, the screen shows its groups first: a swipe back shows the just-counted list.
        (count as FragmentActivity).fragmentBinding<Solvotra2CountFragmentBinding>().fragmentCountPager.currentItem = 0
        Trigger.pull()
        waitForText(count, "Basic tee navy S")
        Trigger.pull()
        val shown = shownTexts(count.window.decorView)
        assertEquals(listOf("Basic tee navy M", "Basic tee navy S"), shown.filter { it.startsWith("Basic") || it.startsWith("Straight") })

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
        assertEquals("st-0101-sf", backend.store.epcs["urn:epc:id:sgtin:2012345.000022.1007"]?.location)
    }
}
