/*
 * Wraps the observation DAO in suspend operations that turn domain observations into entities
 * through the mapper. Every DAO call runs on the injected dispatcher, which is IO by default, and
 * any SQLException is rethrown as an ObservationException with a fixed message. Writes and deletes
 * finish within one call. Reads by type are exposed as a cold flow that emits the matching
 * observations page by page.
 */
package observation

import app.observation.ObservationDaoBase
import com.galneto.retail.domain.observation.ObservationException
import java.sql.SQLException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import rfid.observation.ObservationType
import rfid.observation.Observation2 as ObservationBase

class ObservationRepository(
    private val dao: ObservationDaoBase,
    private val mapper: ObservationMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    companion object {
        private const val DELETE_FAILED_MSG = "Failed to delete observations"
        private const val SAVE_FAILED_MSG = "Failed saving observations"
        private const val FIND_BY_TYPE_FAILED_MSG = "Failed get observations by type"
    }

    suspend fun deleteObservations(observations: List<ObservationBase>): Unit = withContext(dispatcher) {
        try {
            dao.deleteAll(mapper.toEntities(observations))
        } catch (e: SQLException) {
            throw ObservationException(DELETE_FAILED_MSG, e)
        }
    }

    suspend fun deleteAll(): Unit = withContext(dispatcher) {
        try {
            dao.clearAll()
        } catch (e: SQLException) {
            throw ObservationException(DELETE_FAILED_MSG, e)
        }
    }

    suspend fun deleteByType(type: ObservationType): Unit = withContext(dispatcher) {
        try {
            dao.deleteAllOfType(type.label)
        } catch (e: SQLException) {
            throw ObservationException("Failed to delete ${type.label} observations", e)
        }
    }

    suspend fun saveObservations(observations: List<ObservationBase>): Unit = withContext(dispatcher) {
        // Mapping happens before the try, so an exception from the mapper reaches the caller
        // unwrapped; only SQLExceptions from the DAO become ObservationException.
        val models = mapper.toEntities(observations)
        try {
            dao.insert(models)
        } catch (e: SQLException) {
            throw ObservationException(SAVE_FAILED_MSG, e)
        }
    }

    fun observeByType(type: ObservationType) = flow {
        try {
            val count = dao.countByType(type.label)

            // Process in pages of 10k entries
            val pageSize = 10000L
            // Integer division gives the last zero-based page. For example, 25000 rows give
            // lastPage 2, so pages 0 to 2 are read at offsets 0, 10000 and 20000. An exact
            // multiple such as 20000 also gives 2, and its final page emits an empty list, as does
            // a count of 0.
            val lastPage = count / pageSize

            for (page in 0..lastPage) {
                val models = dao.findByType(type.label, pageSize, page * pageSize)
                emit(mapper.toModels(models))
            }
        } catch (e: SQLException) {
            throw ObservationException(FIND_BY_TYPE_FAILED_MSG, e)
        }
    }.flowOn(dispatcher)
}
