/*
 * Tests how HelperViewModel combines a workflow action, the configuration LiveData and a selected
 * string resource into one CyclerHelperModel. Each step is followed by idling the main looper, so
 * that posted updates are delivered before the check. The checks depend on this order.
 */
package widget.helper

import actions.WorkflowAction
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.R
import app.configuration.ConfigurationDetails
import com.galneto.retail.dravavex.widget.helper.HelperModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader2.ReaderConstants.ReaderModel
import reader2.ReaderConstants.ScanTarget

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HelperViewModelTest {

    @Test
    fun connectReaderWaitsForTheConfigurationThenShowsTheReaderModelAndASelectionReplacesItsText() {
        val configuration = MutableLiveData<ConfigurationDetails>()
        val model = HelperViewModel(configuration)

        model.actionSource.value = WorkflowAction.CONNECT_READER
        shadowOf(Looper.getMainLooper()).idle()
        // With CONNECT_READER set but no configuration yet, no helper model is produced.
        assertNull(model.helperModels.value)

        // The reader model ZebraRFD8500 is what the expected drawable and direction text
        // correspond to.
        configuration.value = ConfigurationDetails(false, false, ScanTarget.GUN, ReaderModel.ZebraRFD8500, "1", false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            HelperModel.CyclerHelperModel(R.drawable.connect_zebra_rfd8500, true, R.string.direction_connect_zebrarfd8500),
            model.helperModels.value
        )

        // A selection keeps the drawable and the flag, and swaps only the text resource for the
        // selected one.
        model.selectionSource.value = R.string.no_action_description
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            HelperModel.CyclerHelperModel(R.drawable.connect_zebra_rfd8500, true, R.string.no_action_description),
            model.helperModels.value
        )
    }
}
