/*
 * Builds the screen the way the app reaches it. A fresh store backend and a store-bound app come
 * first, then a change-status session, and only then ScanActivity, which needs the session to
 * exist. The test then walks the fragment tree. The ScanFragment's host binding gives the title,
 * its HelperWidgetFragment child gives the instruction input, and its ScanListFragment child's
 * view model gives the rows. Teardown leaves the store before the backend stops.
 */
package com.galneto.retail.dravavex.changestatus.scan

import android.app.Application
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentHostBindingBase
import app.disposition2.ActionType
import app.epc.state.RetailComponent
import app.overview.models.ScanRow
import collect.di.CollectSessionModule
import com.galneto.retail.dravavex.databinding.WidgetHelperFragmentBinding
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.scanlist.ScanListBinder
import com.galneto.retail.dravavex.widget.scanlist.ScanListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.TEE_LABEL
import testsupport.appAtStore
import testsupport.changeStatusSession
import testsupport.idleUntil
import testsupport.leaveStore
import testsupport.stopAfterChangeStatus

/** The change-status scan screen shows its fragment with the use case's title, gives its helper the use case's text and lists a label the session reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.galneto.retail.drivers.rfid.idhand"])
class ScanActivityTest {

    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        leaveStore()
        backend.stopAfterChangeStatus()
    }

    @Test
    fun theScreenShowsItsTitleAndHelperAndListsAReadLabel() {
        val app = backend.appAtStore()
        // RetailComponent.FACTORY is shared across the process and is recycled before the session
        // and activity are built from it.
        RetailComponent.FACTORY.recycle()
        changeStatusSession(app, ActionType.RESERVED_FOR_CUSTOMER_ASSIGN, "st-0101-sf")
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()

        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        val binding = DataBindingUtil.getBinding<FragmentHostBindingBase>(screen.requireView())!!
        // Flushes pending binding updates so the title text is current when read.
        binding.executePendingBindings()
        assertEquals(app.getString(resources.R.string.reserve_for_customer_assign), binding.title.text.toString())
        val helper = screen.childFragmentManager.fragments.filterIsInstance<HelperWidgetFragment>().single()
        val helperBinding = DataBindingUtil.getBinding<WidgetHelperFragmentBinding>(helper.requireView())!!
        // The instruction text is given to the helper; it shows once a reader configuration arrives, which no reader gives here.
        assertEquals(ActionType.RESERVED_FOR_CUSTOMER_ASSIGN.subLocationSelection.subtitle, helperBinding.viewModel!!.instructionTextInput.value)

        // Feeds TEE_LABEL into the collect session as if the reader had seen it; the list updates
        // later, on the main looper.
        CollectSessionModule.getInstance().showIdentifier(TEE_LABEL)
        val list = ScanListBinder.instance.getViewModel(
            screen.childFragmentManager.fragments.filterIsInstance<ScanListFragment>().single())
        // Polls until exactly one row exists, since the row list fills asynchronously.
        idleUntil { list.rows.value?.size == 1 }
        // The GTIN is the one the session derives from TEE_LABEL.
        assertEquals("02012345000117", (list.rows.value!!.single() as ScanRow.ScannedItemRow).item.gtin)
    }
}
