/*
 * Runs one theme refresh for a WorkManager worker and turns the repository fetch outcome into a
 * worker result.
 */
package com.galneto.retail.domain.themes.work

import androidx.work.ListenableWorker
import app.storage.ThemesRepository
import com.galneto.retail.dravavex.log.ReportingLogger
import timber.log.Timber

internal class ThemesWorkerImpl(
    private val themesRepository: ThemesRepository
) {

    /**
     * Update the themes
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun refreshThemes(): ListenableWorker.Result {
        // Success means fetchThemes returned normally; any exception is logged to Timber and the
        // reporting logger, then reported as failure, which WorkManager does not retry.
        return try {
            themesRepository.fetchThemes()
            ListenableWorker.Result.success()
        } catch (error: Exception) {
            Timber.e("Download themes FAILED ${error.message}")
            ReportingLogger.Factory.get().e("Couldn't retrieve themes from api", error)
            ListenableWorker.Result.failure()
        }
    }
}
