/*
 * Turns an identify input into a sorted list of regional prices for one article. Once initialize
 * has registered articleData as a source, a blank GTIN gives Empty. Otherwise a coroutine finds
 * the first article for the GTIN, loads the articles sharing its SKU code, merges their prices and
 * maps them to display items. The price PriceSelector picks for the store region is marked as
 * reference and sorted first, and the rest follow by country label.
 */
package bratetra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.article6.ArticleQuery
import app.article6.SyncController
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.ArticlePrice
import currency.selectPrice
import identify.IdentifyInput
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pricesmodel.ArticlePriceItem
import pricesmodel.BrateTraWidgetViewState
import app.currency.PriceSelector

class BrateTraViewModel internal constructor(
    private val articleRepository: SyncController,
    private val storeRegionCode: String,
    private val currentLocale: Locale,
    private val localeFactory: (String, String) -> Locale = { language, country ->
        Locale(
            language,
            country
        )
    },
) : BaseViewModel() {

    // Must not be set to null after initialize, because the source observer rejects null with
    // requireNotNull.
    val articleData = MediatorLiveData<IdentifyInput?>()

    val viewState: LiveData<BrateTraWidgetViewState> = MediatorLiveData()

    // Holds the running lookup so that a newer GTIN can cancel it.
    private var loadJob: Job? = null

    // Starts in Loading and only then registers articleData, so changes to articleData have no
    // effect before this call.
    override fun initialize() {
        setViewState(
            BrateTraWidgetViewState.Loading
        )
        observeArticle()
    }

    private fun observeArticle() {
        (viewState as MediatorLiveData<BrateTraWidgetViewState>).addSource(
            articleData
        ) { input ->
            requireNotNull(
                input
            ) {
                "input cannot be null"
            }

            handleArticleData(
                input
            )
        }
    }

    // isReference compares the normalized price, so a price whose type is blank still matches a
    // reference whose type was dropped to null.
    private fun ArticlePrice.toPriceItem(referencePrice: ArticlePrice?): ArticlePriceItem {
        val country = countryName(
            this
        )
        val formatted = formatted(
        )
        return ArticlePriceItem(
            country = country,
            price = formatted,
            isReference = dropBlankType(this) == referencePrice
        )
    }

    // Builds the label from a locale that has only the region set, rendered in currentLocale; for
    // example, region DE in an English locale gives Germany, or Germany (promo) when the type is
    // promo. A blank but non-null type still adds the parentheses.
    private fun countryName(
        price: ArticlePrice
    ): String {
        return if (price.type == null) {
            localeFactory(
                "",
                price.region
            ).getDisplayCountry(
                currentLocale
            )
        } else {
            val countryName = localeFactory(
                "",
                price.region
            ).getDisplayCountry(
                currentLocale
            )
            "$countryName (${price.type})"
        }
    }

    // Gives null-type and blank-type prices one form so the reference comparison treats them
    // alike.
    private fun dropBlankType(price: ArticlePrice): ArticlePrice {
        return if (price.type.isNullOrBlank()) {
            ArticlePrice(
                currency = price.currency,
                region = price.region,
                amount = price.amount,
                type = null,
            )
        } else {
            price
        }
    }

    private fun handleArticleData(input: IdentifyInput) {
        val gtin = input.gtin
        if (gtin.isNullOrBlank()) {
            setViewState(
                BrateTraWidgetViewState.Empty
            )
            return
        }

        loadArticle(
            gtin
        )
    }

    private fun processPrices(articles: List<Article>) {
        // A set drops prices that repeat across articles sharing the SKU code.
        val prices = mutableSetOf<ArticlePrice>(
        )
        articles.forEach {
            prices.addAll(
                it.prices
            )
        }
        val referencePrice = PriceSelector.selectPrice(
            prices,
            storeRegionCode
        )?.let {
            dropBlankType(
                it
            )
        }
        val items = prices
            .map { it.toPriceItem(referencePrice) }
            .sortedWith(
                compareBy(
                    { !it.isReference },
                    { it.country },
                )
            )

        // Checks the merged prices, so an article with no prices shows Empty rather than an empty
        // Loaded list.
        if (prices.isEmpty()) {
            setViewState(BrateTraWidgetViewState.Empty)
        } else {
            setViewState(
                BrateTraWidgetViewState.Loaded(
                    items
                )
            )
        }
    }

    private fun loadArticle(
        gtin: String
    ) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Only the first article matching the GTIN is used.
            val result = articleRepository.applyFilter(
                ArticleQuery().addGtin(
                    gtin
                )
            )
                .firstOrNull()
            if (result == null) {
                setViewState(
                    BrateTraWidgetViewState.Empty
                )
            } else {
                fetchPricesFor(
                    result
                )
            }
        }
    }

    private suspend fun fetchPricesFor(
        article: Article
    ) {
        // Queries by SKU code, so prices from every article returned for that code are merged.
        val prices = articleRepository.applyFilter(
            ArticleQuery(
            ).addSkuCodes(
                article.skuCode
            )
        )

        processPrices(
            prices
        )
    }

    // The exposed LiveData is backed by a MediatorLiveData.
    private fun setViewState(
        state: BrateTraWidgetViewState
    ) {
        (viewState as MediatorLiveData<BrateTraWidgetViewState>).value =
            state
    }
}
