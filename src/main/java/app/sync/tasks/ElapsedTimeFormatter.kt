/*
 * Turns stored work timestamps into display strings with the injected formatter, and shows "-"
 * when the repository returns no value.
 */
package app.sync.tasks

import app.work.WorkInfoRepository

class ElapsedTimeFormatter(
    private val workRepository: WorkInfoRepository,
    private val formatDateTime: (Long) -> String
) {
    suspend fun formatStartDate(workSpecId: String): String {
        val lastExecution = workRepository.getLastEnqueueTime(workSpecId)
        // A timestamp of zero or below counts as unset and shows "-".
        val instant = lastExecution?.takeIf { it.time > 0 }?.let {
            it.time
        }
        return instant?.let { formatDateTime(it) } ?: "-"
    }

    suspend fun formatEndDate(workSpecId: String): String {
        val earliestPeriodStart = workRepository.getEarliestPeriodStart(workSpecId)

        val earliestPeriodStartTime = earliestPeriodStart?.time

        // Unlike the start date, any value that is present is formatted, even zero.
        return earliestPeriodStartTime?.let { formatDateTime(it) } ?: "-"
    }

    suspend fun formatDurationIfLong(workSpecId: String): String {
        val now = workRepository.getNextRunTime(workSpecId)
        // Only times above 10000 ms are formatted. For example, 5000 gives "-" and 20000 is
        // formatted.
        val date = now?.takeIf { it.time > TEN_SECONDS }?.let {
            it.time
        }
        return date?.let { formatDateTime(it) } ?: "-"
    }
    companion object {
        private const val TEN_SECONDS: Long = 10000
    }
}
