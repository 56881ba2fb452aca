/*
 * Looks up search lists for a GTIN by racing a remote API request against the local database. When
 * the device is offline, only the database is read. Otherwise, under a mutex, a child job calls
 * the API while a parallel deferred builds the cached answer. If the API misses its time budget,
 * the child waits for the cached deferred and stores that instead, and the caller returns whatever
 * the child wrote to result. Both paths drop unknown-type lists and, optionally, expired ones,
 * then sort the rest with the injected comparator.
 */
package com.galneto.retail.domain.searchlists.repository

import android.net.ConnectivityManager
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.searchlists.api.SearchListsApi
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.searchlists.comparator.SearchListComparator
import com.galneto.retail.domain.searchlists.mapper.SearchListMapper
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.domain.searchlists.model.SearchListResult
import com.galneto.retail.domain.searchlists.model.SearchListType
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Repository class for handling requests for gtin-based SearchLists.
 * This class uses late-return logic:
 *  if the server is too slow (>0.5 sec) we will return what we have in the local DB instead.
 */
class SearchListsForGtinRepository(
    private val api: SearchListsApi,
    private val mapper: SearchListMapper,
    private val searchListComparator: SearchListComparator,
    private val articleRepository: ArticleRepository,
    private val searchListsDao: SearchListsDao,
    private val connectivityManager: ConnectivityManager,

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * These fields are shared by every call on this instance, so online calls are run one at a
     * time and do not overwrite each other's jobs and result.
     */
    private val fetchMutex = Mutex()
    private var remoteFetch: Deferred<SearchListResult>? = null
    private var launchedFetchJob: Job? = null
    /**
     * Written only by the launched child job and read right after that job is joined; it keeps its
     * last value between calls.
     */
    internal var result: SearchListResult? = null

    /**
     * Only the first matching article is used; its codes narrow the database query.
     */
    private suspend fun findFirstArticleForGtin(gtin: String): Article? =
        articleRepository.query(ArticleQuery().gtin(gtin)).firstOrNull()

    /**
     * Null codes reach the DAO as empty strings, each entity is paired with its items by a second
     * lookup on its id, and a null DAO result becomes an empty list.
     */
    @Throws(IOException::class)
    private fun buildSearchListModels(
        skuCode: String?,
        optionCode: String?,
        gtin: String
    ): List<SearchListModel> =
        searchListsDao.findSearchListsBy(skuCode ?: "", optionCode ?: "", gtin)
            ?.map { searchListEntity ->
                mapper.mapSearchListEntityToModel(
                    searchListEntity,
                    searchListsDao.getSearchListItemsById(searchListEntity.id)
                )
            }.orEmpty()

    /**
     * No active network counts as disconnected.
     */
    private fun isNetworkConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected ?: false

    /**
     * Internal convenience method for fetching the search lists for a gtin from the remote API.
     *
     * @throws SearchListException.RemoteLoadingFailedException when the request fails for whatever reason.
     */
    internal suspend fun fetchRemoteSearchLists(
        gtin: String,
        skuCode: String,
        ignoreExpired: Boolean,
        currentDate: Date
    ): SearchListResult {
        return try {
            // The 500 is milliseconds; on timeout the block yields null and the elvis waits for
            // remoteFetch, the cached lookup the caller assigns right after launching this job.
            withTimeoutOrNull(500) {
                val response = api.getSearchListsForGtin(gtin, skuCode)
                // This exception is caught by the generic handler below and wrapped again, with
                // its message and itself as cause.
                if (!response.isSuccessful) throw SearchListException.RemoteLoadingFailedException(response.errorDescription())
                val filteredAndSortedModels = mapper.mapResponseToModel(response.body()!!)
                    .filterAndSortSearchLists(ignoreExpired, currentDate)
                // Dated now, unlike the cached path, which uses the sync metadata date.
                SearchListResult(Date(), filteredAndSortedModels)
            } ?: remoteFetch!!.await()
        } catch (e: CancellationException) {
            // Rethrown unwrapped so stop() and scope cancellation still end the coroutine; a
            // timeout inside withTimeoutOrNull never gets here because it becomes null.
            throw e
        } catch (e: Exception) {
            // Any other failure, including one from the awaited cached lookup, surfaces as
            // RemoteLoadingFailedException.
            throw SearchListException.RemoteLoadingFailedException(e.message.toString(), e)
        }
    }

    internal suspend fun getCachedSearchLists(
        gtin: String,
        ignoreExpired: Boolean,
        currentDate: Date
    ): SearchListResult {
        // With no matching article, the DAO is queried with empty sku and option codes plus the
        // gtin.
        val cachedSearchListModels = findFirstArticleForGtin(gtin)
            ?.let { firstArticle ->
                buildSearchListModels(firstArticle.skuCode, firstArticle.optionCode, gtin)
            } ?: buildSearchListModels(null, null, gtin)
        // Dated with the last sync retrieval time, or the current time when no sync metadata
        // exists.
        return SearchListResult(
            searchListsDao.getSyncMetaData()?.retrievedOn ?: Date(),
            cachedSearchListModels.filterAndSortSearchLists(ignoreExpired, currentDate)
        )
    }

    /**
     * With ignoreExpired, a list ending exactly at currentDate is kept and one ending a
     * millisecond earlier is dropped; UNKNOWN-type lists are removed either way.
     */
    private fun List<SearchListModel>.filterAndSortSearchLists(ignoreExpired: Boolean, currentDate: Date) =
        filter { if (ignoreExpired) !it.ends.before(currentDate) else true }
            .filter { it.type != SearchListType.UNKNOWN }
            .sortedWith(searchListComparator)

    /**
     * Cancels the in-flight remote and cached work before the base class stops.
     */
    override fun stop() {
        remoteFetch?.cancel()
        launchedFetchJob?.cancel()
        super.stop()
    }

    @Throws(SearchListException::class)
    suspend fun fetchSearchListsForGtin(
        gtin: String,
        skuCode: String,
        ignoreExpired: Boolean,
        currentDate: Date = Date()
    ): SearchListResult {
        return withContext(dispatcher) {
            // Offline calls skip the mutex and never touch the shared fields.
            if (!isNetworkConnected()) {
                getCachedSearchLists(gtin, ignoreExpired, currentDate)
            } else fetchMutex.withLock {
                // fetch from backend
                launchedFetchJob = launch(dispatcher) {
                    result = fetchRemoteSearchLists(gtin, skuCode, ignoreExpired, currentDate)
                }
                // Runs concurrently with the launched job, which reads this field only after its
                // timeout expires.
                remoteFetch = async(dispatcher) {
                    // try retrieving lists from DB to return asap
                    getCachedSearchLists(gtin, ignoreExpired, currentDate)
                }
                // If the child fails, its exception cancels the withContext scope and reaches the
                // caller; withContext also waits for the cached deferred before returning, even
                // when its value is unused.
                launchedFetchJob!!.join()
                result!!
            }
        }
    }

    companion object
}
