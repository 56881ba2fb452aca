/*
 * Connects RfidIdentifyViewModel to an IdentifySession over a test reader that has one label in
 * its field and a trigger flow the test controls. The view model's `identifyResult` is observed,
 * and after a single trigger press the main looper is run until a result arrives or five seconds
 * pass. There must be exactly one Success, carrying the label's hex and URI, and no device
 * feedback may have been played.
 */
package app.identify

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.identify.scorer.IdentifyScorerModule
import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.domain.identify.session.IdentifySession
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.hal.feedback.DeviceFeedback
import com.galneto.retail.hal.feedback.Feedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.labelReader

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RfidIdentifyViewModelTest {

    private val epcUri = "urn:epc:id:sgtin:0614141.812345.6789"
    /**
     * The expected hex is computed from the URI by the same TDT encoder, not written in as a
     * literal.
     */
    private val epcHex = TDTModule.getInstance().provideTDT().hexFromEpcUri(epcUri)
    /**
     * A buffer of one lets `tryEmit` store the press at once instead of failing when the collector
     * is not ready to take it.
     */
    private val trigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Records every feedback the fake below is asked to play, in order.
     */
    private val played = mutableListOf<Feedback>()

    // A connected reader with one label in its field; its trigger is `trigger`.
    private val reader = labelReader(epcUri, trigger)

    private val feedback = object : DeviceFeedback {
        override suspend fun invoke(feedback: Feedback) {
            played.add(feedback)
        }
    }

    @Test
    fun triggerPressIdentifiesTheLabelAsADomainResult() {
        val readers = MutableLiveData(reader)
        // Unconfined runs the session's work on the calling thread as soon as it is started.
        val session = IdentifySession(readers, IdentifyScorerModule.provideIdentifyScorer(), Dispatchers.Unconfined)
        val viewModel = RfidIdentifyViewModel(readers, session, emptySet(), emptySet(), flowOf(emptyList()), feedback, false)
        val results = mutableListOf<IdentifyResult>()
        viewModel.identifyResult.observeForever { results.add(it) }
        // Runs anything the view model posted at creation before the trigger is pressed.
        shadowOf(Looper.getMainLooper()).idle()

        // The return value is ignored; if the press were not accepted, the loop below would time
        // out with no results.
        trigger.tryEmit(Unit)
        val until = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // What ScanFragment casts each RFID result to.
        assertEquals(listOf(epcHex), results.map { (it as IdentifyResult.Success).hex })
        assertEquals(epcUri, (results[0] as IdentifyResult.Success).epcUri)
        // The trigger press must not have played any feedback for this result.
        assertEquals(emptyList<Feedback>(), played)
    }
}
