package app.work

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import P1.z_2.c_2
import U1.u_2
import U1.v_2
import U1.z_2
import java.util.Date

/**
 * Reads scheduling information of tagged work from the WorkManager database.
 *
 * All DAO calls are dispatched through [dispatcher] (Dispatchers.IO by default).
 */
class WorkInfoRepository(
    private val workSpecDao: v_2,
    private val workTagDao: z_2,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Returns the [Date] at which the task tagged [tag] is *next* scheduled to run,
     * or null if no matching work exists or the task is currently RUNNING.
     */
    suspend fun getNextRunTime(tag: String): Date? = withContext(dispatcher) {
        // Only the first id for the tag is used; other specs with that tag are ignored.
        val workSpecId = workTagDao.c(tag).firstOrNull() ?: return@withContext null
        val spec = workSpecDao.u(workSpecId) ?: return@withContext null
        when (spec.b) {
            // A RUNNING spec yields null even though matching work exists.
            c_2.RUNNING -> null
            else -> Date(spec.c())
        }
    }

    /**
     * Returns the earliest [u_2.c] value across all WorkSpecs tagged [tag],
     * or null if there are none.
     */
    suspend fun getEarliestPeriodStart(tag: String): Date? = withContext(dispatcher) {
        // Ids whose spec lookup returns null are skipped; with no tagged specs the result is null.
        workTagDao.c(tag)
            .map { workSpecDao.u(it) }
            .filterNotNull()
            .minOfOrNull { it.c() }
            ?.let { Date(it) }
    }

    /**
     * Returns the [u_2.p] value of the first WorkSpec tagged [tag] as a [Date],
     * or null if no matching work exists.
     */
    suspend fun getLastEnqueueTime(tag: String): Date? = withContext(dispatcher) {
        // Same first-id rule as getNextRunTime; spec.p is read as epoch milliseconds by Date.
        val workSpecId = workTagDao.c(tag).firstOrNull() ?: return@withContext null
        val spec = workSpecDao.u(workSpecId) ?: return@withContext null
        Date(spec.p)
    }

    /**
     * Looks up the WorkSpecs with the given [workSpecIds] and returns the [u_2.a]
     * values of those that exist and satisfy [predicate].
     */
    suspend fun filterWorkSpecs(
        workSpecIds: List<String>,
        predicate: (u_2) -> Boolean,
    ): List<String> {
        val specs = ArrayList<u_2?>()
        // Only the DAO lookups run on dispatcher; filtering and mapping run in the caller's
        // context.
        withContext(dispatcher) {
            for (workSpecId in workSpecIds) {
                specs.add(workSpecDao.u(workSpecId))
            }
        }
        return specs
            .filterNotNull()
            .filter(predicate)
            .map { it.a }
    }
}
