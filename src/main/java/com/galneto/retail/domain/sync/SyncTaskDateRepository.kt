package com.galneto.retail.domain.sync

import com.galneto.retail.domain.work.WorkRepository

/**
 * The times of a sync worker's runs, formatted for display; "-" when WorkManager knows none.
 */
class SyncTaskDateRepository(
    private val workRepo: WorkRepository,
    private val formatDateTime: (Long) -> String,
) {

    /**
     * When the worker with the tag [workerId] was last scheduled to run. A time of zero or less means never.
     */
    suspend fun fetchLastSyncRunAttempt(workerId: String): String {
        val requestedAt = workRepo.getScheduleRequestedAt(workerId)?.time?.takeIf { it > 0 }
        return requestedAt?.let { formatDateTime(it) } ?: "-"
    }

    /**
     * When the worker with the tag [workerId] runs next. Times up to ten seconds after the epoch mean unset;
     * a running worker has no next run.
     */
    suspend fun fetchNextSyncScheduledAt(workerId: String): String {
        val nextRun = workRepo.getNextRunTimeFor(workerId)?.time?.takeIf { it > TEN_SECONDS }
        return nextRun?.let { formatDateTime(it) } ?: "-"
    }

    /**
     * The earliest next run of all the workers with the tag.
     */
    suspend fun fetchNextRunTimeForMultipleWorkers(tag: String): String {
        val nextRun = workRepo.getNextRunTimeForMultipleWorkers(tag)?.time
        return nextRun?.let { formatDateTime(it) } ?: "-"
    }

    companion object {
        private const val TEN_SECONDS: Long = 10000
    }
}
