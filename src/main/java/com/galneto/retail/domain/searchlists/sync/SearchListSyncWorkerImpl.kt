/*
 * Syncs the current site's search lists from the remote repository into the local database, and
 * does nothing when the prepare setting is off. doWork runs the steps in a fixed order.
 * computeChanges compares remote hashes with local rows and fills three id lists.
 * deleteRemovedLists and downloadUpdatedLists then act on those lists, and finishSync records the
 * sync and clears them. The id lists, the processed counter and the item buffer are instance state
 * shared across these steps, so the steps only work when called in this sequence on one instance.
 */
package com.galneto.retail.domain.searchlists.sync

import androidx.work.ListenableWorker
import com.google.gson.JsonParseException
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.searchlists.mapper.SearchListMapper
import com.galneto.retail.domain.searchlists.model.SearchListHashModel
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataModel
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.legacy.SiteRepository
import app.sync.SyncErrorLogRepository
import com.galneto.retail.dravavex.log.ReportingLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

internal class SearchListSyncWorkerImpl(
    private val repository: SearchListSyncRepository,
    private val searchListsDao: SearchListsDao,
    private val searchListDatabase: SearchListDatabase,
    private val siteRepository: SiteRepository,
    private val searchListMapper: SearchListMapper,
    private val settingsRepository: SettingsRepository,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val reportingLogger: ReportingLogger = ReportingLogger.Factory.get()
) {
    /**
     * Counts list ids requested so far across batches; for example, 60 ids to fetch gives 25, 50
     * and then 60.
     */
    private var processedCount = 0
    private var currentBuffer = ListItemBuffer()
    /**
     * Default metadata row, written only when the database has none yet.
     */
    private val syncMetaData = SearchListSyncMetaDataEntity(1L, null, 0, 0)

    /**
     * The three id lists are filled by computeChanges, read by the later steps and emptied by
     * resetSyncState.
     */
    private val deletedListIds = mutableListOf<String>()
    private val newListIds = mutableListOf<String>()
    private val updatedListIds = mutableListOf<String>()

    suspend fun doWork(): ListenableWorker.Result {
        if (!settingsRepository.get(Settings.IsPrepareEnabled)) {
            return ListenableWorker.Result.success()
        }

        // Any exception from the sync steps is logged, marks the last sync as failed and asks
        // WorkManager to retry. A completed run clears the failed flag.
        return try {
            withContext(ioDispatcher) {
                if (searchListsDao.getSyncMetaData() == null) {
                    searchListsDao.insertSyncMetaData(syncMetaData)
                }
                computeChanges()
                deleteRemovedLists()
                downloadUpdatedLists()
                finishSync()
                searchListsDao.setIsLastSyncFailed(false)
                ListenableWorker.Result.success()
            }
        } catch (e: Exception) {
            persistErrorLog(e)
            reportingLogger.w("Error syncing list data", e)
            searchListsDao.setIsLastSyncFailed(true)
            ListenableWorker.Result.retry()
        }
    }

    /**
     * Example: local {A,B,C} and remote {B,C,D} gives A deleted and D new. B and C count as
     * updated only if their stored hash differs from the remote one.
     */
    private suspend fun computeChanges() {
        val localHashes = loadLocalHashes()
        val localListIds = getLocalListIds()
        val retrievedListIds = localHashes.map { it.id }

        val removedListIds = localListIds.subtract(retrievedListIds)
        deletedListIds.addAll(removedListIds.toList())

        // Both non-null assertions depend on each id being present locally and remotely, which the
        // intersection provides.
        retrievedListIds.intersect(localListIds)
            .filter { searchListsDao.getSearchListById(it)!!.hash != localHashes.firstOrNull { s -> s.id == it }!!.hash }
            .also { updatedListIds.addAll(it) }

        newListIds.addAll(retrievedListIds.subtract(localListIds).toList())
    }

    private suspend fun loadLocalHashes(): List<SearchListHashModel> =
        repository.getSearchListHashesForLocationId(siteRepository.getCurrentSite().id)

    private fun getLocalListIds(): List<String> {
        return searchListsDao.getAllSearchLists().orEmpty().map { it.id }
    }

    private fun deleteRemovedLists() {
        if (deletedListIds.isNotEmpty()) {
            searchListsDao.deleteSearchListsForIds(deletedListIds)
        }
    }

    private fun resetSyncState() {
        processedCount = 0
        newListIds.clear()
        deletedListIds.clear()
        updatedListIds.clear()
    }

    /**
     * Updated lists are deleted and then appended to newListIds, so they are downloaded again like
     * new lists. This also makes newListIds.size the full total passed to setCounts.
     */
    private suspend fun downloadUpdatedLists() {
        if (updatedListIds.isEmpty() && newListIds.isEmpty()) {
            return
        }

        if (updatedListIds.isNotEmpty()) {
            searchListsDao.deleteSearchListsForIds(updatedListIds)
            newListIds.addAll(updatedListIds)
        }

        // Ids are fetched in batches of SYNC_RESPONSE_CHUNK_SIZE_LARGE; for example, 60 ids become
        // batches of 25, 25 and 10.
        newListIds.chunked(SYNC_RESPONSE_CHUNK_SIZE_LARGE).forEach {
            processedCount += it.size
            val responses: List<SearchListItemsResponse> = repository.getUpdatedSearchListItemsForId(it)

            // One transaction per batch makes a batch's list rows and their items commit together.
            searchListDatabase.runInTransaction {
                persistResponses(responses)
            }
        }
    }

    private fun finishSync() {
        searchListsDao.setRetrievedOn(Date())
        searchListsDao.setInitialSyncFinished(true)

        // State is cleared only when some list changed; otherwise the lists are already empty.
        val shouldResetSyncState = (updatedListIds.isNotEmpty() || newListIds.isNotEmpty()) ||
                deletedListIds.isNotEmpty()
        if (shouldResetSyncState) {
            resetSyncState()
        }
    }

    private fun persistResponses(responses: List<SearchListItemsResponse>) {
        // Progress is written as processed ids against the total ids to fetch.
        searchListsDao.setCounts(processedCount, newListIds.size)
        val searchLists = responses.map { it.mapResponseToEntity() }
        searchListsDao.insertSearchLists(searchLists)

        responses.forEach { response ->
            insertItemsInChunks(response.id, response.itemsToBeFound)
        }
    }

    /**
     * Inserts a list's items SYNC_RESPONSE_CHUNK_SIZE at a time, so 1200 items become inserts of
     * 500, 500 and 200. Because this is a do-while, it runs once even for an empty list, and that
     * pass inserts nothing.
     */
    private fun insertItemsInChunks(id: String, itemList: List<SearchListItemDataModel>) {
        var sequence = itemList.asSequence()

        do {
            // Emptying the shared buffer first ensures each insert holds only the current chunk.
            clearPendingItems()
            // take keeps the next chunk, and sequence is moved past it with drop so the loop
            // condition sees what remains.
            sequence.take(SYNC_RESPONSE_CHUNK_SIZE).also { sequence = sequence.drop(SYNC_RESPONSE_CHUNK_SIZE) }
                .let {
                    appendItems(id, it)
                    insertPendingItems()
                }
        } while (!sequence.none())
    }

    private fun appendItems(id: String, selectedItems: Sequence<SearchListItemDataModel>) {
        currentBuffer.currentListId = id
        currentBuffer.items.addAll(
            mapListItems(id, selectedItems.toList())
        )
    }

    private fun insertPendingItems() {
        if (currentBuffer.items.isNotEmpty()) {
            searchListsDao.insertSearchListItems(currentBuffer.items)
        }
    }

    private fun clearPendingItems() {
        currentBuffer.items.clear()
    }

    /**
     * Wraps JSON parse failures in SyncFailedException, which doWork catches and turns into a
     * retry.
     */
    private fun SearchListItemsResponse.mapResponseToEntity() = try {
        searchListMapper.mapRetrieveMultipleResponseToSearchListEntity(this)
    } catch (exception: JsonParseException) {
        throw SearchListException.SyncFailedException(
            "Couldn't parse PrepareItemResponse ${exception.message}",
            exception
        )
    }

    private fun mapListItems(listId: String, items: List<SearchListItemDataModel>) = try {
        searchListMapper.mapItemDataModelToSearchListItemEntity(listId, items)
    } catch (exception: JsonParseException) {
        throw SearchListException.SyncFailedException(
            "Couldn't parse PrepareListItemResponse ${exception.message}",
            exception
        )
    }

    /**
     * A single instance is reused for every list and chunk in a run.
     */
    private class ListItemBuffer(
        var currentListId: String = "",
        val items: MutableList<SearchListItemEntity> = mutableListOf()
    )

    private suspend fun persistErrorLog(exception: Exception) {
        syncErrorLogRepository.logError(SYNC_SEARCH_LISTS_TAG, exception)
    }

    companion object {
        private const val SYNC_RESPONSE_CHUNK_SIZE = 500
        private const val SYNC_RESPONSE_CHUNK_SIZE_LARGE = 25
        private const val SYNC_SEARCH_LISTS_TAG = "SYNC_SEARCH_LISTS_TAG"
    }
}
