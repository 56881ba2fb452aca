/*
 * Drives one refill-suggestion load and reports its progress as a LiveData status. startRefill
 * records the parameters, posts Loading, and then either posts Invalid or asks the session for
 * suggestions. Results that are usable are stored in the repository. For FOR_OPTION the state is
 * posted from the caught exception; for other use cases, success is posted only after the
 * session's filter has finished loading. Failures delete the stored suggestions for the use case.
 * FOR_OPTION then falls back to a single locally built suggestion for the scanned article, while
 * other use cases post NoSuggestions and stop the session.
 */
package refill2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.article6.ArticleQuery
import app.article6.SyncController
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import app.flow3.ScopedWorker
import app.refill.RefillRepository
import app.refill2.RefillSuggestions as RefillSession
import app.refill2.TakeOffSource
import com.galneto.retail.domain.soldedor.SoldeDorException
import com.galneto.retail.domain.refill.RefillException
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import refill3.RefillOption
import refill3.RefillParameters
import refill3.RefillSuggestionIdentifier
import refill3.RefillSuggestions

class RefillPresenter
    constructor(
        private var refillParameters: RefillParameters,
        private val refillRepository: RefillRepository,
        private val session: RefillSession,
        private val randomUUID: () -> String,
        private val articleRepository: SyncController,
        private val currentDate: () -> Date = { Date() },
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ) : ScopedWorker(dispatcher) {
        // Exposed read-only, but the object is a MutableLiveData, and postStatus relies on that
        // cast.
        private val statusLiveData: LiveData<LocationStatus> = MutableLiveData()

        fun getStatusLiveData(): LiveData<LocationStatus> = statusLiveData

        // Called with null when loading succeeded but produced nothing usable, or with the caught
        // exception from fetchRefill. Stored suggestions for the use case are removed before any
        // fallback is tried.
        private suspend fun handleRefillError(exception: RefillException?) {
            val params = refillParameters
            refillRepository.deleteAllRefillSuggestions(params.useCase)

            when (params.useCase) {
                TakeOffSource.FOR_OPTION -> loadArticleForOption(params.gtin, exception)
                else -> postEmptyAndStop()
            }
        }

        private suspend fun loadArticleForOption(
            gtin: String?,
            exception: RefillException?,
        ) {
            // A null gtin posts an empty Identified list and returns without querying articles.
            val articles =
                if (gtin != null) {
                    articleRepository.applyFilter(ArticleQuery.ofGtins(gtin))
                } else {
                    postSuccess(emptyList())
                    return
                }

            // Only the first matching article is used. No match posts NoSuggestions and stops the
            // session. A match without an optionCode throws IllegalArgumentException.
            articles.firstOrNull()?.let {
                val optionCode = requireNotNull(it.optionCode) { "Article must have an optionCode" }
                val params = refillParameters
                val articleResults = buildRefillArticles(optionCode)
                // The built list holds exactly one suggestion with one option, and the use case is
                // FOR_OPTION. So processRefillArticles goes straight to storing it and does not
                // call handleRefillError again.
                processRefillArticles(params, articleResults, exception)
            } ?: run {
                postEmptyAndStop()
            }
        }

        private suspend fun processRefillArticles(
            parameters: RefillParameters,
            articleResults: List<RefillSuggestions>,
            exception: RefillException?,
        ) {
            // For other use cases, all() on an empty list is true. So an empty result counts as
            // "all options empty", just like suggestions that have no options.
            val allOptionsEmpty =
                when (parameters.useCase) {
                    TakeOffSource.FOR_OPTION -> false
                    else ->
                        articleResults.all {
                            it.options.isEmpty()
                        }
                }

            // && binds tighter than ||, so this reads (FROM_SHIPMENTS and empty) or
            // allOptionsEmpty.
            if (parameters.useCase == TakeOffSource.FROM_SHIPMENTS &&
                articleResults.isEmpty() ||
                allOptionsEmpty
            ) {
                handleRefillError(null)
                return
            }

            // Stored suggestions are replaced only when there is something to store.
            if (articleResults.isNotEmpty()) refillRepository.replaceRefillSuggestions(parameters, articleResults)

            val ids = articleResults.map { it.identifier }

            when (parameters.useCase) {
                TakeOffSource.FOR_OPTION -> {
                    // For FOR_OPTION the exception decides the status. For example,
                    // RemoteLoadingFailedException posts Failed for this id, and null posts
                    // Identified with just this id.
                    postErrorState(ids.first(), exception)
                }
                else -> {
                    // Reached only when at least one suggestion has options, so the list is
                    // non-empty here.
                    syncSoldeDor(session.filterBuilder, articleResults)
                }
            }
        }

        private suspend fun syncSoldeDor(
            store: FilterBuilder,
            articleResults: List<RefillSuggestions>,
        ) {
            // Success is posted only after the filter is refreshed and its selections are cleared.
            // The status is never posted before then.
            try {
                // Wait until the reported progress reaches 100.
                store.fetchFacets().first { it == 100 }

                store.refreshCounts()
                store.replaceSelections(emptyMap())
                val ids = articleResults.map { it.identifier }

                postSuccess(ids)
            } catch (e: SoldeDorException) {
                val ids = articleResults.map { it.identifier }
                postStatus(LocationStatus.Failed(ids.first()))
                session.stop()
            }
        }

        private suspend fun fetchRefill() {
            try {
                val articleResults = session.loadSuggestions(refillParameters)
                processRefillArticles(refillParameters, articleResults, null)
            } catch (e: RefillException) {
                // The caught exception is forwarded, so postErrorState can post the matching
                // status.
                handleRefillError(e)
            }
        }

        // Wraps the given ids in Identified; an empty list is posted as-is.
        private fun postSuccess(ids: List<RefillSuggestionIdentifier>) {
            postStatus(LocationStatus.Identified(ids))
        }

        private fun postEmptyAndStop() {
            postStatus(LocationStatus.NoSuggestions)
            session.stop()
        }

        // Builds one suggestion for the given option code, calling randomUUID twice: once for the
        // suggestion id and once for its option. Both location ids must be present in
        // refillParameters, or IllegalArgumentException is thrown.
        fun buildRefillArticles(optionCode: String): List<RefillSuggestions> {
            val refillId = randomUUID.invoke()
            val refillIdentifier =
                RefillSuggestionIdentifier(refillId, null)
            val scannedArticle =
                RefillOption(
                    randomUUID.invoke(),
                    optionCode,
                    0, emptyList<Any>(), false,
                    true, null,
                )

            val fromLocationId =
                requireNotNull(refillParameters.locations?.fromSubLocationID) {
                    "Must have from-location here"
                }
            val toLocationId =
                requireNotNull(refillParameters.locations?.toSubLocationID) {
                    "Must have to-location here"
                }
            return listOf(
                RefillSuggestions(
                    refillIdentifier,
                    "local",
                    0, 0.0, 0,
                    listOf(scannedArticle),
                    fromLocationId,
                    toLocationId,
                    currentDate.invoke(), emptyList<Any>(),
                ),
            )
        }

        /**
         * Loads the suggestions again with the parameters of the last start.
         */
        suspend fun reloadSuggestions() = startRefill()

        suspend fun startRefill(parameters: RefillParameters = refillParameters) {
            // Stored so that reloadSuggestions and the error path later read these same
            // parameters.
            refillParameters = parameters
            postStatus(LocationStatus.Loading)

            when {
                // Missing locations end the run with Invalid and no load is attempted.
                parameters.locations == null -> postStatus(LocationStatus.Invalid)
                else -> fetchRefill()
            }
        }

        private fun postErrorState(
            identifier: RefillSuggestionIdentifier,
            exception: RefillException?,
        ) {
            // Any exception other than the two listed, including null, posts Identified with this
            // single id.
            when (exception) {
                is RefillException.RemoteLoadingFailedException -> {
                    postStatus(LocationStatus.Failed(identifier))
                }
                is RefillException.LoadingFailedEmptyException -> {
                    postStatus(LocationStatus.Loaded(identifier))
                }
                else -> {
                    postStatus(LocationStatus.Identified(listOf(identifier)))
                }
            }
        }

        private fun postStatus(status: LocationStatus) {
            // Statuses are dropped once the worker's scope is no longer active. postValue hands
            // each value to the main thread, so it is safe to call from the worker dispatcher.
            if (isActive) {
                (statusLiveData as MutableLiveData<LocationStatus>).postValue(status)
            }
        }
    }
