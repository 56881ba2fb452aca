/*
 * Checks the outgoing shipment summary against a store backend that each test instance starts for
 * itself. Each test makes an outgoing box, sets it on a `Host` before adding the fragment, and
 * waits until the summary reports it as editable. The test clicks the row icon, waits for the
 * alert dialog and presses its positive button. It then expects exactly one finish event and no
 * stored shipment. The two tests differ only in whether the box holds one SGTIN or none.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import app.bindingadapters.DebouncedClickListener
import app.databinding.ItemRowBinding2
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storebackend.StoreBackend
import storebackend.ThemedHost
import testsupport.idleUntil
import testsupport.outgoingBox
import testsupport.stopAfterOutgoingBox

/**
 * The outgoing shipment summary, wired by its binder on the registered app's repositories: checking
 * the items of a box that holds one asks whether to delete it, and confirming deletes the box and
 * ends the summary. An empty box is offered for deletion the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipmentSummaryFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * `box` must be set before the fragment is added, because reading an unset `lateinit` in
     * `getShipmentIdentifier` throws. `finished` counts the finish events.
     */
    class Host : ThemedHost(), ShipmentSummaryFragment.SummaryHost {
        lateinit var box: ShipmentIdentifier
        var finished = 0
        override fun getShipmentIdentifier() = box
        override fun observeFinishAffinity(event: LiveData<Unit>) = event.observe(this) { finished++ }
    }

    @After
    fun stop() = backend.stopAfterOutgoingBox()

    @Test
    fun confirmingTheDeletionOfABoxWithItemsDeletesItAndEndsTheSummary() {
        val box = backend.outgoingBox(context, "urn:epc:id:sgtin:2012345.000011.1001")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.box = box
        val summary = ShipmentSummaryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        val binding = androidx.databinding.DataBindingUtil.getBinding<ItemRowBinding2>(summary.requireView())!!
        // The icon click is made only once `SummaryBinder`'s state says the shipment is editable.
        idleUntil { SummaryBinder.bindState(summary).editable.value == true }

        // Resets the debounce time to 0, so the icon click is not dropped as too close to an
        // earlier one.
        DebouncedClickListener.setLastClickTime(0L)
        binding.icon.performClick()
        // `ShadowDialog.getLatestDialog()` returns the dialog most recently shown, which here is
        // the deletion prompt.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { host.finished > 0 }

        // Exactly one finish event: the confirmation ended the summary once.
        assertEquals(1, host.finished)
        assertEquals(null, runBlocking { ShipmentRepositoryModule.provideShipmentRepository(context).getShipment(box) })
    }

    @Test
    fun confirmingTheDeletionOfAnEmptyBoxDeletesItAndEndsTheSummary() {
        // Same flow as above, but the box is created without any SGTIN.
        val box = backend.outgoingBox(context)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.box = box
        val summary = ShipmentSummaryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        val binding = androidx.databinding.DataBindingUtil.getBinding<ItemRowBinding2>(summary.requireView())!!
        idleUntil { SummaryBinder.bindState(summary).editable.value == true }

        DebouncedClickListener.setLastClickTime(0L)
        binding.icon.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { host.finished > 0 }

        assertEquals(1, host.finished)
        assertEquals(null, runBlocking { ShipmentRepositoryModule.provideShipmentRepository(context).getShipment(box) })
    }
}
