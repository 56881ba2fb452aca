/*
 * Loads search lists for a GTIN and exposes the result as a view state, with item taps forwarded
 * as one-shot events. Each value written to gtin cancels any load still running, posts Loading,
 * then fetches search lists for the current site. An empty list gives NoResults. Otherwise the
 * first article matching the GTIN is looked up and the mapper builds a Success state. A
 * SearchListException becomes an Error state, and the repositories are stopped when the ViewModel
 * is cleared.
 */
package com.galneto.retail.dravavex.widget.prepare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.searchlists.repository.SearchListsForGtinRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.widget.prepare.mapper.PrepareWidgetViewModelMapper
import com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PrepareWidgetViewModel(
    private val searchListsForGtinRepository: SearchListsForGtinRepository,
    private val articleRepository: ArticleRepository,
    private val siteRepository: SiteRepository,
    private val mapper: PrepareWidgetViewModelMapper
) : ViewModel() {

    /**
     * Writing a value here starts a new load.
     */
    val gtin = MediatorLiveData<String>()

    private val mutableViewState = MediatorLiveData<PrepareWidgetViewState>()
    private var loadJob: Job? = null
    val viewState: LiveData<PrepareWidgetViewState> get() = mutableViewState

    private val listItemTapped = SingleLiveEvent<String>()
    val onListItemTappedEvent: LiveData<String> get() = listItemTapped

    init {
        // Loading is shown before any gtin is set.
        mutableViewState.postValue(PrepareWidgetViewState.Loading)
        mutableViewState.addSource(this.gtin) { gtin ->
            loadJob?.cancel()
            // The job is kept so that the next gtin can cancel this one instead of letting it
            // finish.
            loadJob = viewModelScope.launch {
                mutableViewState.postValue(PrepareWidgetViewState.Loading)
                loadResults(gtin)
            }
        }
    }

    private suspend fun findFirstArticle(gtin: String): Article? {
        val query = ArticleQuery().gtin(gtin)
        return articleRepository.query(query).firstOrNull()
    }

    private suspend fun loadResults(gtin: String) {
        // This call sits outside the try, so only a SearchListException thrown inside it becomes
        // an Error state.
        val currentSiteId = siteRepository.getCurrentSite().id
        try {
            val listResult = searchListsForGtinRepository.fetchSearchListsForGtin(gtin, currentSiteId, true)
            if (listResult.searchListModels.isEmpty()) {
                mutableViewState.postValue(PrepareWidgetViewState.NoResults)
            } else {
                // The lookup runs only when lists exist, and a null article is passed to the
                // mapper as it is.
                val article = findFirstArticle(gtin)
                val viewState = mapper.mapListResultToUIModel(listResult, article)
                mutableViewState.postValue(PrepareWidgetViewState.Success(viewState))
            }
        } catch (ex: SearchListException) {
            mutableViewState.postValue(PrepareWidgetViewState.Error(ex))
        }
    }

    override fun onCleared() {
        searchListsForGtinRepository.stop()
        siteRepository.stop()
        super.onCleared()
    }

    fun onListItemTapped(prepareTaskId: String) = listItemTapped.postValue(prepareTaskId)
}
