/*
 * Schedules, restarts and cancels the app's recurring background jobs through WorkManager, using
 * one string per job as both its unique-work name and its tag. Each private schedule method builds
 * a periodic request with linear retry backoff and enqueues it with the KEEP policy, so a job that
 * is already scheduled under that name is left as it is. The public restart methods first cancel
 * by tag and then call the matching schedule method, which is what lets a fresh request replace
 * the old one. startAllPeriodicWorkers and stopPeriodicWorkers cover the same thirteen tags.
 * restartPeriodicWorkersForSites covers only a subset of them.
 */
package com.galneto.retail.dravavex.db.workers.di

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.galneto.retail.domain.article.worker.DalbeDorWorker
import com.galneto.retail.domain.capture.work.cleanup.CaptureCleanupWorker
import com.galneto.retail.domain.expectedstock.sync.ExpectedStockSyncWorker
import com.galneto.retail.domain.searchlists.sync.SearchListSyncWorker
import com.galneto.retail.domain.settings.sync.SyncSettingsWorker
import com.galneto.retail.domain.shipments.incoming.work.cleanup.CleanupGalteRiaWorker
import com.galneto.retail.domain.store.work.StoreSyncWorker
import com.galneto.retail.domain.sync.log.worker.CleanupSyncErrorLogWorker
import com.galneto.retail.domain.themes.work.ThemesWorker
import com.galneto.retail.dravavex.db.workers.device.DeviceInfoSyncWorker
import com.galneto.retail.dravavex.db.workers.organisationsandsites.SyncOrganisationsAndSitesWorker
import com.galneto.retail.dravavex.db.workers.print.CleanupPrintTaskWorker as CleanupPrintJobWorker
import com.galneto.retail.dravavex.solvotra2.sync.TeamCountSyncWorker
import java.util.concurrent.TimeUnit

/**
 * Holds no scheduling state of its own; WorkManager persists every request, so any instance built
 * from a Context acts on the same set of jobs.
 */
class DravaVexWorkers(appContext: Context) {

    private val context: Context = appContext

