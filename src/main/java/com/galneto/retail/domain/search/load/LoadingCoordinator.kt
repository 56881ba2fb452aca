/*
 * Turns the search input into a set of GTINs, waits for the filters built from them to load, and
 * reports progress as LiveData. startLoading launches one coroutine that posts Loading, runs the
 * repository queries picked by the input type, then polls the composite filter. The queries record
 * an image URL as a side effect, and Done carries it, so it is read only after loadGtins returns.
 */
package com.galneto.retail.domain.search.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.RadarType
import com.galneto.retail.domain.search.SearchType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingCoordinator(
    private val input: SearchType,
    private val articleRepository: ArticleRepository,
    private val createFilterFor: (Set<String>) -> CompositeFilter,
    private val waitForFiltersDelayMs: Long = 100,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher) {

    /**
     * Set by whichever query runs; stays null for list inputs or when no article has an image.
     */
    private var imageUrl: String? = null

    private val loadingStatus = MutableLiveData<LoadingStatus>()
    val currentLoadingStatus: LiveData<LoadingStatus>
        get() = loadingStatus

    /**
     * postValue is used because the coroutine runs off the main thread, on Dispatchers.IO by
     * default.
     */
    private fun postLoadingStatus(new: LoadingStatus) = loadingStatus.postValue(new)

    private suspend fun queryByOptionCode(optionCode: String): List<Article> {
        val articles = articleRepository.query(
            ArticleQuery().optionCode(optionCode)
        )

        imageUrl = articles.firstOrNull { it.imageUrl != null }?.imageUrl

        return articles
    }

    private suspend fun queryGtinsByGtin(gtin: String): List<String> {
        val articles = articleRepository.query(ArticleQuery().gtin(gtin))

        imageUrl = articles.firstOrNull { it.imageUrl != null }?.imageUrl

        // Without a SKU no sibling articles can be found, but loadGtins still keeps the input
        // GTIN.
        val skuCode: String = articles.firstNotNullOfOrNull { it.skuCode } ?: return emptyList()

        // Example: GTIN A with SKU S, whose articles carry A and B, yields [A, B].
        return articleRepository.query(ArticleQuery().skuCode(skuCode)).map { it.gtin }
    }

    private suspend fun loadGtins(): Set<String> {
        return when (val type = input) {
            is RadarType.Gtin -> setOf(type.gtin) + queryGtinsByGtin(type.gtin)
            is RadarType.OptionCode -> queryByOptionCode(type.optionCode).map { it.gtin }.toSet()
            is ListType.All, is ListType.Empty -> setOf()
        }
    }

    fun startLoading() {
        launch {
            postLoadingStatus(LoadingStatus.Loading)

            val gtins = loadGtins()

            val filters = createFilterFor(gtins)
            // Poll until the filters have loaded or failed
            while (filters.loadingStatus !is Filter.LoadingState.Loaded) {
                // Any state other than Loaded or Error waits another waitForFiltersDelayMs and
                // checks again.
                if (filters.loadingStatus is Filter.LoadingState.Error) {
                    postLoadingStatus(LoadingStatus.LoadingFiltersFailed)
                    // The failure ends this run: the scope is stopped and Done is never posted.
                    this@LoadingCoordinator.stop()
                    return@launch
                }

                delay(waitForFiltersDelayMs)
            }

            postLoadingStatus(
                LoadingStatus.Done(
                    gtins,
                    imageUrl
                )
            )
        }
    }
}
