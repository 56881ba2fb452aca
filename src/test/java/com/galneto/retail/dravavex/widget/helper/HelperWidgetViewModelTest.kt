/*
 * Checks that the helper view model chooses its animation drawable from the scan target in the
 * configuration LiveData, and that a value on instructionTextInput replaces the animation's
 * default text.
 */
package com.galneto.retail.dravavex.widget.helper

import androidx.lifecycle.MutableLiveData
import app.configuration.ConfigurationDetails
import com.galneto.retail.dravavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import reader2.ReaderConstants.ReaderModel
import reader2.ReaderConstants.ScanTarget

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HelperWidgetViewModelTest {

    /**
     * Only the scan target varies; every other configuration field is fixed.
     */
    private fun details(formFactor: ScanTarget) =
        ConfigurationDetails(true, true, formFactor, ReaderModel.ZebraRFD2000, "1", false, false)

    @Test
    fun theReadersFormFactorPicksTheAnimationAndAnOverrideReplacesTheText() {
        val configuration = MutableLiveData(details(ScanTarget.IDHAND))
        val viewModel = HelperWidgetViewModel(configuration)
        // An empty observer keeps viewState active so it recomputes as its inputs change.
        viewModel.viewState.observeForever { }

        viewModel.animationInput.value = Animation.SCAN_PRINTED_LABELS
        ShadowLooper.idleMainLooper()
        assertEquals(
            HelperModel.CyclerHelperModel(R.drawable.animation_idhand_scan_printed, true, R.string.receive_scan_print_helper_text),
            viewModel.viewState.value
        )

        // Moving to GUN swaps only the drawable, since the animation input still holds
        // SCAN_PRINTED_LABELS, while R.string.empty replaces the text.
        configuration.value = details(ScanTarget.GUN)
        viewModel.instructionTextInput.value = R.string.empty
        ShadowLooper.idleMainLooper()
        assertEquals(
            HelperModel.CyclerHelperModel(R.drawable.animation_gun_scan_printed, true, R.string.empty),
            viewModel.viewState.value
        )
    }
}
