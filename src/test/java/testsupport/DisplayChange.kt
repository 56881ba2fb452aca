package testsupport

import androidx.databinding.DataBindingUtil
import app.databinding.FragmentHostBindingBase
import client.ApiClient
import com.galneto.retail.dravavex.changestatus.scan.ScanActivity
import com.galneto.retail.dravavex.changestatus.scan.ScanFragment
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ServiceController
import standin.Trigger
import storebackend.StoreBackend

/**
 * Add or remove display as a user does it with the simulated reader connected, for the job tests
 * of both (each in a sandbox of its own): the displays menu's item, the store's one sales floor
 * taken, two jeans labels held to the reader one after the other, then the footer confirms.
 */
abstract class DisplayChangeJob {
    protected val backend: StoreBackend = StoreBackend.start(arrayOf("0"))
    private var service: ServiceController<RfidReaderConnectionService>? = null

    /** Straight jeans 32 and 34, on the sales floor. */
    protected val jeans = listOf("urn:epc:id:sgtin:2012345.000022.1007", "urn:epc:id:sgtin:2012345.000023.1008")

    @After
    fun tearDown() {
        service?.stopReaderLink()
        backend.stop()
        ApiClient.setInstance(null)
    }

    /** Reads both jeans labels through the displays menu's [item] and confirms; waits until the backend has them [disposition]. */
    protected fun readTheJeansThrough(item: Int, disposition: String) {
        simulatedReader()
        val menu = backend.openMainMenuAllowingPermissions()
        service = runReaderService()
        menu.connectReader()
        runPendingJobs()

        tap(menu.tiles().presentation)
        tap(menuItems(follow())[item])
        val scan = awaitScreen(ScanActivity::class.java)
        // The screen identifies one label a trigger pull.
        val names = listOf("Straight jeans 32", "Straight jeans 34")
        listOf("30347AD2E4000580000003EF", "30347AD2E40005C0000003F0").zip(names).forEach { (label, name) ->
            System.setProperty("dravavex.simulated.tags", label)
            Trigger.pull()
            waitForText(scan, name)
        }
        // Both rows are laid out, in the sub-location the picker took.
        assertTrue(shownTexts(scan.window.decorView).containsAll(listOf("Sales floor", "2") + names))
        val screen = scan.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        tap(DataBindingUtil.getBinding<FragmentHostBindingBase>(screen.requireView())!!.footer)
        idleOn { jeans.all { backend.store.epcs[it]?.disposition == disposition } }
    }
}
