/*
 * Turns the GTIN from an identify input into a list of regional prices for a widget. After start,
 * viewState shows Loading and follows the input LiveData. A non-blank GTIN triggers a repository
 * lookup, and the first match's SKU code triggers a second lookup. The prices of every article
 * returned are then deduplicated, ranked and posted. A blank GTIN, no match or no prices post
 * NoResults.
 */
package com.galneto.retail.dravavex.widget.article.prices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import com.galneto.dravavex.utils.BestPricePicker
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.ArticlePrice
import com.galneto.retail.domain.article.model.bestPrice
import identify.IdentifyInput
import com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState
import com.galneto.retail.dravavex.widget.article.prices.model.PriceItem

import java.util.Locale

import kotlin.comparisons.compareBy

import kotlinx.coroutines.launch

class BrateTraWidgetViewModel(
    private val articleRepository: ArticleRepository,
    private val storeRegionCode: String,
    private val currentLocale: Locale,
    private val localeFactory: (language: String, country: String) -> Locale = { language, country ->
        Locale(language, country)
    },
) : StartableViewModel() {
    val input = MediatorLiveData<IdentifyInput>()
    val viewState: LiveData<BrateTraWidgetViewState> = MediatorLiveData()

    // Input changes are seen only after start runs, because start is what registers input as a
    // source of viewState.
    override fun start() {
        postViewState(BrateTraWidgetViewState.Loading)
        observeInput()
    }

    private fun observeInput() {
        (viewState as MediatorLiveData<BrateTraWidgetViewState>).addSource(input) { identifyInput ->
            if (identifyInput != null) {
                onIdentifyInput(identifyInput)
            } else {
                // A null value on input throws instead of posting a state.
                throw IllegalArgumentException("input cannot be null")
            }
        }
    }

    private fun onIdentifyInput(input: IdentifyInput) {
        if (input.gtin.isNullOrBlank()) {
            postViewState(BrateTraWidgetViewState.NoResults)
        } else {
            queryByGtin(gtin = input.gtin)
        }
    }

    private fun queryByGtin(gtin: String) {
        viewModelScope.launch {
            val results = articleRepository.query(ArticleQuery().gtin(gtin))
            // Only the first article matching the GTIN is used; any others are ignored.
            val firstResult = results.firstOrNull()
            if (firstResult == null) {
                postViewState(BrateTraWidgetViewState.NoResults)
            } else {
                loadPrices(firstResult)
            }
        }
    }

    private suspend fun loadPrices(article: Article) {
        // skuCode must be non-null, or the !! throws inside the launched coroutine.
        val articles = articleRepository.query(ArticleQuery().skuCode(article.skuCode!!))
        onArticlesLoaded(articles)
    }

    private fun onArticlesLoaded(articles: List<Article>) {
        // Convert to a set to remove duplicate BrateTra
        val prices = articles.flatMap { it.prices }.map { it.normalizeBlankType() }.toSet()
        val bestPrice = BestPricePicker
            .bestPrice(prices, storeRegionCode)
            ?.normalizeBlankType()
        // Primary items come first, because false from !isPrimary sorts before true; ties are then
        // ordered by region name.
        val priceItems = prices
            .map { createPriceItem(it, bestPrice) }
            .sortedWith(
                compareBy<PriceItem>(
                    { !it.isPrimary },
                    { it.regionName },
                ),
            )
        // Articles that carry no prices end in NoResults, even when the lookup found them.
        if (prices.isEmpty()) {
            postViewState(BrateTraWidgetViewState.NoResults)
        } else {
            postViewState(BrateTraWidgetViewState.Success(priceItems))
        }
    }

    // Returns a copy without a type when the type is blank.
    private fun ArticlePrice.normalizeBlankType(): ArticlePrice {
        return if (type.isNullOrBlank()) {
            ArticlePrice(currency, region, amount, type = null)
        } else {
            this
        }
    }

    // Every price equal to bestPrice is marked primary; a null bestPrice marks none.
    private fun createPriceItem(
        price: ArticlePrice,
        bestPrice: ArticlePrice?,
    ) = PriceItem(
        regionName = getRegionDisplayName(price),
        formattedPrice = price.formatted(),
        isPrimary = price == bestPrice,
    )

    // The region is treated as a country code with an empty language and named in currentLocale.
    // For example, region "DE" in an English locale gives "Germany", and with type "sale" it gives
    // "Germany (sale)".
    private fun getRegionDisplayName(price: ArticlePrice): String {
        return if (price.type == null) {
            localeFactory("", price.region).getDisplayCountry(currentLocale)
        } else {
            "${localeFactory("", price.region).getDisplayCountry(currentLocale)} (${price.type})"
        }
    }

    // postValue lets the coroutine post from any thread; quick successive posts may be merged, so
    // only the last is delivered.
    private fun postViewState(state: BrateTraWidgetViewState) {
        (viewState as MediatorLiveData<BrateTraWidgetViewState>).postValue(state)
    }
}
