/*
 * Answers scheduling questions about WorkManager workers by reading work specs straight from the
 * library's internal DAOs. Each suspend method runs its DAO calls on the injected dispatcher,
 * which defaults to IO. Tag lookups go from the tag DAO to spec ids and then to specs, and a
 * missing tag or spec yields null rather than an error.
 */
package com.galneto.retail.domain.work

import android.annotation.SuppressLint
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.model.WorkTagDao
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads WorkManager's internal work spec and tag tables to answer
 * questions about scheduled workers, such as when a tagged worker runs next.
 */
class WorkRepository(
    internal val workSpecDao: WorkSpecDao,
    private val workTagDao: WorkTagDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    @SuppressLint("RestrictedApi")
    suspend fun getWorkIdsForPredicateFromWorkSpec(
        ids: List<String>, predicate: (WorkSpec) -> Boolean,
    ): List<String> {
        val workSpecList = mutableListOf<WorkSpec?>()
        // Ids with no stored spec add null and are dropped before the predicate runs, so the
        // result can be shorter than ids while keeping their order.
        withContext(dispatcher) {
            for (id in ids) {
                workSpecList.add(
                    workSpecDao.getWorkSpec(id)
                )
            }
        }
        return workSpecList.filterNotNull().filter(predicate).map { it.id }
    }

    @SuppressLint("RestrictedApi")
    suspend fun getNextRunTimeFor(tag: String): Date? {
        return withContext(dispatcher) {
            // Only the first id linked to the tag is used, so other specs with the same tag are
            // ignored, and an unknown tag gives null.
            val workSpecId = workTagDao.getWorkSpecIdsWithTag(tag)
                .firstOrNull() ?: return@withContext null

            val workSpec = workSpecDao.getWorkSpec(workSpecId)
                ?: return@withContext null

            // A running worker reports no next run time.
            if (workSpec.state === WorkInfo.State.RUNNING)
                return@withContext null

            Date(workSpec.calculateNextRunTime())
        }
    }

    @SuppressLint("RestrictedApi")
    suspend fun getNextRunTimeForMultipleWorkers(tag: String): Date? {
        return withContext(dispatcher) {
            val workSpecs = workTagDao
                .getWorkSpecIdsWithTag(tag)
                .map { workSpecId ->
                    workSpecDao.getWorkSpec(workSpecId)
                }

            // Picks the earliest next run across all tagged specs: times 5000 and 3000 give
            // Date(3000), and no specs give null.
            workSpecs
                .filterNotNull()
                .map { it.calculateNextRunTime() }
                .minOrNull()
                ?.let { Date(it) }
        }
    }

    @SuppressLint("RestrictedApi")
    suspend fun getScheduleRequestedAt(tag: String): Date? {
        return withContext(dispatcher) {
            val workSpecId = workTagDao.getWorkSpecIdsWithTag(tag)
                .firstOrNull() ?: return@withContext null

            val workSpec = workSpecDao.getWorkSpec(workSpecId)
                ?: return@withContext null

            // Unlike getNextRunTimeFor, a running worker still returns its request time.
            Date(workSpec.scheduleRequestedAt)
        }
    }
}