    /**
     * The sync workers get this constraint, so they run only while a network connection is
     * available; the cleanup workers are built without it and can run offline.
     */
    private fun buildConstraints() = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Every schedule method uses the same string for the unique-work name and the tag, so
     * cancelAllWorkByTag with that string reaches the work that this name enqueued.
     */
    private fun scheduleDalbeDor() {
        val workerTag = "ARTICLE_SYNC"
        // Fifteen minutes is WorkManager's minimum repeat interval. With LINEAR backoff at 10 000
        // ms, a run that asks for a retry waits about 10 s, then 20 s, then 30 s, and so on.
        val workRequest = PeriodicWorkRequestBuilder<DalbeDorWorker>(
            15,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        var workManager = WorkManager.getInstance(context)
        // KEEP ignores this request while unfinished work with the same name exists, so calling
        // this again neither resets the schedule nor changes its settings.
        workManager.enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    private fun scheduleExpectedStockSync() {
        val workerTag = "SYNC_EXPECTED_STOCK_TAG"
        val workRequest = PeriodicWorkRequestBuilder<ExpectedStockSyncWorker>(
            15,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        var workManager = WorkManager.getInstance(context)
        workManager.enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    private fun scheduleOrganisationsAndSitesSync() {
        val workerTag = "SYNC_ORG_AND_SITES_TAG"
        val workRequest = PeriodicWorkRequestBuilder<SyncOrganisationsAndSitesWorker>(
            15,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Returns the enqueue Operation so a caller could wait for it; every call in this class
     * ignores it.
     */
    private fun schedulePrintJobCleanup(): Operation {
        val workerTag = "PRINT_JOB_WORKER_TAG"
        // Runs hourly and has no network constraint.
        val workRequest = PeriodicWorkRequestBuilder<CleanupPrintJobWorker>(
            60,
            TimeUnit.MINUTES
        )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        return WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Runs once a day and has no network constraint.
     */
    private fun scheduleGalteRiaCleanup(): Operation {
        val workerTag = "RECEIVED_SHIPMENTS_CLEANUP_TAG"
        val workRequest = PeriodicWorkRequestBuilder<CleanupGalteRiaWorker>(
            1,
            TimeUnit.DAYS
        )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        return WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Shares its name with restartPeriodicSearchListsSync, which cancels this tag before calling
     * here so that KEEP does not discard the new request.
     */
    private fun scheduleSearchListsSync() {
        val workerTag = "SYNC_SEARCH_LISTS_TAG"
        val workRequest = PeriodicWorkRequestBuilder<SearchListSyncWorker>(
            60,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    private fun scheduleSettingsSync() {
        val workerTag = "SYNC_SETTINGS_TAG"
        val workRequest = PeriodicWorkRequestBuilder<SyncSettingsWorker>(
            15,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    private fun scheduleStoreSync() {
        val workerTag = "STORE_SYNC_TAG"
        val workRequest = PeriodicWorkRequestBuilder<StoreSyncWorker>(
            15,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * No method in this class cancels this job except stopPeriodicWorkers, so repeated scheduling
     * calls keep the first request that was enqueued.
     */
    private fun scheduleSyncErrorLogCleanup(): Operation {
        val workerTag = "SYNC_ERROR_LOG_CLEANUP_TAG"
        val workRequest = PeriodicWorkRequestBuilder<CleanupSyncErrorLogWorker>(
            1,
            TimeUnit.DAYS
        )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        return WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    private fun scheduleTeamCountSync() {
        // This tag string differs from the worker's class name; restartPeriodicWorkerByTag and
        // stopPeriodicWorkers must use this exact string.
        val workerTag = "TC2_MESSAGES_SYNC"
        val workRequest = PeriodicWorkRequestBuilder<TeamCountSyncWorker>(
            15,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Daily, but unlike the other daily jobs it requires a network connection.
     */
    private fun scheduleThemesSync() {
        val workerTag = "THEMES_TAG"
        val workRequest = PeriodicWorkRequestBuilder<ThemesWorker>(
            1,
            TimeUnit.DAYS
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Builds the same kind of request as the other cleanup methods, inside a let block; it has no
     * constraints and repeats every day.
     */
    private fun scheduleCaptureCleanup(): Operation =
        "CAPTURE_CLEANUP_TAG".let { workerTag ->
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                workerTag,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<CaptureCleanupWorker>(1, TimeUnit.DAYS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                    .addTag(workerTag)
                    .build()
            )
        }

    /**
     * Unlike the private schedule methods, this one cancels first, so each call replaces any
     * existing device-info request. Because startAllPeriodicWorkers calls it, that method also
     * restarts this one job every time it runs.
     */
    fun restartPeriodicDeviceInfoSync() {
        val workerTag = "SYNC_DEVICE_INFO_TAG"
        WorkManager.getInstance(context).cancelAllWorkByTag(workerTag)
        val workRequest = PeriodicWorkRequestBuilder<DeviceInfoSyncWorker>(
            15,
            TimeUnit.MINUTES
        )
            .setConstraints(buildConstraints())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .addTag(workerTag)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workerTag, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Cancelling before scheduling is required, because scheduleSearchListsSync uses KEEP and
     * would otherwise leave the old request in place.
     */
    fun restartPeriodicSearchListsSync() {
        val workerTag = "SYNC_SEARCH_LISTS_TAG"
        WorkManager.getInstance(context).cancelAllWorkByTag(workerTag)
        scheduleSearchListsSync()
    }

    fun restartPeriodicThemesSync() {
        val workerTag = "THEMES_TAG"
        WorkManager.getInstance(context).cancelAllWorkByTag(workerTag)
        scheduleThemesSync()
    }

    /**
     * Only six tags are rescheduled. Any other string, including THEMES_TAG, SYNC_DEVICE_INFO_TAG
     * or a cleanup tag, is cancelled here and not enqueued again. For SYNC_SEARCH_LISTS_TAG the
     * delegated restart cancels a second time, which has no further effect.
     */
    fun restartPeriodicWorkerByTag(tag: String) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)
        when (tag) {
            "SYNC_EXPECTED_STOCK_TAG" -> scheduleExpectedStockSync()
            "SYNC_SEARCH_LISTS_TAG" -> restartPeriodicSearchListsSync()
            "STORE_SYNC_TAG" -> scheduleStoreSync()
            "SYNC_SETTINGS_TAG" -> scheduleSettingsSync()
            "TC2_MESSAGES_SYNC" -> scheduleTeamCountSync()
            "ARTICLE_SYNC" -> scheduleDalbeDor()
        }
    }

    /**
     * Cancels nine tags and then schedules ten jobs. SYNC_ERROR_LOG_CLEANUP_TAG is scheduled
     * without being cancelled, so KEEP leaves any existing request for it as it is. The article,
     * organisations-and-sites and team-count jobs are neither cancelled nor scheduled here.
     */
    fun restartPeriodicWorkersForSites() {
        val workManager = WorkManager.getInstance(context)

        workManager.cancelAllWorkByTag("SYNC_SETTINGS_TAG")
        workManager.cancelAllWorkByTag("SYNC_SEARCH_LISTS_TAG")
        workManager.cancelAllWorkByTag("SYNC_EXPECTED_STOCK_TAG")
        workManager.cancelAllWorkByTag("SYNC_DEVICE_INFO_TAG")
        workManager.cancelAllWorkByTag("PRINT_JOB_WORKER_TAG")
        workManager.cancelAllWorkByTag("CAPTURE_CLEANUP_TAG")
        workManager.cancelAllWorkByTag("RECEIVED_SHIPMENTS_CLEANUP_TAG")
        workManager.cancelAllWorkByTag("STORE_SYNC_TAG")
        workManager.cancelAllWorkByTag("THEMES_TAG")

        scheduleSettingsSync()
        scheduleSearchListsSync()
        scheduleExpectedStockSync()
        // This call cancels the device-info tag again before enqueuing; that tag was already
        // cancelled above.
        restartPeriodicDeviceInfoSync()
        schedulePrintJobCleanup()
        scheduleCaptureCleanup()
        scheduleSyncErrorLogCleanup()
        scheduleGalteRiaCleanup()
        scheduleStoreSync()
        scheduleThemesSync()
    }

    /**
     * Safe to call repeatedly only in the sense that KEEP leaves the twelve jobs scheduled through
     * the private methods unchanged; the device-info job is cancelled and re-enqueued on every
     * call.
     */
    fun startAllPeriodicWorkers() {
        scheduleSettingsSync()
        scheduleDalbeDor()
        scheduleOrganisationsAndSitesSync()
        scheduleExpectedStockSync()
        restartPeriodicDeviceInfoSync()
        scheduleTeamCountSync()
        scheduleSearchListsSync()
        schedulePrintJobCleanup()
        scheduleCaptureCleanup()
        scheduleSyncErrorLogCleanup()
        scheduleGalteRiaCleanup()
        scheduleStoreSync()
        scheduleThemesSync()
    }

    /**
     * Cancels every tag that startAllPeriodicWorkers schedules. A later startAllPeriodicWorkers
     * call therefore enqueues fresh requests, because KEEP only preserves work that has not
     * finished and cancelled work counts as finished.
     */
    fun stopPeriodicWorkers() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelAllWorkByTag("SYNC_SETTINGS_TAG")

        workManager.cancelAllWorkByTag("ARTICLE_SYNC")
        workManager.cancelAllWorkByTag("SYNC_ORG_AND_SITES_TAG")
        workManager.cancelAllWorkByTag("TC2_MESSAGES_SYNC")
        workManager.cancelAllWorkByTag("SYNC_SEARCH_LISTS_TAG")
        workManager.cancelAllWorkByTag("SYNC_EXPECTED_STOCK_TAG")
        workManager.cancelAllWorkByTag("SYNC_DEVICE_INFO_TAG")
        workManager.cancelAllWorkByTag("PRINT_JOB_WORKER_TAG")
        workManager.cancelAllWorkByTag("CAPTURE_CLEANUP_TAG")
        workManager.cancelAllWorkByTag("RECEIVED_SHIPMENTS_CLEANUP_TAG")
        workManager.cancelAllWorkByTag("SYNC_ERROR_LOG_CLEANUP_TAG")
        workManager.cancelAllWorkByTag("STORE_SYNC_TAG")
        workManager.cancelAllWorkByTag("THEMES_TAG")

        // cleanup local data
        workManager.pruneWork()
    }

    companion object
}
