/*
 * Loading a prepare task through LoadPrepareTaskViewModel, where the session factory asks for the
 * list id "LIST-UNKNOWN", must end in the Failed loading state and never raise the complete event.
 * The coordinator runs its main and default work on Dispatchers.Unconfined, so that work runs in
 * the calling thread. The test records every loadingState value and any onLoadingCompleteEvent
 * through observeForever. It waits for a Failed state, then drains the main looper before
 * asserting. Teardown resets the static prepare session and data holders and the location provider
 * before stopping the backend.
 */
package com.galneto.retail.dravavex.prepare.list.load

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import com.galneto.retail.domain.searchlists.loading.searchlist.LoadingSearchListCoordinator
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SelectedStore
import testsupport.idleUntil
import app.location2.LocationProviderHolder
import com.galneto.retail.data.db.DataModule

/** Loading a prepare task whose list is not on the device ends on the "failed loading selected list" state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadPrepareTaskViewModelTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend, which
     * stop() shuts down.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // These holders are static and outlive the test instance; recycling them keeps this test's
        // session and database out of later tests in the same JVM.
        PrepareSessionModule.recycle()
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    @Test
    fun listNotOnTheDeviceFailsTheLoadingAndNeverCompletes() {
        val app = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        LocationProviderHolder.installProvider(SelectedStore())
        // With both dispatchers Unconfined, the coordinator's coroutine steps run at once in
        // whichever thread resumes them, not on a separate thread.
        val coordinator = LoadingSearchListCoordinator(
            createSession = {
                PrepareSessionModule.createPrepareSession(
                    PrepareSessionModule.Config(app, emptySet(), MutableLiveData<RfidReaderV2>(), "LIST-UNKNOWN", 0L)
                )
            },
            mainDispatcher = Dispatchers.Unconfined,
            defaultDispatcher = Dispatchers.Unconfined
        )
        val viewModel = LoadPrepareTaskViewModel(coordinator)
        val states = mutableListOf<LoadingWidgetViewState>()
        // This stays false unless onLoadingCompleteEvent emits at least once.
        var completed = false
        viewModel.loadingState.observeForever { states.add(it) }
        viewModel.onLoadingCompleteEvent.observeForever { completed = true }

        // The session loads on the IO dispatcher; its statuses reach the view model through the main looper.
        idleUntil { states.lastOrNull() is LoadingWidgetViewState.Failed }
        // The pause and the second looper drain let any late post arrive after Failed, so a later
        // state or a complete event would still show up in the assertions.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoadingWidgetViewState.Failed(R.string.prepare_loading_processing_failed_loading_selected_list), states.last())
        assertFalse(completed)
    }
}
