/*
 * Loads search lists for a GTIN, preferring the remote API and falling back to the local database.
 * getSearchLists checks connectivity first. Offline, it answers from the DAO alone. Online, under
 * one mutex, it starts the remote fetch as a child job and the local load as a parallel deferred,
 * then waits for the remote job. The remote fetch gets 500 ms and awaits the local result on
 * timeout. Both paths go through filterLists, and stop cancels the shared job and deferred before
 * the worker stops.
 */
package app.searchlists

import android.net.ConnectivityManager
import app.article6.ArticleQuery
import app.article6.SyncController
import app.flow3.ScopedWorker
import app.searchlist.SearchListMapper
import app.sort.date.CombinedComparator
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.searchlists.SearchListException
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
import searchlist.SearchListModel
import searchlist.SearchListResult
import searchlist.SearchListType
import searchlist.api.SearchListApi
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao as SearchListDao
import java.util.Date

/**
 * The same dispatcher drives the base worker, withContext, launch and async.
 */
class SearchListRepository2(
    private val api: SearchListApi,
    private val mapper: SearchListMapper,
    private val searchListComparator: CombinedComparator,
    private val articleRepository: SyncController,
    private val searchListsDao: SearchListDao,
    private val connectivityManager: ConnectivityManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ScopedWorker(dispatcher) {

    /**
     * Cancels the pending remote job and local deferred held in the fields before the base worker
     * stops.
     */
    override fun stop() {
        remoteDeferred?.cancel()
        syncJob?.cancel()
        super.stop()
    }

    /**
     * Local load started alongside the remote fetch; fetchRemoteLists awaits it only when the API
     * call times out.
     */
    private var remoteDeferred: Deferred<SearchListResult>? = null

    /**
     * Written by the sync job and read by getSearchLists after join.
     */
    private var remoteResult: SearchListResult? = null

    suspend fun getSearchLists(
        gtin: String,
        storeId: String,
        forceRefresh: Boolean,
        date: Date = Date()
    ): SearchListResult = withContext(dispatcher) {
        if (!isNetworkAvailable()) {
            return@withContext loadLocalLists(gtin, forceRefresh, date)
        }

        // The mutex serializes lookups because syncJob, remoteDeferred and remoteResult are shared
        // fields that each call overwrites.
        lookupMutex.withLock {
            syncJob = launch(dispatcher) {
                remoteResult = fetchRemoteLists(gtin, storeId, forceRefresh, date)
            }

            // Assigned right after the launch; fetchRemoteLists reads it only once its 500 ms
            // timeout has passed.
            remoteDeferred = async(dispatcher) {
                loadLocalLists(gtin, forceRefresh, date)
            }

            // join waits for the remote job, which may itself await the local deferred;
            // remoteResult is set once that job completes normally.
            syncJob!!.join()
            remoteResult!!
        }
    }

    private suspend fun findArticleByCode(gtin: String): Article? {
        val filter = ArticleQuery().addGtins(gtin)
        val result = articleRepository.applyFilter(filter)
        // Only the first matching article is used; no match gives null.
        return result.firstOrNull()
    }

    private fun queryLocalLists(
        skuCode: String?,
        optionCode: String?,
        gtin: String?
    ): List<SearchListModel> {
        // Missing codes are passed as empty strings rather than null.
        val searchListDbModels = searchListsDao.findSearchListsBy(
            skuCode = skuCode ?: "",
            optionCode = optionCode ?: "",
            gtin = gtin ?: "",
        )
        val searchListModels = mutableListOf<SearchListModel>()
        // Each list row costs a second DAO call for its items; a null query result yields an empty
        // list.
        searchListDbModels?.forEach { searchListDbModel ->
            searchListsDao.getSearchListItemsById(searchListDbModel.id).let {
                val model = mapper.toSearchListDomain(searchListDbModel, it)
                searchListModels.add(model)
            }
        }
        return searchListModels
    }

    private fun isNetworkAvailable(): Boolean {
        val activeNetwork = connectivityManager.activeNetworkInfo
        // The network counts as available only when an active network exists and reports
        // connected.
        return activeNetwork != null && activeNetwork.isConnected
    }

    private suspend fun fetchRemoteLists(
        gtin: String,
        storeId: String,
        forceRefresh: Boolean,
        date: Date,
    ): SearchListResult {
        try {
            // Only a timeout yields null here; an unsuccessful response throws instead.
            val searchLists = withTimeoutOrNull(timeMillis = 500) {
                val response = api.findByGtin(gtin = gtin, locationId = storeId)
                if (response.isSuccessful) {
                    val data = response.body()!!
                    val searchListModels = mapper.mapSearchLists(data)
                    val filteredListModels =
                        filterLists(searchListModels, forceRefresh, date)
                    // Remote results are stamped with the current time as their retrieval date.
                    return@withTimeoutOrNull SearchListResult(
                        Date(),
                        filteredListModels
                    )
                }
                throw SearchListException.RemoteLoadingFailedException(response.errorDescription())
            }
            if (searchLists != null) {
                return searchLists
            }
            // Remote call timed out: fall back to the locally loaded lists
            return remoteDeferred!!.await()
        } catch (e: Exception) {
            // Every failure, including the exception thrown for an unsuccessful response, is
            // rewrapped with its message.
            throw SearchListException.RemoteLoadingFailedException(e.message.toString(), e)
        }
    }

    private suspend fun loadLocalLists(
        gtin: String,
        forceRefresh: Boolean,
        date: Date
    ): SearchListResult {
        val article = findArticleByCode(gtin)
        // A matching article adds its SKU and option codes to the query; without one only the GTIN
        // is used.
        val localSearchListModels = article?.let {
            queryLocalLists(
                skuCode = it.skuCode,
                optionCode = it.optionCode,
                gtin = gtin
            )
        } ?: queryLocalLists(
            skuCode = null,
            optionCode = null,
            gtin = gtin ?: "",
        )
        // The date comes from the stored sync metadata, falling back to now when none exists.
        val retrievedOn = searchListsDao.getSyncMetaData()?.retrievedOn
        val filteredListModels =
            filterLists(localSearchListModels, forceRefresh, date)
        return SearchListResult(retrievedOn ?: Date(), filteredListModels)
    }

    /**
     * Job running fetchRemoteLists for the current lookup; stop cancels it.
     */
    private var syncJob: Job? = null

    private val lookupMutex = Mutex()

    /**
     * The date filter applies only with forceRefresh: for a date of today, a list ending yesterday
     * is dropped and one ending tomorrow kept, while without forceRefresh both stay. Lists of type
     * UNKNOWN are always removed, then the comparator orders the rest.
     */
    private fun filterLists(
        searchLists: List<SearchListModel>,
        forceRefresh: Boolean,
        date: Date
    ): List<SearchListModel> =
        searchLists
            .filter { !forceRefresh || !it.ends.before(date) }
            .filter { it.type != SearchListType.UNKNOWN }
            .sortedWith(searchListComparator)

    companion object {

    }
}
