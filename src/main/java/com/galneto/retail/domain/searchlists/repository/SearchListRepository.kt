package com.galneto.retail.domain.searchlists.repository

import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao
import com.galneto.retail.data.searchlists.db.entity.PrepareItemCheckedObservationEntity
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.searchlists.mapper.SearchListMapper
import com.galneto.retail.domain.searchlists.model.SearchListItemModel
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository handling all search lists that are saved in the database.
 * It provides functions for retrieving search lists and linked items, for marking items in a
 * search list as checked and for deleting all search list data.
 */
class SearchListRepository(
    private val searchListDatabase: SearchListDatabase,
    private val searchListsDao: SearchListsDao,
    private val mapper: SearchListMapper,
    private val currentTimestamp: () -> Long = { Date().time },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Loads the search list with the given [searchListId] from the database including its items.
     * It does not check if the search list is still valid or not.
     * Throws a [SearchListException.LocalLoadingFailedException] if the search list or its items
     * could not be loaded.
     */
    @Throws(SearchListException::class)
    suspend fun fetchSearchList(searchListId: String): SearchListModel = withContext(dispatcher) {
        val searchListEntity = searchListsDao.getSearchListById(searchListId)
            ?: throw SearchListException.LocalLoadingFailedException("Failed to fetch search list ID $searchListId from DB")
        // A found list whose items query returns null still fails; an empty items list is
        // accepted.
        val items = searchListsDao.getSearchListItemsById(searchListId)
            ?: throw SearchListException.LocalLoadingFailedException("Failed to fetch items for search list ID $searchListId from DB")
        mapper.mapSearchListEntityToModel(searchListEntity, items)
    }

    /**
     * Retrieves the current search lists, based on the current time fetched via [currentTimestamp],
     * together with their items.
     */
    @Throws(SearchListException::class)
    suspend fun fetchCurrentSearchLists(): List<SearchListModel> = withContext(dispatcher) {
        // The clock is read once per call, and lists are filtered against that moment; a fixed
        // clock can be passed to the constructor.
        val entityList = searchListsDao.getCurrentSearchListsSince(currentTimestamp())
            ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
        // Each list needs its own items query, and a null result for any list fails the whole call
        // rather than returning a partial result.
        entityList.map { entity ->
            val itemEntityList = searchListsDao.getSearchListItemsById(entity.id)
                ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
            mapper.mapSearchListEntityToModel(
                entity,
                itemEntityList,
            )
        }
    }

    /**
     * Retrieves the archived search lists, based on the current time fetched via [currentTimestamp],
     * together with their items.
     */
    @Throws(SearchListException::class)
    suspend fun fetchArchivedSearchLists(): List<SearchListModel> = withContext(dispatcher) {
        // Uses the same single timestamp read as the current lists, applied to the archived query.
        val entityList = searchListsDao.getArchivedSearchListsSince(currentTimestamp())
            ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
        entityList.map { entity ->
            val itemEntityList = searchListsDao.getSearchListItemsById(entity.id)
                ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
            mapper.mapSearchListEntityToModel(
                entity,
                itemEntityList,
            )
        }
    }

    /**
     * Retrieves all items from a search list with the given [searchListId] and returns them as
     * list of [SearchListItemModel].
     */
    @Throws(SearchListException::class)
    suspend fun getItemsForSearchList(searchListId: String): List<SearchListItemModel> =
        withContext(dispatcher) {
            val entityList = searchListsDao.getSearchListItemsById(searchListId)
                ?: throw SearchListException.LocalLoadingFailedException("No value retrieved from database")
            return@withContext mapper.mapSearchListItemEntitiesToModels(entityList)
        }

    /**
     * Updates the checked state for the search list item with [item] on the search list
     * with id [searchListId] to the given [checked] boolean.
     * When checked, a row is stored for every observation from the [epcObservations] set;
     * when unchecked, the persisted observations for the item are deleted.
     */
    @Throws(SearchListException.FailedToPersistCheckEventException::class)
    suspend fun setCheckedItem(searchListId: String, item: String, checked: Boolean, epcObservations: Set<EpcObservation>) = withContext(dispatcher) {
        try {
            when (checked) {
                // Clearing the flag and deleting the stored observations share one transaction, so
                // an item never stays unchecked while its observations remain.
                false -> searchListDatabase.runInTransaction {
                    searchListsDao.setChecked(searchListId, item, false)
                    searchListsDao.deleteCheckedObservations(searchListId, item)
                }
                // If the insert fails, the transaction also rolls back the checked flag, so the
                // flag and the observation rows change together or not at all.
                true -> searchListDatabase.runInTransaction {
                    searchListsDao.setChecked(searchListId, item, true)
                    // An empty set still marks the item checked; the insert then receives an empty
                    // list.
                    val checkedObservations = epcObservations.map { observation ->
                        PrepareItemCheckedObservationEntity(searchListId, item, observation.epcHex)
                    }
                    searchListsDao.insertCheckedObservations(checkedObservations)
                }
            }
        } catch (exception: Exception) {
            // Every failure inside either transaction surfaces as this one exception type, with
            // the cause's text appended to the message.
            throw SearchListException.FailedToPersistCheckEventException("Failed to persist change, $exception")
        }
    }

    /**
     * Fetches the `retrievedOn` date of the last synchronization from the database
     * and returns it when found. Returns null if there is no synchronization metadata available.
     */
    suspend fun getLastSyncRetrievedOnDate(): Date? = withContext(dispatcher) {
        // Null both when no sync metadata row exists and when its retrievedOn is null.
        searchListsDao.getSyncMetaData()?.retrievedOn
    }

    suspend fun deleteAllSearchListData() = withContext(dispatcher) {
        searchListsDao.deleteAllSearchLists()
        searchListsDao.deleteAllSearchListItems()
        searchListsDao.deleteSearchListSyncData()
    }

    /**
     * Fetches the checked observations persisted for the search list with ID [searchListId] and maps
     * them to [EpcObservation] objects with an RSSI of value 0 and the current time.
     */
    @Throws(SearchListException::class)
    suspend fun fetchEpcObservationsForCheckedItemsOnSearchListId(searchListId: String): List<EpcObservation> {
        return withContext(dispatcher) {
            val persistedObservations = searchListsDao.getCheckedObservations(searchListId)
                ?: throw SearchListException.LoadingPersistedObservationsFailedException("Failed to fetch checked observations for search list $searchListId from DB")
            // The clock is read once, so every returned observation carries the same timestamp
            // value.
            val currentTime = currentTimestamp()
            persistedObservations.map {
                // Only the EPC hex is persisted, so the RSSI is fixed at 0 and the time is when
                // the data was loaded, not when the tag was read.
                EpcObservation(it.epcHex, rssi = 0, timestamp = currentTime)
            }
        }
    }
}
