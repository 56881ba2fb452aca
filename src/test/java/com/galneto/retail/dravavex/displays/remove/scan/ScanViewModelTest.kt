/*
 * Checks the remove-from-display scan screen end to end against a local store backend. A tee label
 * is first put on display through the assign-status repository. A session is built with
 * RemoveDisplaySessionModule, holding a reader that reports the label on each trigger, and the
 * session's load must finish before ScanActivity opens. The test then drives the scan view model
 * to count the label and finish, and waits until the backend shows the label's new status.
 * Teardown recycles the session module, removes the location provider and stops the backend.
 */
package com.galneto.retail.dravavex.displays.remove.scan

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.location2.LocationProviderHolder
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.displays.remove.RemoveDisplaySessionModule
import com.galneto.retail.domain.move.load.LoadingStatus
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.ON_DISPLAY
import storebackend.SELLABLE_ACCESSIBLE
import storebackend.StoreBackend
import testsupport.SelectedStore
import testsupport.TEE_LABEL
import testsupport.appWithArticles
import testsupport.stopAfterStatuses
import testsupport.idleUntil
import testsupport.labelReader

/**
 * The remove-from-display scan screen on the session RemoveDisplaySessionModule builds: a label on
 * display that the reader counts is taken off the display when finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanViewModelTest {
    /**
     * The backend runs for the whole test, and the After method stops it.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // The session module and the location provider are static, so both are cleared before the
        // next test can see them.
        RemoveDisplaySessionModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stopAfterStatuses()
    }

    @Test
    fun aReadLabelOnDisplayIsTakenOffWhenFinished() {
        val app = backend.appWithArticles()
        // The store selection comes from the installed SelectedStore provider.
        LocationProviderHolder.installProvider(SelectedStore())
        // The label is set on display through the app's own repository, so the backend holds the
        // starting status.
        runBlocking {
            AssignStatusRepositoryModule.instance(app).repository
                .applyStatusForItem(SALES_FLOOR, TEE_LABEL, AssignableStatusType.ON_DISPLAY)
        }
        assertEquals(ON_DISPLAY, backend.store.epcs[TEE_LABEL]?.disposition)
        // A buffer of one lets tryEmit from the test thread succeed without suspending while the
        // reader's collector is still busy.
        val trigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        // The reader is wrapped in LiveData, which is the form the session config takes.
        val reader = MutableLiveData<RfidReaderV2?>(labelReader(TEE_LABEL, trigger))
        val coordinator = runBlocking {
            // The session is scoped to ScanActivity and to the same sales floor that the label was
            // displayed on.
            RemoveDisplaySessionModule.createSession(RemoveDisplaySessionModule.Config(app, SALES_FLOOR, setOf(ScanActivity::class), reader))
        }
        coordinator.startLoading()
        // The screen may be opened only once the load is Done; idleUntil waits for it.
        idleUntil { coordinator.loadingStatus.value == LoadingStatus.Done }
        assertEquals(LoadingStatus.Done, coordinator.loadingStatus.value)

        val activity = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.createIntent(app, SALES_FLOOR)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single { it is ScanFragment } as ScanFragment
        // The view model is taken from the module that the fragment was built with, not created
        // anew.
        val viewModel = ScanModule.currentViewModel(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        // Emits once on the trigger handed to labelReader; the count of one checked next is the
        // result.
        trigger.tryEmit(Unit)
        idleUntil { viewModel.itemCount.value?.count == 1 }
        assertEquals(1, viewModel.itemCount.value?.count)
        // Finishing uploads the counted label, and the wait ends once its status on the backend
        // leaves on display.
        viewModel.onFinishTapped()
        idleUntil { backend.store.epcs[TEE_LABEL]?.disposition != ON_DISPLAY }

        // Taking the label off display leaves it sellable and accessible.
        assertEquals(SELLABLE_ACCESSIBLE, backend.store.epcs[TEE_LABEL]?.disposition)
    }

    private companion object {
        /**
         * The same sales floor id is used for the status, the session and the activity intent.
         */
        const val SALES_FLOOR = "st-0101-sf"
    }
}
