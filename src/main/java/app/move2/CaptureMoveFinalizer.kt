/*
 * Records EPCs as a MOVE capture at a target location and reports back through callbacks: each
 * emitted verdict, a signal once collection has started, and a mapped outcome when the capture
 * throws.
 */
package app.move2

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.capture2.CaptureType
import app.collect.model.EpcUri
import app.verdict.ScanVerdict
import capture.CaptureRepository
import com.galneto.retail.domain.capture.CaptureException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CaptureMoveFinalizer(
    private val captureRepository: CaptureRepository
) : RefillQuery {

    override suspend fun query(
        coroutineScope: CoroutineScope,
        epcUris: Set<EpcUri>,
        sessionId: String?,
        toLocationId: String,
        onWorkStateUpdate: (ScanVerdict) -> Unit,
        onTimeout: () -> Unit,
        onError: (outcome: SendOutcome) -> Unit
    ) {
        try {
            val toBeUpdatedGtins = epcUris.map { it.value }

            val workStateLive: LiveData<ScanVerdict> = captureRepository.captureAt(
                locationId = toLocationId,
                epcUris = toBeUpdatedGtins,
                type = CaptureType.MOVE
            )

            // Collection runs in the caller's scope and ends when that scope is cancelled; query
            // returns without awaiting any verdict, and onTimeout then lets the caller start its
            // wait.
            workStateLive.asFlow().onEach { onWorkStateUpdate(it) }.launchIn(coroutineScope)
            onTimeout()

        } catch (e: CaptureException) {
            // Other exception types propagate to the caller.
            when (e) {
                is CaptureException.WillSendLater -> onError(SendOutcome.WILL_SEND_LATER)
                is CaptureException.Denied -> onError(SendOutcome.DENIED)
            }
        }
    }


}
