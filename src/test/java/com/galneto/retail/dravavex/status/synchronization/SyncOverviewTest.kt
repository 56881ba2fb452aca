package com.galneto.retail.dravavex.status.synchronization

import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.FragmentStatusConnectionBinding
import com.galneto.retail.dravavex.databinding.SynchronizationDownloadFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationTasksListFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsOverviewFragmentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

/** The sync overview, opened from the status screen: task lists, a task's details, its log and error log. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.dravavex.domain.epc", "com.galneto.retail.drivers.rfid.idhand"]
)
class SyncOverviewTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the sync overview lists the download tasks and opens a task's details, log and error log`() {
        val status = backend.openMainMenu().openStatusScreen()
        tap(viewWithText(status.fragmentBinding<FragmentStatusConnectionBinding>().root, "Synchronization"))
        val overview = follow() as FragmentActivity
        tap(overview.fragmentBinding<SynchronizationDownloadFragmentBinding>().downloadTasksBtn)

        val list = follow() as FragmentActivity
        val rows = list.fragmentBinding<SynchronizationTasksListFragmentBinding>().recyclerViewTasksList
        idleUntil { rows.childCount > 0 }
        assertTrue(shownTexts(rows).containsAll(listOf("Synctasks task article database sync name", "Synctasks task expected stock sync name")))

        tap(rows.getChildAt(0))
        val details = follow() as FragmentActivity
        idleUntil { "Show log" in shownTexts(details.window.decorView) }
        assertTrue(shownTexts(details.window.decorView).contains("Synctasks task article database sync description"))
        val buttons = details.fragmentBinding<SynchronizationTaskDetailsOverviewFragmentBinding>()
        tap(buttons.showLogTv)
        assertEquals(listOf("Log"), shownTexts(follow().window.decorView))
        tap(buttons.showErrorLogTv)
        assertEquals(listOf("Error log"), shownTexts(follow().window.decorView))
    }
}
