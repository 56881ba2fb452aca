/*
 * Each input value starts a lookup: the state turns Loading at once, any earlier lookup is
 * cancelled, and the result is posted as Success with the article's name or code, or as NoResults
 * with the gtin or EPC URI. The view observes only viewState.
 */
package com.galneto.retail.dravavex.widget.article.header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.ArticleRepositoryImpl
import app.tdt.TdtModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import widget.HeaderWidgetInputModel

/**
 * Looks up the article of the header's input. Without a gtin, the gtin comes from the EPC URI.
 */
class ArticleHeaderWidgetViewModel(
    private val articleRepository: ArticleRepositoryImpl,
    private val tdtModule: TdtModule
) : ViewModel() {

    val input = MediatorLiveData<HeaderWidgetInputModel>()

    private val viewStateData = MediatorLiveData<ArticleHeaderWidgetViewState>()
    val viewState: LiveData<ArticleHeaderWidgetViewState> get() = viewStateData

    private var loadJob: Job? = null

    init {
        viewStateData.addSource(input) { load(it) }
    }

    private fun load(model: HeaderWidgetInputModel) {
        viewStateData.value = ArticleHeaderWidgetViewState.Loading
        val gtin = model.gtin ?: tdtModule.epcUriToGtin(model.epcUri)
        // Cancelling keeps a slow earlier lookup from posting over the newer input's result.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Without a gtin, whether given or derived from the URI, the query is skipped and the
            // result is NoResults.
            val article = gtin?.let { articleRepository.applyFilter(ArticleQuery.ofGtins(it)).firstOrNull() }
            viewStateData.postValue(
                if (article == null) ArticleHeaderWidgetViewState.NoResults(gtin ?: model.epcUri)
                else ArticleHeaderWidgetViewState.Success(article.name ?: article.code)
            )
        }
    }
}
