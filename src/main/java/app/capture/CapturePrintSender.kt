/*
 * Sends one PRINT capture for an EPC URI at a location on a coroutine launched in the ScopedWorker
 * scope, so the caller returns at once.
 */
package app.capture

import app.capture2.CaptureType
import app.flow3.ScopedWorker
import capture.CaptureRepository
import com.galneto.retail.domain.capture.CaptureException
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CapturePrintSender(
    private val captureRepository: CaptureRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(dispatcher) {

    fun sendPrintTransaction(epcUri: String, locationId: String) {
        launch {
            try {
                captureRepository.captureSingle(locationId, epcUri, CaptureType.PRINT)
            } catch (e: CaptureException) {
                // Only CaptureException is logged here; any other exception escapes the launched
                // coroutine.
                Logger.logError(e, "Failed to send transaction ${e.message}")
            }
        }
    }
}
