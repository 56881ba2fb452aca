/*
 * Uploads one stored capture on the IO dispatcher. It maps the domain identifier to a data
 * identifier, loads the capture and its getEpcUris list from the DAO, maps both into a request and
 * sends it through the repository. Results follow the outcome: success after upload, failure when
 * the capture is missing or a CaptureException.Denied is thrown, and retry for any other exception
 * so the backoff set at scheduling applies.
 */
package com.galneto.retail.domain.capture.work.upload

import androidx.work.ListenableWorker
import capture.dao.CaptureDao
import com.galneto.retail.domain.capture.CaptureException
import com.galneto.retail.domain.capture.mapper.CaptureMapper
import com.galneto.retail.domain.capture.repository.CaptureRepository
import app.capture2.CaptureIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CaptureUploadWorkerImpl(
        private val captureDao: CaptureDao,
        private val captureRepository: CaptureRepository,
        private val mapper: CaptureMapper
) {

    suspend fun uploadCapture(captureIdentifier: CaptureIdentifier): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            try {
                val dataCaptureIdentifier = mapper.mapToDataIdentifier(captureIdentifier)
                // A missing capture ends as failure rather than retry, so an identifier with no
                // stored capture is not tried again.
                val capture =
                        captureDao.findCapture(dataCaptureIdentifier) ?: return@withContext ListenableWorker.Result.failure()

                val epcUris = captureDao.getEpcUris(capture.id)
                val captureRequest = mapper.mapToRequest(capture, epcUris)
                captureRepository.uploadCapture(capture.type, captureRequest, dataCaptureIdentifier)

                Timber.i("Capture ${capture.type} at ${capture.locationId} with ${epcUris.size} epcUris successfully uploaded")

                return@withContext ListenableWorker.Result.success()
            } catch (e: CaptureException.Denied) {
                // Worker stops uploading capture after such denial.
                Timber.e("Uploading capture via worker is unsuccessful; ${e.message}. WORKER RESULT FAILED")
                return@withContext ListenableWorker.Result.failure()
            } catch (e: Exception) {
                // All other exceptions should ask to retry with set backoff criteria
                Timber.v("Caught exception ${e.message} when uploading capture via worker, will retry")
                // Catch order matters here: Denied must stay above the generic Exception clause,
                // or denials would be retried.
                return@withContext ListenableWorker.Result.retry()
            }
        }

    }
}
