/*
 * Builds the capture upload and cleanup worker implementations with their dependencies, and queues
 * upload work through WorkManager. Both providers build their DAO from the application context's
 * database. The upload provider also adds a repository and a mapper, while cleanup adds a cutoff
 * provider. scheduleUploadCapture names each request with getWorkNameForIdentifier, so work for
 * one identifier is unique in the queue.
 */
package com.galneto.retail.domain.capture.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import capture.dao.CaptureDao
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.capture.mapper.CaptureMapper
import com.galneto.retail.domain.capture.repository.CaptureRepository
import com.galneto.retail.domain.capture.repository.CaptureRepositoryModule
import app.capture2.CaptureIdentifier
import com.galneto.retail.domain.capture.work.cleanup.CaptureCleanupWorkerImpl
import com.galneto.retail.domain.capture.work.upload.CaptureUploadWorker
import com.galneto.retail.domain.capture.work.upload.CaptureUploadWorkerImpl
import app.text.IsoDateFormat as ISODateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

object CaptureWorkerModule {

    /**
     * Capture type name, location and timestamp in milliseconds joined by dots, so each identifier
     * has a unique work name of its own.
     */
    fun getWorkNameForIdentifier(identifier: CaptureIdentifier) =
        identifier.run { "${type.name}.$locationId.${timestamp.time}" }

    /**
     * Works out the cutoff 30 days before the current moment on each call, so the threshold moves
     * with the clock instead of being fixed when the worker is built; for example, a call on day
     * 40 of the year gives day 10 at the same time of day.
     */
    private object OutdatedTimestampProvider : () -> Long {
        override fun invoke(): Long {
            return Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }.timeInMillis
        }
    }

    /**
     * Returns the same singleton on every call, and the cleanup worker reads the cutoff through it
     * lazily.
     */
    private fun outdatedTimestampProvider(): () -> Long = OutdatedTimestampProvider

    private fun provideCaptureDao(context: Context): CaptureDao {
        return DataModule.getInstance(context).provideCaptureDatabase().captureDao()
    }

    private fun provideCaptureRepository(context: Context): CaptureRepository {
        return CaptureRepositoryModule.createCaptureRepository(context)
    }

    fun provideWorkerImpl(context: Context): CaptureUploadWorkerImpl {
        // Dependencies are built from the application context whatever context the caller passes
        // in.
        val applicationContext = context.applicationContext
        val captureDao = provideCaptureDao(applicationContext)
        val captureRepository = provideCaptureRepository(applicationContext)
        val captureMapper = CaptureMapper(isoDateFormat = ISODateFormat())

        return CaptureUploadWorkerImpl(
            captureDao = captureDao,
            captureRepository = captureRepository,
            mapper = captureMapper
        )
    }

    /**
     * Cleanup needs only the DAO and the cutoff provider, with no repository or mapper.
     */
    fun provideCleanupWorkerImpl(context: Context): CaptureCleanupWorkerImpl {
        val applicationContext = context.applicationContext
        val captureDao = provideCaptureDao(applicationContext)
        return CaptureCleanupWorkerImpl(
            captureDao = captureDao,
            getOutDatedTimestamp = outdatedTimestampProvider(),
        )
    }

    fun scheduleUploadCapture(context: Context, captureId: CaptureIdentifier) {
        // The request runs only while a network is connected. Linear backoff makes retry delays
        // grow by 10 seconds per attempt (10 s, 20 s, 30 s), and the identifier travels in the
        // input data so the worker can rebuild it.
        val requestId = OneTimeWorkRequest.Builder(CaptureUploadWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
            .addTag("UPLOAD_CAPTURE_TAG")
            .setInputData(CaptureUploadWorker.toInputData(captureId))
            .build()

        // KEEP drops a new request while unfinished work with the same name exists, so repeated
        // calls for one identifier do not queue duplicate uploads.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(getWorkNameForIdentifier(captureId), ExistingWorkPolicy.KEEP, requestId)
    }
}
