package tallanix

import app.article5.ArticleListState
import app.article5.ArticleListState.Empty.INSTANCE as Empty
import app.article5.ArticleListState.Loading.INSTANCE as Loading
import app.article5.ArticleListState.Success
import app.article5.ArticleQuantity
import app.article5.QuantityInfo
import app.article6.ArticleQuery
import app.article6.SyncController
import app.gtin2.GtinQuantity
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.ResourceIds2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.availability.AvailabilityException
import com.galneto.retail.domain.availability.AvailabilityRepository
import identify.IdentifyInput
import io.Logger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class TallaNixViewModel(
    private val articleRepository: SyncController,
    private val availabilityRepository: AvailabilityRepository
) : BaseViewModel() {

    private lateinit var inputModel: TallaNixInputModel

    /**
     * LiveData from which the current [AvailabilityInputModel] can be observed
     */
    val articleLiveData = MediatorLiveData<AvailabilityInputModel>()

    /**
     * Live data from which the current [IdentifyInput] can be observed
     */
    val identifyInputLiveData = MediatorLiveData<IdentifyInput>()

    /**
     * LiveData representing the current list with articles. Clients can
     * observe this livedata to respond to changes in the list ([ArticleListState])
     */
    val viewStateLiveData: LiveData<ArticleListState> = MediatorLiveData()

    /**
     * LiveData representing a single shot event whenever a GTIN has been selected.
     */
    val selectGtinLiveData: LiveData<String> = SingleLiveEvent()

    /**
     * LiveData representing a single shot event whenever a GTIN has been selected
     * while auto select is enabled
     */
    val autoSelectGtinLiveData: LiveData<String> = SingleLiveEvent()

    /**
     * Responsible for fetching any articles relevant for display from the
     * info that is supplied. An empty state is posted if there is no
     * relevant article info supplied.
     */
    private suspend fun loadSizesForInput(input: TallaNixInputModel) {
        val inputInfo = input.identifyInput
        when {
            // An option code takes precedence over a GTIN, and a blank value counts as absent.
            !inputInfo.optionCode.isNullOrBlank() -> loadSizesByOptionCode(inputInfo.optionCode)
            !inputInfo.gtin.isNullOrBlank() -> loadSizesByGtin(inputInfo.gtin)
            else -> postViewState(Empty)
        }
    }

    /**
     * Fetches sizes using a GTIN. Loads the list of matching articles,
     * and then attempts to obtain quantity information from the remote
     * service (which only happens if availability is enabled)
     */
    private suspend fun loadSizesByGtin(gtin: String) {
        // First load articles with GTIN
        val articles = fetchArticlesByGtin(
                articleRepository, gtin).await()

        // Group the filtered articles by SKU
        val sizes = groupArticlesBySku(filterArticles(articles, gtin)).values.toList()

        // Next, try to show what we have immediately,
        // if we have anything
        if (articles.isNotEmpty()) {
            // This is an early display without quantities, shown while the remote call runs. If
            // filtering removed every article, this posts Empty even though articles were found.
            publishSizes(sizes, false)
        }

        // Now, attempt to fetch remote quantities
        val stock = fetchStockForGtin(gtin)

        // Once results are in - show the state, based on the
        // filtered articles that matched in the first step
        if (articles.isNotEmpty()) {
            buildAndPublishSizes(filterArticles(articles, gtin), stock)
        } else {
            publishSizes(
                emptyList())
        }
    }

    /**
     * Fetches sizes using an option code. Loads the list of matching articles,
     * and then attempts to obtain quantity information from the remote
     * service (which only happens if availability is enabled)
     */
    private suspend fun loadSizesByOptionCode(optionCode: String) {
        // Load all articles matching the option code
        val articles = fetchArticlesByOptionCode(
                articleRepository, optionCode).await()

        // Find the current barcode for the article, to
        // be able to match it against GTINs to request
        // stock on, when required
        val currentBarcode = articles
                .firstOrNull { optionCode == it.optionCode }?.gtin

        // Fetch stock, if required
        val stock = fetchStockForGtin(currentBarcode)

        // Finally, publish the state
        if (articles.isNotEmpty()) {
            buildAndPublishSizes(filterArticles(articles, null), stock)
        } else {
            publishSizes(
                emptyList())
        }
    }

    /**
     * Fetches articles matching [gtin] through the [SyncController]. Also
     * retrieves option articles (if present through the 'optionCode' field) to make sure
     * all sizes are retrieved
     */
    private fun fetchArticlesByGtin(syncController: SyncController, gtin: String): Deferred<List<Article>> {
        return viewModelScope.async {
            // Only the first GTIN match is used, and the result is every article of its option
            // code. A matching article without an option code yields an empty list, so the GTIN
            // path then posts Empty.
            val article = syncController.applyFilter(ArticleQuery.ofGtins(gtin)).firstOrNull()
            if (article != null) {
                val optionArticles = article.optionCode?.let {
                    syncController.applyFilter(ArticleQuery.ofOptionCodes(it))
                }
                return@async optionArticles ?: emptyList()
            } else {
                return@async emptyList()
            }
        }
    }

    /**
     * Fetches all articles with the given [optionCode] through the [SyncController]
     */
    private fun fetchArticlesByOptionCode(syncController: SyncController, optionCode: String): Deferred<List<Article>> {
        return viewModelScope.async {
            return@async syncController.applyFilter(ArticleQuery.ofOptionCodes(optionCode))
        }
    }

    private fun observeSelections() {
        viewModelScope.launch {
             // combine emits only after both LiveData sources have a value. After that, every
             // change to either one reloads with the latest pair, and collect handles them one at
             // a time.
             identifyInputLiveData.asFlow().combine(articleLiveData.asFlow()) { input, article ->
                 TallaNixInputModel(input, article)
             }.collect {
                 // inputModel must be assigned before loading, because publishSizes,
                 // filterArticles, fetchStockForGtin and resolveHeaderResId all read it, and the
                 // lateinit property throws if it is read before the first assignment.
                 inputModel = it
                 loadSizesForInput(inputModel)
             }
        }
    }

    private fun publishSizes(
        articles: List<ArticleQuantity>,
        hasFetchedAvailability: Boolean = inputModel.availability.isAvailabilityEnabled
    ) {
        if (articles.isEmpty()) {
            postViewState(Empty)
        } else {
            postViewState(Success(
                    resolveHeaderResId(),
                    articles,
                    hasFetchedAvailability))
        }
    }

    private fun postViewState(articleListState: ArticleListState) {
        (viewStateLiveData as MutableLiveData<ArticleListState>).value = articleListState
    }

    private fun buildAndPublishSizes(articles: List<Article>, stock: Map<String, GtinQuantity>) {
        // An empty stock map covers three cases: availability disabled, a blank GTIN, or a fetch
        // that failed or returned nothing. In the enabled cases, the list is still published as
        // having fetched availability.
        if (stock.isEmpty()) {
            // We haven't fetched remote info for GTINS, only
            // the local data may be present
            val data = groupArticlesBySku(articles)
            publishSizes(data.values.toList(),
                hasFetchedAvailability = inputModel.availability.isAvailabilityEnabled)
        } else if (!inputModel.availability.isAvailabilityEnabled) {
            // We have only loaded local info so far
            val data = groupArticlesBySku(articles)
            publishSizes(data.values.toList(),
                hasFetchedAvailability = false)
        } else {
            // We have additional local and remote information.
            // First, display the articles without quantities
            publishSizes(articles.map { ArticleQuantity(it, QuantityInfo()) }, false)

            // Next, fill in and display the stock quantities
            val data = groupArticlesByGtin(articles = articles, availableStock = stock)
            publishSizes(data.values.toList(),
                    hasFetchedAvailability = true)
        }
    }


    /**
     * The first article per key wins. An article with a null skuCode is keyed by its GTIN. For
     * example, two articles with SKU "A" give one entry that holds the first of them.
     */
    private fun groupArticlesBySku(articles: List<Article>): Map<String, ArticleQuantity> {
        return mutableMapOf<String, ArticleQuantity>().apply {
            articles.forEach {
                val key = it.skuCode ?: it.gtin
                if (this[key] == null) {
                    this[key] = ArticleQuantity(it, QuantityInfo())
                }
            }
        }
    }

    private suspend fun fetchStockForGtin(gtin: String?):  Map<String, GtinQuantity> {
        // No remote call is made in these cases, and the result is an empty map.
        if (gtin.isNullOrBlank() || !inputModel.availability.isAvailabilityEnabled) {
            return hashMapOf()
        }

        return fetchAvailability(gtin).await()
    }

    /**
     * Fetches availability information for a [gtin]. Results will always be
     * returned (either an empty map or an actual map with results)
     */
    private fun fetchAvailability(gtin: String): Deferred<Map<String, GtinQuantity>> {
        return viewModelScope.async {
            try {
                val result = availabilityRepository.
                        loadGroupedAvailability(gtin, computeMaxQuantity())
                // If several results share a GTIN, the last one is kept.
                result.associateBy { it.gtin }
            } catch (ex: AvailabilityException) {
                Logger.error("Loading availability for $gtin failed", ex)
                emptyMap()
            }
        }
    }

    /**
     * A convenience method to retrieve a quantity to be used for the call
     * to [AvailabilityRepository.loadGroupedAvailability]. If [AvailabilityInputModel.isAutoSelectEnabled]
     * is set then [AVAILABILITY_MAX] is returned, otherwise zero is returned.
     */
    private fun computeMaxQuantity() =
            if (inputModel.availability.isAutoSelectEnabled) AVAILABILITY_MAX else 0

    private fun resolveHeaderResId(): Int {
        // The order matters: availability-enabled wins over option-only input.
        return if (inputModel.availability.isAvailabilityEnabled) {
            ResourceIds2.sizeAvailableForLocation
        } else if (inputModel.identifyInput.isOptionOnly) {
            ResourceIds2.noSizeAvailable
        } else {
            ResourceIds2.sizesTitle
        }
    }

    private fun filterArticles(articles: List<Article>, sourceGtin: String?): List<Article> {
        return if (inputModel.identifyInput.isOptionOnly && sourceGtin == null) {
            // Show all data
            articles
        } else {
            if (!inputModel.availability.isAvailabilityEnabled) {
                // Filter on size description
                val currentArticle = articles.firstOrNull { it.gtin == sourceGtin }
                if (currentArticle != null) {
                    val sizeDescription = currentArticle.sizeDescription
                    // This removes every article with the source's size description, including the
                    // source itself, so only the other sizes remain.
                    articles.filter { it.sizeDescription != sizeDescription }
                } else {
                    // Filter on source GTIN (edge case)
                    articles.filter { it.gtin != sourceGtin }
                }
            } else {
                articles
            }
        }
    }

    override fun release() {
        // Loading stays visible until the first combined input arrives and a load finishes.
        postViewState(Loading)
        observeSelections()
    }

    /**
     * The result is keyed by SKU (falling back to the GTIN), not by GTIN. Each article's stock
     * entry is passed to addQuantity on its SKU's shared entry. For example, SKU "A" with g1 (2
     * local, 3 remote) and g2 (1, 0) yields one entry with two addQuantity calls.
     */
    fun groupArticlesByGtin(articles: List<Article>, availableStock: Map<String, GtinQuantity>): Map<String, ArticleQuantity> {
        val output = mutableMapOf<String, ArticleQuantity>()
        articles.forEach { article ->
            val key = article.skuCode ?: article.gtin
            val data = output.getOrPut(key) {
                ArticleQuantity(article, QuantityInfo())
            }
            availableStock[article.gtin]?.apply {
                data.quantityInfo.addQuantity(localQuantity, remoteQuantity)
            }
        }
        return output
    }

    fun onSizeSelected(article: Article) {
        // With auto select on, the event fires even for the GTIN that is already identified.
        if (inputModel.availability.isAutoSelectEnabled) {
            // Auto select is enabled
            (autoSelectGtinLiveData as SingleLiveEvent<String>).value = article.gtin
        } else {
            // Selecting the size that is already identified by GTIN emits nothing.
            if (inputModel.identifyInput.gtin != article.gtin) {
                (selectGtinLiveData as SingleLiveEvent<String>).value = article.gtin
            }
        }
    }

    companion object {
        /**
         * The maximum quantity supplied to [AvailabilityRepository] when auto select is enabled
         */
        private const val AVAILABILITY_MAX = 50000
    }
}
