/*
 * Synchronizes locally stored search lists with the server's lists for the selected site, but only
 * when the Prepare setting is on. doWork runs on the IO dispatcher and compares server hashes with
 * local lists. It deletes lists the server no longer has, deletes and refetches changed lists, and
 * fetches new ones in batches that are written in database transactions. The three id lists and
 * processedCount are instance state: compareLists fills them, later steps read them, and
 * finalizeSync clears them, so the steps must run in this order.
 */
package app.count.repo

import app.crashreporting.Logger
import app.searchlist.SearchListMapper
import app.settings2.SettingsRepository
import app.site4.SiteViewModel
import app.sync.SyncErrorLogRepository
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import searchlist.SearchListHashModel
import searchlist.db.SearchListDao
import java.util.Date

class SearchListSyncWorker2(
    private val syncRepo: SearchListRemoteSource,
    private val searchListsDao: SearchListDao,
    private val searchListDb: SearchListDatabase,
    private val siteRepository: SiteViewModel,
    private val searchListMapper: SearchListMapper,
    private val settingsRepository: SettingsRepository,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val reportingLogger: Logger = Logger.CrashLogger.get()
) {
    private var processedCount = 0
    /**
     * Default metadata row with id 1, written only when the DAO reports no metadata yet.
     */
    private val syncMetaData = SearchListSyncMetaDataEntity(1L, null, 0, 0)
    private val deletedListIds = arrayListOf<String>()
    private val listIdsToFetch = arrayListOf<String>()
    private val changedListIds = arrayListOf<String>()

    /**
     * Reusable buffer holding one page of item entities for a single list; it is cleared before
     * each page is filled.
     */
    private class PendingBatch {
        var listId: String = ""
        val items = ArrayList<SearchListItemEntity>()
    }

    private var pendingBatch = PendingBatch()

    suspend fun doWork(): androidx.work.ListenableWorker.Result {
        // When the setting is off, the run reports success without reading or writing the
        // database.
        if (!settingsRepository.getSettingValue(Settings.IsPrepareEnabled)) return androidx.work.ListenableWorker.Result.success()
        return try {
            withContext(ioDispatcher) {
                if (searchListsDao.getSyncMetaData() == null) {
                    searchListsDao.updateSyncMetaData(syncMetaData)
                }

                // compareLists must run first: deleteListIds and fetchItemsForLists only act on
                // the ids it collects.
                compareLists()
                deleteListIds()
                fetchItemsForLists()

                finalizeSync()

                searchListsDao.setSyncInProgress(false)

                androidx.work.ListenableWorker.Result.success()
            }
        } catch (e: Exception) {
            reportSyncError(e)
            reportingLogger.warning("Error syncing list data", e)

            searchListsDao.setSyncInProgress(true)

            androidx.work.ListenableWorker.Result.failure()
        }
    }

    private suspend fun compareLists() {
        val remoteList = fetchListsForSite()
        val localIds = findAllSearchListIds()
        val remoteListIds = remoteList.map { it.id }
        // Example: local ids {a, b, c} and remote ids {b, c, d} give deleted ids {a}.
        deletedListIds.addAll(localIds subtract remoteListIds)
        processServerListHashes(remoteListIds, localIds, remoteList)
    }

    private suspend fun fetchItemsForLists() {
        val isChangedLists = changedListIds.isNotEmpty()
        val isOverallUpdates = listIdsToFetch.isNotEmpty()
        // With nothing changed and nothing new, no network batch or database write happens.
        if (!isChangedLists && !isOverallUpdates) return
        if (isChangedLists) {
            // Changed lists are deleted before fetching and appended to listIdsToFetch, so they
            // are fetched in the same batches as new lists.
            deleteChangedLists()
        }
        fetchItemsForRemainingLists()
    }

    private fun recordSyncCompletion() {
        searchListsDao.setLastSyncTime(Date())
        searchListsDao.setAutoSync(true)
    }

    private suspend fun processServerListHashes(
        remoteListIds: List<String>,
        localIds: List<String>,
        remoteList: List<SearchListHashModel>
    ) {
        // Only ids present on both sides can have differing hashes; continuing the example, common
        // ids are {b, c} and the new id is {d}.
        val commonListIds = remoteListIds intersect localIds.toSet()

        for (listId in commonListIds) {
            val entity = searchListsDao.findSearchListById(listId)!!
            val searchListItem = remoteList.firstOrNull { it.id == listId }!!
            if (entity.hash != searchListItem.hash) {
                changedListIds.add(listId)
            }
        }

        val newListIds = remoteListIds.toSet() - localIds.toSet()
        listIdsToFetch.addAll(newListIds)
    }

    private suspend fun fetchItemsForRemainingLists() {
        // Example: 60 ids give batches of 25, 25 and 10, and processedCount becomes 25, 50 and 60
        // before each fetch. The network fetch happens outside the transaction.
        listIdsToFetch.chunked(25).forEach { userLists ->
            processedCount += userLists.size
            val batchedLists = syncRepo.fetchListsByIds(userLists)

            // The page range, the list entities and all item pages of one batch are committed
            // together, so a parse error rolls back the whole batch.
            searchListDb.runInTransaction {
                updateSearchListPageDetails()
                val searchListItems = batchedLists.map(::parseItemResponse)
                searchListsDao.updateSearchLists(searchListItems)

                for (itemResponse in batchedLists) {
                    processingListItems(itemResponse.id, itemResponse.itemsToBeFound)
                }
            }
        }
    }

    private fun updateSearchListPageDetails() {
        // The first argument includes the current batch, and the second argument is the total
        // count including refetched changed lists, e.g. (25, 60).
        searchListsDao.setPageRange(processedCount, listIdsToFetch.size)
    }

    private fun processingListItems(listId: String, list: List<String>) {
        // Example: 1200 items are upserted as pages of 500, 500 and 200 within the enclosing
        // transaction.
        val pageSize = 500
        var remaining = list.asSequence()
        // at least one page is always processed, even for an empty list
        do {
            clearChunk()
            val items = remaining.take(pageSize)
            remaining = remaining.drop(pageSize)
            addChunk(listId, items)
            flushChunk()
        } while (remaining.any())
    }

    private fun clearChunk() {
        pendingBatch.items.clear()
    }

    private fun addChunk(listId: String, chunk: Sequence<String>) {
        pendingBatch.listId = listId
        val toList = chunk.toList()
        val searchListItems = parseListItems(listId, toList)
        pendingBatch.items.addAll(searchListItems)
    }

    private fun flushChunk() {
        // An empty page, as happens for a list with no items, writes nothing.
        if (pendingBatch.items.isNotEmpty()) {
            searchListsDao.upsertSearchLists(pendingBatch.items)
        }
    }

    private fun parseItemResponse(searchListItemRs: SearchListItemsResponse): SearchListEntity {
        return try {
            searchListMapper.toSearchListEntity(searchListItemRs)
        } catch (ex: com.google.gson.JsonParseException) {
            // The Gson error is rethrown as the domain exception, which doWork turns into a
            // failure result.
            throw SearchListException.SyncFailedException("Couldn't parse PrepareItemResponse ${ex.message}", ex)
        }
    }

    private fun parseListItems(listId: String, items: List<String>): List<SearchListItemEntity> {
        return try {
            searchListMapper.toItemEntities(listId = listId, items = items)
        } catch (ex: com.google.gson.JsonParseException) {
            throw SearchListException.SyncFailedException("Couldn't parse PrepareListItemResponse ${ex.message}", ex)
        }
    }

    private suspend fun fetchListsForSite(): List<SearchListHashModel> {
        val selectedSite = siteRepository.loadSelectedSite()
        return syncRepo.fetchHashList(selectedSite.id)
    }

    /**
     * A null result from the DAO counts as having no local lists, so every remote id is treated as
     * new.
     */
    private fun findAllSearchListIds() = searchListsDao.getAllSearchLists()?.map { it.id } ?: listOf()

    private fun deleteListIds() {
        if (deletedListIds.isNotEmpty()) {
            searchListsDao.deleteSearchLists(deletedListIds)
        }
    }

    private fun deleteChangedLists() {
        searchListsDao.deleteSearchLists(changedListIds)
        // changed lists are removed locally and fetched again
        listIdsToFetch.addAll(changedListIds)
    }

    private fun finalizeSync() {
        // The sync time and auto-sync flag are recorded on every run that reaches this point, even
        // when nothing changed.
        recordSyncCompletion()
        if (changedListIds.isNotEmpty() || listIdsToFetch.isNotEmpty() || deletedListIds.isNotEmpty())
            // Clearing is needed because the worker keeps these lists between doWork calls.
            resetSyncState()
    }

    private fun resetSyncState() {
        processedCount = 0
        listIdsToFetch.clear()
        deletedListIds.clear()
        changedListIds.clear()
    }

    private suspend fun reportSyncError(ex: Exception) = syncErrorLogRepository.logError(SYNC_SEARCH_LISTS_TAG, ex)

    companion object {
        private const val SYNC_SEARCH_LISTS_TAG = "SYNC_SEARCH_LISTS_TAG"
    }
}
