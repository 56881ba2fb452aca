/*
 * Inflates the status layout through data binding and attaches a BarcodeWidgetViewModel whose
 * SyncController proxy throws on any call. It then checks the visibilities the binding derives
 * from the view model: loading at first, and no progress and no content once an EPC-only input has
 * been handled. After each change the bindings are re-run explicitly, and the main looper is idled
 * first so posted LiveData updates land.
 */
package app.barcodes

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.article6.SyncController
import app.databinding.BaseLoadingBinding
import app.databinding.StatusBinding
import identify.IdentifyInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeWidgetBindingTest {

    @Test
    fun theWidgetShowsProgressUntilAnInputWithoutCodesLeavesNoResults() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The theme is set before the inflate below, which uses this activity as its context.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // The repository is never asked: an input with only an EPC has no GTIN or option code to look up.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as SyncController
        val binding = BaseLoadingBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false)
        // The inflated binding must be the StatusBinding implementation, whose progressBar,
        // rootLayout and contentLayout are checked below.
        assertTrue(binding is StatusBinding)
        // A lifecycle owner lets the binding observe the view model's LiveData.
        binding.lifecycleOwner = activity
        val viewModel = BarcodeWidgetViewModel(repository).apply { release() }
        binding.viewModel = viewModel
        binding.executePendingBindings()

        // Before any input, progress is shown, the root layout is gone and the content layout is
        // visible.
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.rootLayout.visibility)
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)

        // Only the EPC field of the input is set; the other three fields are null.
        viewModel.barcodeInput.value = IdentifyInput(null, null, "30340242201d8840009efdf7", null)
        shadowOf(Looper.getMainLooper()).idle()
        binding.executePendingBindings()

        // Once the input is handled, both progress and content are hidden.
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.contentLayout.visibility)
    }
}
