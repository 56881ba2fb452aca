/*
 * Wraps the observation DAO so callers deal with domain Observations on a background dispatcher,
 * IO by default. Every call converts between models and entities through ObservationMapper and
 * rethrows SQLException as ObservationException. Reads come as a cold Flow of pages, and writes
 * are suspend functions.
 */
package com.galneto.retail.domain.observation

import app.observation.ObservationDaoBase as ObservationDao
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import java.sql.SQLException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class ObservationRepository internal constructor(
    private val dao: ObservationDao,
    private val mapper: ObservationMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Emits the observations of the given type page by page
    @Throws(ObservationException::class)
    fun retrieveByType(type: ObservationType): Flow<List<Observation>> = flow {
        // The try covers the count and every page, so a failure partway through ends the flow with
        // ObservationException after earlier pages were already emitted.
        try {
            val limit = 10_000L
            val typeCount = dao.countByType(type.value)
            // Integer division with an inclusive range: a count of 25,000 gives maxOffset 2, so
            // offsets 0, 10,000 and 20,000 are requested, the last page holding the remaining
            // 5,000 rows, and a count of 0 still emits one page.
            val maxOffset = (typeCount / limit)

            (0..maxOffset).forEach { offset ->
                emit(mapper.mapEntityListToModelList(dao.findByType(type.value, limit, offset * limit)))
            }
        } catch (e: SQLException) {
            throw ObservationException("Failed get observations by type", e)
        }
    }.flowOn(dispatcher)

    @Throws(ObservationException::class)
    suspend fun delete(observations: List<Observation>) = withContext(dispatcher) {
        try {
            dao.deleteAll(mapper.mapModelListToEntityList(observations))
        } catch (e: SQLException) {
            throw ObservationException("Failed to delete observations", e)
        }
    }

    /**
     * Removes observations of every type, unlike deleteAllOfType.
     */
    suspend fun deleteAll() = withContext(dispatcher) {
        try {
            dao.clearAll()
        } catch (e: SQLException) {
            throw ObservationException("Failed to delete observations", e)
        }
    }

    @Throws(ObservationException::class)
    suspend fun deleteAllOfType(type: ObservationType) = withContext(dispatcher) {
        try {
            dao.deleteAllOfType(type.value)
        } catch (e: SQLException) {
            throw ObservationException("Failed to delete ${type.value} observations", e)
        }
    }

    @Throws(ObservationException::class)
    suspend fun persist(observations: List<Observation>) = withContext(dispatcher) {
        // Mapping runs before the try, so only the insert's SQLException is wrapped.
        val entities = mapper.mapModelListToEntityList(observations)

        try {
            dao.insert(entities)
        } catch (e: SQLException) {
            throw ObservationException("Failed saving observations", e)
        }
    }

    companion object
}
