/*
 * Turns identify inputs into newline-joined barcode and GTIN lists for an article widget, along
 * with a Loading, Success or NoResults state. An input on barcodeInput is routed by GTIN or option
 * code, and a coroutine queries the SyncController. publishArticles then formats the result into
 * barcodeGtins and widgetState. Each new input cancels the previous job, so only the latest fetch
 * can publish. Inputs are routed only after release() has registered barcodeInput as a source of
 * barcodeGtins.
 */
package app.barcodes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lifecycle.BaseViewModel
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.widget.article.barcodes.model.ArticleBarcodesWidgetViewState
import com.galneto.retail.dravavex.widget.article.barcodes.model.BarcodeGtinUIModel
import identify.IdentifyInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel for the article barcodes widget. Inputs posted to [barcodeInput]
 * are resolved to articles and the formatted barcode and GTIN lists appear in
 * [barcodeGtins]. The widget state is reported through [widgetState].
 */
class BarcodeWidgetViewModel(
    private val articleRepository: SyncController
) : BaseViewModel() {

    /** Holds incoming identify inputs. */
    val barcodeInput = MediatorLiveData<IdentifyInput?>()

    /** The formatted barcode and GTIN lists populated after a resolve. */
    val barcodeGtins: LiveData<BarcodeGtinUIModel> = MediatorLiveData()

    /** Current state of the widget. */
    val widgetState: LiveData<ArticleBarcodesWidgetViewState> =
        MutableLiveData(ArticleBarcodesWidgetViewState.Loading)

    /**
     * The most recent fetch coroutine, kept so that the next input can cancel it.
     */
    private var fetchJob: Job? = null

    /**
     * Looks up articles by GTIN, then passes them to fetchArticlesBySku for a second lookup by SKU
     * instead of publishing them directly.
     */
    private fun launchFetchByBarcode(barcode: String) {
        fetchJob = viewModelScope.launch {
            val query = ArticleQuery().addGtins(barcode)
            val list = articleRepository.applyFilter(query)

            fetchArticlesBySku(list)
        }
    }

    /**
     * Option codes are matched in a single query, and the result is published as is, without the
     * SKU widening used for GTINs.
     */
    private fun launchFetchBySku(sku: String) {
        fetchJob = viewModelScope.launch {
            val query = ArticleQuery().addOptionCodes(sku)
            articleRepository.applyFilter(query).also {
                publishArticles(it)
            }
        }
    }

    /**
     * Widens a GTIN hit to the articles returned for the first hit's SKU code. An empty hit list,
     * or a missing or empty SKU code, ends in NoResults without a second query.
     */
    private suspend fun fetchArticlesBySku(
        articleList: List<Article>
    ) {
        if (articleList.isEmpty()) {
            postEmptyState()
            return
        }

        val article = articleList.first()
        val skuCode = article.skuCode ?: ""
        if (skuCode.isNullOrEmpty()) {
            postEmptyState()
            return
        }

        val query = ArticleQuery().addSkuCodes(skuCode)
        val fetchedArticles = articleRepository.applyFilter(query)

        // Transform into gtin list.
        publishArticles(fetchedArticles)
    }

    /**
     * Both lists are insertion-ordered sets, so a repeated value appears once. A size suffix is
     * added only when more than one article feeds a list: two articles with GTINs 111 and 222 and
     * sizes M and L give "111 (M)\n222 (L)", while a single article gives "111". Barcodes count
     * only articles that have any, so the two lists can differ in whether they carry suffixes.
     */
    private fun publishArticles(
        articles: List<Article>
    ) {
        val barcodes = mutableSetOf<String>()
        val gtins = mutableSetOf<String>()

        val articlesWithBarcodes = articles.filter {
            it.barcodes.isNotEmpty()
        }
        articlesWithBarcodes.forEach { article ->
            val sizeSuffix = " (${article.sizeDescription})"
            article.barcodes.map { barcode ->
                val value = if (articlesWithBarcodes.size > 1) "${barcode.value}$sizeSuffix" else barcode.value
                barcodes.add(value)
            }
        }
        articles.forEach { article ->
            val sizeSuffix = " (${article.sizeDescription})"
            val value = if (articles.size > 1) "${article.gtin}$sizeSuffix" else article.gtin
            gtins.add(value)
        }

        val model = BarcodeGtinUIModel(
            barcodes = joinGtins(barcodes),
            gtins = joinGtins(gtins)
        )
        // The widget state is decided from the joined strings before the model is posted.
        publishGtinModel(model)
        (barcodeGtins as MediatorLiveData<BarcodeGtinUIModel>).value = model
    }

    /**
     * MediatorLiveData forwards source changes only while barcodeGtins has an active observer, and
     * a null input throws IllegalArgumentException.
     */
    private fun observeBarcodeInput() {
        (barcodeGtins as MediatorLiveData<BarcodeGtinUIModel>).addSource(barcodeInput) { input ->
            requireNotNull(input) { "input cannot be null" }
            routeBarcodeInput(input)
        }
    }

    private fun routeBarcodeInput(input: IdentifyInput) {
        // Cancelling first keeps an earlier, slower lookup from publishing over the result for
        // this input.
        fetchJob?.cancel()
        val barcode = input.gtin
        // A GTIN takes precedence over an option code, and if both are blank the widget shows
        // NoResults.
        if (!barcode.isNullOrBlank()) {
            launchFetchByBarcode(barcode)
        } else if (!input.optionCode.isNullOrBlank()) {
            launchFetchBySku(input.optionCode)
        } else {
            postEmptyState()
        }
    }

    private fun publishGtinModel(model: BarcodeGtinUIModel) {
        // Joining an empty set gives "", so having no results leads to NoResults.
        if (model.barcodes.isNullOrEmpty() && model.gtins.isNullOrEmpty()) {
            postEmptyState()
        } else {
            (widgetState as MutableLiveData<ArticleBarcodesWidgetViewState>).value =
                ArticleBarcodesWidgetViewState.Success
        }
    }

    private fun postEmptyState() {
        (widgetState as MutableLiveData<ArticleBarcodesWidgetViewState>).value =
            ArticleBarcodesWidgetViewState.NoResults
    }

    override fun release() {
        observeBarcodeInput()
    }

    /** Joins the given strings into a newline-separated list. */
    fun joinGtins(set: Set<String?>): String {
        return set.joinToString("\n")
    }

    companion object
}
