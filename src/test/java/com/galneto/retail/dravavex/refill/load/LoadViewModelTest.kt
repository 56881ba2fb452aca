/*
 * Checks that LoadViewModel, given refill parameters with no sub-locations and an empty loading
 * queue, ends its loading state in Failed with the no-sub-location message and never calls its
 * start-refill callback.
 */
package com.galneto.retail.dravavex.refill.load

import app.refill2.TakeOffSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import refill3.RefillParameters
import resources.AppIds
import sync.LoadingBlock
import sync.LoadingController
import sync.SyncState
import java.util.ArrayDeque

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadViewModelTest {

    @Test
    fun withoutSubLocationsTheLoadFailsAndNoRefillIsStarted() {
        var started = false
        // The callback sets the flag and then throws, so starting a refill here would fail the
        // test even without the final check.
        val viewModel = LoadViewModel(
            LoadingController(ArrayDeque<LoadingBlock>()),
            RefillParameters(null, TakeOffSource.IN_STORE, null, false)
        ) { started = true; error("no refill without sub-locations") }

        viewModel.release()

        val state = viewModel.loadingState.value
        assertTrue(state is SyncState.Failed)
        assertEquals(AppIds.NoSubLocationError, state!!.messageId)
        assertFalse(started)
    }
}
