/*
 * Loads an article once both an identify input and a widget configuration have been supplied, then
 * publishes a view state built from it. release sets Loading and launches a coroutine that
 * combines primaryState and secondaryState. Each combined pair is stored in input and drives a
 * repository lookup: by option code first, then by GTIN, otherwise NoResult. A found article goes
 * to article and into a Success state, whose title, visible properties and buttons depend on the
 * stored input and one settings flag. requestArticleImage and emitCloseEvent send one-shot events
 * to the UI.
 */
package app.article3

import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetProperty as ArticleInfoProperty
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import selvolix.ArticleDescriptionFormatter
import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter
import app.resources.StringIds
import app.settings2.SettingsRepository
import app.resources5.StringResources
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.settings.model.Settings
import app.articleinfo.ArticleInfoWidgetInputModel
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState
import identify.IdentifyInput
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ArticleInfoViewModel(
    private val articleRepository: SyncController,
    private val settingsRepository: SettingsRepository,
    private val textProvider: StringResources,
    private val articleFormatter: ArticleFormatter = ArticleFormatter(),
) : BaseViewModel() {

    /**
     * Fed from outside; the combine in startObservingSelection emits nothing until both this and
     * secondaryState hold a value, and after that a change to either one triggers another lookup.
     */
    val primaryState = MediatorLiveData<IdentifyInput>()
    val secondaryState = MediatorLiveData<ArticleInfoWidget>()
    val article: LiveData<Article> = MediatorLiveData()
    val viewState: LiveData<ArticleInfoWidgetViewState> = MediatorLiveData()
    val imageEvent: LiveData<String> = SingleLiveEvent()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Latest combined input, read by every visibility and title helper that buildViewState calls;
     * it stays null until the first combined emission.
     */
    private var input: ArticleInfoWidgetInputModel? = null

    /**
     * Resets the view state to Loading before starting a new collection of the selection inputs.
     */
    override fun release() {
        (viewState as MediatorLiveData<ArticleInfoWidgetViewState>).value = ArticleInfoWidgetViewState.Loading
        // Each call launches another collector in viewModelScope.
        startObservingSelection()
    }

    private fun startObservingSelection() {
        viewModelScope.launch {
            primaryState.asFlow()
                .combine(secondaryState.asFlow()) { identify, widget ->
                    ArticleInfoWidgetInputModel(identify, widget)
                }
                .collect { model ->
                    input = model
                    // input is assigned before this call because the helpers in buildViewState
                    // read it and not the model parameter.
                    loadArticle(model)
                }
        }
    }

    private suspend fun loadArticle(model: ArticleInfoWidgetInputModel) {
        val identify = model.input
        // Option code wins over GTIN, and blank strings count as absent; for example optionCode "
        // " with gtin "123" queries by GTIN, while optionCode "A1" with gtin "123" ignores the
        // GTIN.
        when {
            !identify.optionCode.isNullOrBlank() -> {
                fetchArticlesByQuery(identify.optionCode!!)
            }
            !identify.gtin.isNullOrBlank() -> {
                fetchArticleByCode(identify.gtin!!)
            }
            else -> showEmptyState()
        }
    }

    private suspend fun fetchArticleByCode(code: String) {
        val query = ArticleQuery()
            .addGtins(code)
        val results = articleRepository.applyFilter(query)
        // Only the first match is shown; an empty result list falls through to NoResult.
        val found = results.firstOrNull()
        if (found != null) {
            updateArticle(found)
        } else {
            showEmptyState()
        }
    }

    private suspend fun fetchArticlesByQuery(optionCode: String) {
        val query = ArticleQuery()
            .addOptionCodes(optionCode)
        val results = articleRepository.applyFilter(query)
        if (results.isEmpty()) {
            showEmptyState()
        } else {
            // The whole list is passed on so the code field can describe every match, while
            // article holds only the first.
            updateArticleList(results)
        }
    }

    private fun showEmptyState() {
        (viewState as MutableLiveData<ArticleInfoWidgetViewState>).value = ArticleInfoWidgetViewState.NoResult
    }

    private fun updateArticle(value: Article) {
        (article as MediatorLiveData<Article>).value = value
        buildViewState(listOf(value))
    }

    private fun updateArticleList(value: List<Article>) {
        (article as MediatorLiveData<Article>).value = value.first()
        buildViewState(value)
    }

    private fun buildViewState(articles: List<Article>) {
        // Used for every field that is null or, for size and price, empty.
        val placeholder = textProvider.getString(StringIds.missingValue)

        // The list is never empty here, because both callers pass a non-empty list. The code field
        // falls back from the formatter's result for the whole list to this article's code, then
        // to the placeholder.
        val article = articles.first()
        // Shown only outside read-only mode, in which resolveSizeSet also drops SIZE.
        val sizeDescription = article.sizeDescription
        val price = article.formattedPrice
        val titleId = resolveStatusTitleId()
        val showMoreInfo = hasSelectionLink()
        val showAssignStatus = isAssignStatusVisible()
        val properties = resolveSizeSet()

        (viewState as MutableLiveData<ArticleInfoWidgetViewState>).value = ArticleInfoWidgetViewState.Success(
            title = titleId,
            propertiesToShow = properties,
            showMoreInfoButton = showMoreInfo,
            showAssignStatus = showAssignStatus,
            name = articleFormatter.formatNameAndColorDescription(article, placeholder),
            size = if (!isReadOnlyMode() && sizeDescription.isNotEmpty()) sizeDescription else placeholder,
            code = ArticleDescriptionFormatter.format(articles) ?: article.code ?: placeholder,
            department = article.department ?: placeholder,
            category = article.category ?: placeholder,
            brand = article.brand ?: placeholder,
            price = if (price.isNotEmpty()) price else placeholder,
            season = article.season ?: placeholder,
            optionCode = article.optionCode ?: placeholder,
            skuCode = article.skuCode ?: placeholder,
            color = article.color ?: placeholder,
            refillCategory = article.refillCategory ?: placeholder,
            gender = article.gender ?: placeholder,
            ageGroup = article.ageGroup ?: placeholder,
            style = article.style ?: placeholder,
            fabric = article.fabric ?: placeholder,
            supplier = article.supplier ?: placeholder,
            companyPrefixLength = article.gs1CompanyPrefixLength?.toString() ?: placeholder,
            custom1 = article.customLabelField1 ?: placeholder,
            custom2 = article.customLabelField2 ?: placeholder,
            custom3 = article.customLabelField3 ?: placeholder,
            rfidTaggedMethod = article.rfidTaggedMethod
        )
    }

    private fun resolveSizeSet(): Set<ArticleInfoProperty> {
        // Empty when no input or configuration has arrived yet.
        var value = input?.config?.propertiesToShow ?: setOf()
        if (isReadOnlyMode()) {
            value = value.filter { it != ArticleInfoProperty.SIZE }.toSet()
        }
        return value
    }

    private fun isAssignStatusVisible(): Boolean {
        // All three must hold: a more-info configuration, the assign-status setting being true,
        // and an EPC URI on the identify input.
        return hasSelectionLink() &&
                settingsRepository.getSettingValue(Settings.IsAssignStatusEnabled) as Boolean &&
                input?.input?.epcUri != null
    }

    private fun hasSelectionLink() = input?.config?.moreInfoConfig != null

    private fun resolveStatusTitleId() =
        when {
            isReadOnlyMode() -> StringIds.readOnlyStatusTitle
            input?.input?.hasEpc() == true -> StringIds.epcStatusTitle
            else -> StringIds.defaultStatusTitle
        }

    /**
     * False until an input arrives or when isOptionOnly is null.
     */
    private fun isReadOnlyMode() = input?.input?.isOptionOnly ?: false

    fun requestArticleImage() {
        // Does nothing when no article is loaded or it has no image; otherwise it emits the
        // article's GTIN.
        article.value?.let {
            if (it.hasImage) {
                (imageEvent as SingleLiveEvent<String>).value = it.gtin
            }
        }
    }

    /**
     * One-shot signal carrying no data.
     */
    fun emitCloseEvent() {
        (closeEvent as SingleLiveEvent<Unit>).value = Unit
    }
}
