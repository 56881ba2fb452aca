package app.work

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.model.WorkTagDao
import java.util.Date

/**
 * Reads scheduling information of tagged work from the WorkManager database.
 *
 * All DAO calls are dispatched through [dispatcher] (Dispatchers.IO by default).
 */
class WorkInfoRepository(
    private val workSpecDao: WorkSpecDao,
    private val workTagDao: WorkTagDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Returns the [Date] at which the task tagged [tag] is *next* scheduled to run,
     * or null if no matching work exists or the task is currently RUNNING.
     */
    suspend fun getNextRunTime(tag: String): Date? = withContext(dispatcher) {
        // Only the first id for the tag is used; other specs with that tag are ignored.
        val workSpecId = workTagDao.getWorkSpecIdsWithTag(tag).firstOrNull() ?: return@withContext null
        val spec = workSpecDao.getWorkSpec(workSpecId) ?: return@withContext null
        when (spec.state) {
            // A RUNNING spec yields null even though matching work exists.
            WorkInfo.State.RUNNING -> null
            else -> Date(spec.calculateNextRunTime())
        }
    }

    /**
     * Returns the earliest [WorkSpec.calculateNextRunTime] value across all WorkSpecs tagged [tag],
     * or null if there are none.
     */
    suspend fun getEarliestPeriodStart(tag: String): Date? = withContext(dispatcher) {
        // Ids whose spec lookup returns null are skipped; with no tagged specs the result is null.
        workTagDao.getWorkSpecIdsWithTag(tag)
            .map { workSpecDao.getWorkSpec(it) }
            .filterNotNull()
            .minOfOrNull { it.calculateNextRunTime() }
            ?.let { Date(it) }
    }

    /**
     * Returns the [WorkSpec.lastEnqueueTime] value of the first WorkSpec tagged [tag] as a [Date],
     * or null if no matching work exists.
     */
    suspend fun getLastEnqueueTime(tag: String): Date? = withContext(dispatcher) {
        // Same first-id rule as getNextRunTime; spec.lastEnqueueTime is read as epoch milliseconds by Date.
        val workSpecId = workTagDao.getWorkSpecIdsWithTag(tag).firstOrNull() ?: return@withContext null
        val spec = workSpecDao.getWorkSpec(workSpecId) ?: return@withContext null
        Date(spec.lastEnqueueTime)
    }

    /**
     * Looks up the WorkSpecs with the given [workSpecIds] and returns the [WorkSpec.id]
     * values of those that exist and satisfy [predicate].
     */
    suspend fun filterWorkSpecs(
        workSpecIds: List<String>,
        predicate: (WorkSpec) -> Boolean,
    ): List<String> {
        val specs = ArrayList<WorkSpec?>()
        // Only the DAO lookups run on dispatcher; filtering and mapping run in the caller's
        // context.
        withContext(dispatcher) {
            for (workSpecId in workSpecIds) {
                specs.add(workSpecDao.getWorkSpec(workSpecId))
            }
        }
        return specs
            .filterNotNull()
            .filter(predicate)
            .map { it.id }
    }
}
