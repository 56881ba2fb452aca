/*
 * Drives the sync overview in the real app against a StoreBackend, starting from the main menu.
 * syncTaskRows opens the download or upload task list through the button the lambda picks.
 * openTask opens one task's details by its title, and follow returns the activity the last tap
 * started. The three tests cover a finished download task with no log or errors, an upload task
 * with an empty log, and a download task made to fail so that its error log fills. tearDown stops
 * the backend and clears ApiClient after each test.
 */
package com.galneto.retail.dravavex.status.synchronization

import androidx.fragment.app.FragmentActivity
import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.SynchronizationDownloadFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsOverviewFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogListFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationUploadFragmentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.checkScreen
import testsupport.follow
import testsupport.fragmentBinding
import testsupport.idleUntil
import testsupport.openMainMenu
import testsupport.openTask
import testsupport.runPendingJobs
import testsupport.shownTexts
import testsupport.syncTaskRows
import testsupport.tap
import testsupport.viewWithText

/** The sync overview, opened from the status screen: task lists, a task's details, its log and its error log. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = DravaVexApp::class,
    instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"]
)
class SyncOverviewTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun tearDown() {
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the articles task shows it finished after the start's sync, with no error logged`() {
        // The lambda picks which tab button opens the task list, here the download list.
        val rows = backend.openMainMenu().syncTaskRows { it.fragmentBinding<SynchronizationDownloadFragmentBinding>().downloadTasksBtn }
        assertTrue(shownTexts(rows).containsAll(listOf("Synctasks task article database sync name", "Synctasks task expected stock sync name")))
        val details = openTask(rows, "Synctasks task article database sync name")
        val errorLog = details.fragmentBinding<SynchronizationTaskDetailsOverviewFragmentBinding>().showErrorLogTv
        // The success text and the disabled error-log link both depend on the startup sync, so
        // both are polled for before asserting.
        idleUntil { "Synctasks tasklog success" in shownTexts(details.window.decorView) && !errorLog.isEnabled }
        assertTrue(shownTexts(details.window.decorView).joinToString(), "Synctasks tasklog success" in shownTexts(details.window.decorView))
        // The articles task keeps no log, so it offers none.
        assertFalse("Show log" in shownTexts(details.window.decorView))
        // The error log opens only when it holds an entry.
        assertFalse(errorLog.isEnabled)
    }

    @Test
    fun `an upload task with no entries says so on its log`() {
        val rows = backend.openMainMenu().syncTaskRows { it.fragmentBinding<SynchronizationUploadFragmentBinding>().uploadTasksBtn }
        val details = openTask(rows, "Synctasks task incoming shipments sync name")
        tap(details.fragmentBinding<SynchronizationTaskDetailsOverviewFragmentBinding>().showLogTv)
        val log = follow().window.decorView
        idleUntil { "No results" in shownTexts(log) }
        // An empty log shows only the No results text and the Log title, in that order.
        assertEquals(listOf("No results", "Log"), shownTexts(log))
    }

    @Test
    fun `a failed task's error log shows its title above the errors`() {
        // The backend answers 500 on expected-stock retrieval from the start, so the task's syncs
        // fail.
        backend.store.failing["/expected_stock/v1/retrieve"] = 500
        val rows = backend.openMainMenu().syncTaskRows { it.fragmentBinding<SynchronizationDownloadFragmentBinding>().downloadTasksBtn }
        val details = openTask(rows, "Synctasks task expected stock sync name")
        val errorLog = details.fragmentBinding<SynchronizationTaskDetailsOverviewFragmentBinding>().showErrorLogTv
        // Sync now fails once more; each failure logs its stack trace, longer than the window.
        tap(viewWithText(details.window.decorView, "Sync now"))
        // Runs the sync job the tap queued, so the failure is logged before the wait.
        runPendingJobs()
        idleUntil { errorLog.isEnabled }
        tap(errorLog)
        val screen = follow() as FragmentActivity
        val log = screen.fragmentBinding<SynchronizationTaskDetailsSyncErrorLogListFragmentBinding>()
        // Waits until the list is shown and has more content below, which the long stack traces
        // provide.
        idleUntil { log.errorLogListRv.isShown && log.errorLogListRv.canScrollVertically(1) }
        checkScreen(screen.window.decorView)
        // The Error log title comes first, above the error rows.
        assertEquals("Error log", shownTexts(screen.window.decorView).first())
        assertTrue(log.errorLogListRv.canScrollVertically(1))
    }
}
