package com.galneto.retail.dravavex.destroy

import client.ApiClient
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.databinding.DestroyTargetLabelFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsOverviewFragmentBinding
import com.galneto.retail.dravavex.databinding.SynchronizationUploadFragmentBinding
import com.galneto.retail.dravavex.destroy.kill.KillLabelActivity
import com.galneto.retail.dravavex.destroy.target.TargetLabelActivity
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.TagField
import storebackend.DESTROYED
import storebackend.StoreBackend
import testsupport.connectReader
import testsupport.follow
import testsupport.followNext
import testsupport.fragmentBinding
import testsupport.idleOn
import testsupport.pullUntil
import testsupport.idleUntil
import testsupport.openMainMenuAllowingPermissions
import testsupport.openTask
import testsupport.openThroughLoad
import testsupport.runPendingJobs
import testsupport.runReaderService
import testsupport.shownTexts
import testsupport.simulatedReader
import testsupport.stopReaderLink
import testsupport.syncTaskRows
import testsupport.tap
import testsupport.tiles
import testsupport.waitForText

/**
 * Destroy from the main menu with the simulated reader connected: the target screen reads the label
 * in the field on the trigger, and on the next trigger the kill screen kills it and uploads the kill,
 * which the destroy sync task's log then lists.
 */
@RunWith(RobolectricTestRunner::class)
// The destroy package among the instrumented ones gives this test a sandbox of its own, as a new process
// (see MoveJobTest): in the shared one, reader singletons an earlier test's app built take the reads.
@Config(application = DravaVexApp::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand", "com.galneto.retail.dravavex.destroy"])
class DestroyJobTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private lateinit var service: ServiceController<RfidReaderConnectionService>

    @After
    fun tearDown() {
        service.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `Destroy reads the target label and kills it on the trigger`() {
        val tee = "urn:epc:id:sgtin:2012345.000011.901"
        val label = TDTModule.getInstance().provideTDT().hexFromEpcUri(tee)
        simulatedReader(label)
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        val target = menu.openThroughLoad(menu.tiles().destroy) as TargetLabelActivity
        val screen = target.fragmentBinding<DestroyTargetLabelFragmentBinding>()
        // A user pulls the trigger again when a pull meets a screen not yet listening to the reader.
        pullUntil { screen.destroyLabelButtonTv.isEnabled }
        tap(screen.destroyLabelButtonTv)
        val kill = followNext() as KillLabelActivity
        waitForText(kill, "Basic tee navy S")
        assertTrue(shownTexts(kill.window.decorView).containsAll(listOf("Kill label", "Basic tee navy S")))
        pullUntil { !TagField.contains(label) }
        idleOn { runPendingJobs(); backend.store.epcs[tee] != null }

        assertFalse(TagField.contains(label))
        assertEquals(DESTROYED, backend.store.epcState(tee)["disposition"])

        // Status → Synchronization → the destroy task, which keeps a log and no error log: the log names the killed label's article.
        val details = openTask(menu.syncTaskRows { it.fragmentBinding<SynchronizationUploadFragmentBinding>().uploadTasksBtn }, "Synctasks task destroy sync name")
        val overview = details.fragmentBinding<SynchronizationTaskDetailsOverviewFragmentBinding>()
        assertFalse(overview.showErrorLogTv.isShown)
        tap(overview.showLogTv)
        val log = follow().window.decorView
        idleUntil { shownTexts(log).any { "Basic tee navy S" in it } }
        assertTrue(shownTexts(log).joinToString(), shownTexts(log).any { "Basic tee navy S" in it })
    }
}
