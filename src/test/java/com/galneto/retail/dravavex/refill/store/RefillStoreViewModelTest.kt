/*
 * Drives the store refill view model through its presenter's location status. Loading keeps the
 * view model enabled. Failed then makes the error visible, disables it and posts one
 * WarningWithPrinterFilterB to the shared message bus. The session is started with the activity
 * before the view model is obtained from it, and is stopped after the test.
 */
package com.galneto.retail.dravavex.refill.store

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.message.MessageBarModule
import app.message.WarningWithPrinterFilterB
import app.refill2.TakeOffSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refill2.LocationStatus
import refill3.RefillParameters
import refill3.RefillSubLocations
import refill3.RefillSuggestionIdentifier
import testsupport.RefillSessionSetup

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillStoreViewModelTest {

    private val session = RefillSessionSetup()

    @After
    fun tearDown() = session.stop()

    @Test
    fun aFailedLoadShowsTheWarningAndEndsTheLoadingState() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val presenter = session.start(RefillParameters(RefillSubLocations("sr-1", "sf-1"), TakeOffSource.IN_STORE, null, false), setOf(activity))

        val viewModel = StoreHelper.INSTANCE.obtainViewModel(activity)
        // The presenter's status is cast to MutableLiveData so the test can push states into it
        // directly.
        val status = presenter.getStatusLiveData() as MutableLiveData<LocationStatus>
        status.value = LocationStatus.Loading
        // Idling the main looper delivers the new status to the view model's observers before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.isEnabled.value)

        status.value = LocationStatus.Failed(RefillSuggestionIdentifier("r-1", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.errorVisible.value)
        assertFalse(viewModel.isEnabled.value)
        // A new repository from the module's single instance reads the same list of shown messages
        // the view model posted to.
        val shown = MessageBarModule.Companion.getInstance().createRepository().lifecycle.value.orEmpty()
        assertEquals(1, shown.count { it is WarningWithPrinterFilterB })
        // The bus posts to the main looper; it is run here so that no post outlives this test.
        viewModel.clearMessages()
        // Destroying the activity before the last idle lets any post from its teardown run within
        // this test.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
