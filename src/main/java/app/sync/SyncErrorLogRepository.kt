/*
 * Stores and reads sync error log entries through a DAO and converts between entities and models
 * with a mapper. Each write runs on the injected dispatcher, which defaults to IO, and is stamped
 * with the injected time source when it is inserted. Reads return LiveData that re-runs its
 * mapping on the same dispatcher whenever the DAO's LiveData emits.
 */
package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.sync.log.SyncErrorLogDao
import com.galneto.retail.data.sync.SyncErrorLogEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncErrorLogRepository(
    private val syncErrorLogDao: SyncErrorLogDao,
    private val mapper: SyncErrorLogMapper,
    private val currentTimeStamp: () -> Long = CurrentTimeSupplier,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun clearLogs(): Unit = withContext(dispatcher) {
        syncErrorLogDao.deleteAll()
    }

    fun getLogsByTag(taskTag: String): LiveData<List<SyncErrorLogModel>> {
        val entityListLiveData = syncErrorLogDao.getLogsByTaskTag(taskTag)
        // Each new entity list from the DAO restarts the inner liveData block, so the list is
        // sorted newest first and mapped again on every change.
        return entityListLiveData.switchMap { logEntities: List<SyncErrorLogEntity> ->
            liveData(dispatcher) {
                val models = logEntities
                    .sortedByDescending { it.timestamp }
                    .let { mapper.toModels(it) }
                emit(models)
            }
        }
    }
    fun countLogsByTag(taskTag: String): LiveData<Boolean> {
        val countLiveData = syncErrorLogDao.countByTaskTag(taskTag)

        return countLiveData.switchMap { count ->
            liveData(dispatcher) {
                // Reports only whether the tag has any log: a count of 3 emits true and a count of
                // 0 emits false.
                emit(count != 0)
            }
        }
    }

    suspend fun logError(taskTag: String, e: Exception) {
        withContext(dispatcher) {
            val errorType = e::class.java.simpleName
            // Falls back to localizedMessage when message is null.
            val message = e.message ?: e.localizedMessage
            val trace = e.stackTraceToString()
            val model = SyncErrorLogModel(taskTag, errorType, message, trace)
            val timestamp = currentTimeStamp()
            val entity = mapper.toEntity(model, timestamp)
            syncErrorLogDao.insert(entity)
        }
    }

    suspend fun insertLog(model: SyncErrorLogModel) {
        withContext(dispatcher) {
            val timestamp = currentTimeStamp()
            val entity = mapper.toEntity(model, timestamp)
            syncErrorLogDao.insert(entity)
        }
    }
}
