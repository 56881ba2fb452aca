/*
 * Starts the assign-status activity for a sellable tag and checks its first state, its button and
 * its back handling. Settings enable status assignment with one assignable status before the
 * intent is built. The view state arrives after setup, so the test idles and polls until it is
 * assignable, then reads the fragment's data binding.
 */
package com.galneto.retail.dravavex.identify.assignstatus

import android.content.Context
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.IdentifyAssignStatusFragmentBinding
import com.galneto.retail.dravavex.identify.assignstatus.model.AssignStatusViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * The activity started for a sellable tag with no status: the fragment offers "assign" (disabled
 * until a status is picked), and back closes the activity through the view model's closeEvent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AssignStatusActivityTest {
    /**
     * Each test gets its own backend; stop shuts it down after the repository module is cleared.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // Clearing the repository module here keeps this test's repository out of the next test.
        AssignStatusRepositoryModule.clear()
        backend.stop()
    }

    @Test
    fun anUnassignedTagOffersAssignAndBackCloses() {
        // Registration first, so the repository and settings built next go to this backend.
        backend.registerApp(context)
        // Cleared again after registering, so the repository is built afresh for this backend.
        AssignStatusRepositoryModule.clear()
        val settings = SettingsRepositoryModule.provideRepository(context)
        settings.set(Settings.IsAssignStatusEnabled, true)
        // One assignable status is enough for the activity to offer assignment.
        settings.set(Settings.AssignableStatuses, listOf("on_display"))

        val intent = AssignStatusActivity.intentFactory(context,
            ObservedEpcUri("urn:epc:id:sgtin:2012345.000011.1001", 1L))
        val activity = Robolectric.buildActivity(AssignStatusActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as AssignStatusFragment
        // The binding gives both the view model and the button without searching the view tree.
        val binding = DataBindingUtil.getBinding<IdentifyAssignStatusFragmentBinding>(fragment.requireView())!!

        // The state is loaded off the main thread, so each of up to 100 rounds runs posted work
        // and then waits 50 ms, about 5 seconds in all.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.viewModel!!.viewState.value is AssignStatusViewState.Assignable) break
            Thread.sleep(50)
        }
        // One more idle, so the views bound to the final state are updated before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Checked again here because the loop can end after 100 rounds without the state being
        // assignable.
        assertTrue(binding.viewModel!!.viewState.value is AssignStatusViewState.Assignable)
        assertEquals(context.getString(R.string.identify_assign_detail_assign_status), binding.searchButtonText.text.toString())
        // No status has been picked yet, so assign stays disabled.
        assertFalse(binding.searchButtonText.isEnabled)
        // The fragment has built two child fragments by this point.
        assertEquals(2, fragment.childFragmentManager.fragments.size)

        // Back goes to the view model's closeEvent, which finishes the activity once the looper
        // runs.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
