/*
 * Runs the real DravaVexApp against a StoreBackend started for each test instance and goes from
 * the main menu to the status screen. One test checks the texts shown by the reader, printer,
 * connection and store parts. It also checks that the reader button and the Synchronization entry
 * open their activities. The other test taps the logo seven times and checks the diagnostics
 * sections. tearDown stops the backend and clears the ApiClient instance, so the next test starts
 * with neither.
 */
package com.galneto.retail.dravavex.status

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.FragmentStatusConnectionBinding
import com.galneto.retail.dravavex.databinding.FragmentStatusRfidreaderBinding
import com.galneto.retail.dravavex.databinding.StatusFragmentBinding
import com.galneto.retail.dravavex.status.debug.AppDiagnosticsActivity
import com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity
import com.galneto.retail.dravavex.status.synchronization.overview.SynchronizationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.follow
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.openStatusScreen
import testsupport.shownTexts
import testsupport.tap
import testsupport.viewWithText

/** The status hub, opened from the main menu's status button. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class StatusScreenTest {
    /**
     * Every test instance starts its own backend.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the status screen shows reader, printer, network and store status and opens reader selection and sync`() {
        val status = backend.openMainMenu().openStatusScreen()
        // The store name arrives asynchronously, so the screen is polled until it shows before all
        // texts are read.
        idleUntil { "Northwind Retail" in shownTexts(status.window.decorView) }

        val texts = shownTexts(status.window.decorView)
        // The backend's base URL is shown without its trailing slash. The shown texts are passed
        // as the message, so a failure lists what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Status reader connect reader", "Printer status not ready", "Network connected", backend.url("/").toString().trimEnd('/'), "Northwind Retail")))

        tap(status.fragmentBinding<FragmentStatusRfidreaderBinding>().statusSelectReader)
        // Reader selection is checked through the next started activity's intent rather than by
        // following it.
        assertEquals(RfidReaderSelectionActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        tap(viewWithText(status.fragmentBinding<FragmentStatusConnectionBinding>().root, "Synchronization"))
        // follow() returns the activity that the tap started, and it must be the sync overview.
        assertTrue(follow() is SynchronizationActivity)
    }

    @Test
    fun `seven taps on the logo open the app diagnostics with their sections`() {
        val status = backend.openMainMenu().openStatusScreen()
        // the logo: the second view of status_fragment
        val logo = (status.fragmentBinding<StatusFragmentBinding>().root as android.view.ViewGroup).getChildAt(1)
        // Seven taps in a row open the diagnostics.
        repeat(7) { tap(logo) }

        val diagnostics = follow() as AppDiagnosticsActivity
        // The test waits for the settings section before reading all the texts.
        idleUntil { shownTexts(diagnostics.window.decorView).any { it.startsWith("Settings debug details") } }
        val texts = shownTexts(diagnostics.window.decorView)
        // the device, disk space, article database and settings sections
        listOf("device android version: 15", "/databases/", "Articles: ", "Settings debug details default").forEach { section ->
            assertTrue(section, texts.any { section in it })
        }
    }
}
