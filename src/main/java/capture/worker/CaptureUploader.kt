/*
 * Uploads one stored capture on Dispatchers.IO and turns the outcome into a WorkManager Result.
 * The mapper converts the identifier, the DAO supplies the capture and its EPC URIs, and the
 * mapper then builds the request that the repository sends. A Denied refusal fails the work, and
 * other exceptions request a retry.
 */
package capture.worker

import androidx.work.ListenableWorker.Result
import capture.CaptureRepository
import capture.dao.CaptureDao
import capture.mapping.CaptureRequestMapper
import app.capture2.CaptureIdentifier
import com.galneto.retail.domain.capture.CaptureException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CaptureUploader(
    private val captureDao: CaptureDao,
    private val captureRepository: CaptureRepository,
    private val mapper: CaptureRequestMapper,
) {

    /**
     * Uploads the capture identified by [captureIdentifier]
     */
    suspend fun uploadCapture(
        captureIdentifier: CaptureIdentifier
    ): Result = withContext(Dispatchers.IO) {
        try {
            val identifier = mapper.toIdentifierDto(captureIdentifier)
            // Fails without retry when no stored capture matches the identifier.
            val capture = captureDao.findCapture(identifier) ?: return@withContext Result.failure()

            val epcUris = captureDao.getEpcUris(capture.id)

            val requestBody = mapper.toRequest(capture, epcUris)
            captureRepository.upload(capture.type, requestBody, identifier)

            Timber.i("Capture ${capture.type} at ${capture.locationId} with ${epcUris.size} epcUris successfully uploaded")

            Result.success()
        } catch (e: CaptureException.Denied) {
            Timber.e("Uploading capture via worker is unsuccessful; ${e.message}. WORKER RESULT FAILED")
            Result.failure()
        } catch (e: Exception) {
            // Mapping, DAO and network errors all land here and ask WorkManager to retry; Denied
            // is caught first, so it never reaches this branch.
            Timber.v("Caught exception ${e.message} when uploading capture via worker, will retry")
            Result.retry()
        }
    }
}
