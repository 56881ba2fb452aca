/*
 * Reads search lists, their items and persisted check observations through the DAO on a background
 * dispatcher, and turns each result into a domain object with SearchListMapper. A null result from
 * the DAO never comes back as empty data; it becomes a SearchListException. Check and uncheck
 * events change the item's checked flag and its stored EPC observations together inside one
 * database transaction.
 */
package app.searchlists

import app.searchlist.SearchListMapper
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.entity.PrepareItemCheckedObservationEntity
import com.galneto.retail.domain.searchlists.SearchListException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader2.EpcTag
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao as SearchListDao

/**
 * The clock and dispatcher are constructor parameters, so tests can pass a fixed timestamp and a
 * test dispatcher in place of the system time and Dispatchers.IO.
 */
class SearchListRepository(
    private val database: SearchListDatabase,
    private val dao: SearchListDao,
    private val mapper: SearchListMapper,
    private val currentTimestamp: () -> Long = SystemTimeSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Fetches the archived lists since the current time, then runs one items query per list. A
     * null result from either query aborts the whole call, even if other lists already loaded.
     */
    suspend fun getAllSearchLists() = withContext(dispatcher) {
        val entities =
            dao.getArchivedSearchListsSince(currentTimestamp())
                ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
        entities.map { entity ->
            val items = dao.getSearchListItemsById(entity.id)
                ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
            mapper.toSearchListDomain(entity, items)
        }
    }

    /**
     * Works like getAllSearchLists but queries current lists rather than archived ones.
     */
    suspend fun getSearchListsSnapshot() = withContext(dispatcher) {
        val entities =
            dao.getCurrentSearchListsSince(currentTimestamp())
                ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
        entities.map { entity ->
            val items = dao.getSearchListItemsById(entity.id)
                ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
            mapper.toSearchListDomain(entity, items)
        }
    }

    suspend fun getCheckedObservations(listId: String): Collection<EpcTag> =
        withContext(dispatcher) {
            val entities =
                dao.getCheckedObservations(listId) ?: throw SearchListException.LoadingPersistedObservationsFailedException(
                    "Failed to fetch checked observations for search list $listId from DB"
                )
            // The time is read once, so every returned tag gets the same timestamp. For example,
            // three stored rows give three EpcTags that share one time value, with 0 as the second
            // argument.
            val now = currentTimestamp()
            entities.map { entity ->
                EpcTag(
                    entity.epcHex,
                    0.toShort(),
                    now
                )
            }
        }

    /**
     * The list row and its items come from two separate queries. Either one being null throws, and
     * the message names listId.
     */
    suspend fun getSearchList(listId: String) = withContext(dispatcher) {
        val list = dao.getSearchListById(listId) ?: throw SearchListException.LocalLoadingFailedException(
            "Failed to fetch search list ID $listId from DB"
        )
        val items = dao.getSearchListItemsById(listId) ?: throw SearchListException.LocalLoadingFailedException(
            "Failed to fetch items for search list ID $listId from DB"
        )
        mapper.toSearchListDomain(list, items)
    }

    suspend fun getLastRetrievedOn() = withContext(dispatcher) {
        // Returns null when no sync metadata row exists.
        dao.getSyncMetaData()?.retrievedOn
    }

    suspend fun persistCheckEvent(
        listId: String,
        checkListItemId: String,
        isChecked: Boolean,
        epcs: Set<EpcTag>
    ) = withContext(dispatcher) {
        // When unchecking, the epcs argument is ignored. Any exception, including one from the
        // transaction, is rethrown as FailedToPersistCheckEventException with the original
        // exception's text in the message.
        try {
            if (!isChecked) {
                database.runInTransaction { removeCheckedObservation(listId, checkListItemId) }
            } else {
                database.runInTransaction { writeCheckedObservations(listId, checkListItemId, epcs) }
            }
        } catch (e: Exception) {
            throw SearchListException.FailedToPersistCheckEventException("Failed to persist change, $e")
        }
    }

    suspend fun clearCache() {
        // Deletes sync data, then items, then lists. These three deletes are separate calls, not
        // one transaction.
        withContext(dispatcher) {
            dao.deleteSearchListSyncData()
            dao.deleteAllSearchListItems()
            dao.deleteAllSearchLists()
        }
    }

    /**
     * Runs inside the caller's transaction, so clearing the flag and deleting the item's
     * observations succeed or fail together.
     */
    private fun removeCheckedObservation(listId: String, checkListItemId: String) {
        dao.setChecked(listId, checkListItemId, false)
        dao.deleteCheckedObservations(listId, checkListItemId)
    }

    private fun writeCheckedObservations(
        listId: String,
        checkListItemId: String,
        epcs: Collection<EpcTag>
    ) {
        dao.setChecked(listId, checkListItemId, true)
        // Each EPC becomes one row keyed by list and item. For example, three tags give three
        // rows. An empty set still sets the flag to true and inserts an empty list.
        val toStore = epcs.map { tag ->
            PrepareItemCheckedObservationEntity(
                searchListId = listId,
                item = checkListItemId,
                epcHex = tag.epc
            )
        }
        dao.insertCheckedObservations(toStore)
    }
}
