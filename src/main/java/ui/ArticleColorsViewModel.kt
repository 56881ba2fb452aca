/*
 * Turns a selection input into a list of sibling colors for the selected article, published as
 * view states, and emits a one-shot event when a color's option code is chosen. release() must run
 * first: it posts Ready and starts observing selectionInput. Each input cancels the running lookup
 * and starts a new one. The lookup first finds the article by gtin or option code, then finds all
 * articles with that article's name. buildColorItems then filters and sorts them into an Items or
 * Empty state.
 */
package ui

import model.ArticleColorsWidgetViewState
import model.ColorItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.model.Article
import identify.IdentifyInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArticleColorsViewModel(private val articleRepository: SyncController) : BaseViewModel() {

    val selectionInput: MediatorLiveData<IdentifyInput> = MediatorLiveData()
    val viewStateLiveData: LiveData<ArticleColorsWidgetViewState> = MediatorLiveData()
    val optionCodeEvent: LiveData<String> = SingleLiveEvent()

    /**
     * Holds only the latest lookup, so a new selection can cancel it before starting another.
     */
    private var loadJob: Job? = null

    private fun loadByName(name: String) {
        postState(ArticleColorsWidgetViewState.CountStateReady)
        // viewModelScope runs on the main thread, so postState, which sets the LiveData value
        // directly, is allowed inside this coroutine.
        loadJob = viewModelScope.launch {
            val articles = articleRepository.applyFilter(ArticleQuery().addGtins(name))
            val articleColor = articles.firstOrNull()
            // When no article matches, the lookup ends with the Empty state instead of staying in
            // Ready.
            if (articleColor == null) {
                postState(ArticleColorsWidgetViewState.CountStateEmpty)
            } else {
                fetchColorsForArticle(articleColor)
            }
        }
    }

    private fun loadByCode(code: String) {
        postState(ArticleColorsWidgetViewState.CountStateReady)
        loadJob = viewModelScope.launch {
            val articles = articleRepository.applyFilter(ArticleQuery().addOptionCodes(code))
            val articleColor = articles.firstOrNull()
            if (articleColor == null) {
                postState(ArticleColorsWidgetViewState.CountStateEmpty)
            } else {
                fetchColorsForArticle(articleColor)
            }
        }
    }

    // Looks up all articles sharing this article's name and lists their other colors.
    private suspend fun fetchColorsForArticle(article: Article) {
        val articles = articleRepository.applyFilter(
            ArticleQuery().apply { addNames(article.name!!) }
        )
        buildColorItems(articles, article.color.orEmpty())
    }

    /**
     * Keys by color, so duplicates keep their first position but take the option code of the last
     * article. For example, with Red/A1, Blue/B1 and Red/A2 and Blue selected, only Red maps to
     * A2. Articles missing a color or an option code are dropped.
     */
    private fun buildColorItems(articles: List<Article>, selectedColor: String) {
        val colors = LinkedHashMap<String, ColorItem>()
        articles.forEach {
            val color = it.color
            val optionCode = it.optionCode
            if (!color.isNullOrBlank() && !optionCode.isNullOrBlank() && color != selectedColor) {
                colors[color] = ColorItem(color, optionCode)
            }
        }

        if (colors.isEmpty()) {
            postState(ArticleColorsWidgetViewState.CountStateEmpty)
        } else {
            val items = colors.values.sortedWith(ColorComparator())
            postState(ArticleColorsWidgetViewState.CountStateItems(items))
        }
    }

    private fun observeSelection() {
        val mediator = viewStateLiveData as MediatorLiveData
        // A null input throws here instead of being ignored.
        mediator.addSource(selectionInput) { it?.let { input -> onSelection(input) } ?: throw IllegalArgumentException("input cannot be null") }
    }

    private fun onSelection(input: IdentifyInput) {
        // Cancelling stops an older lookup from posting its result over a newer selection's state.
        loadJob?.cancel()
        val inputGtin = input.gtin
        // A gtin takes precedence. The option code is used only when the gtin is null or blank,
        // and Empty is posted when both are.
        if (!inputGtin.isNullOrBlank()) {
            loadByName(inputGtin)
        } else {
            val optionCode = input.optionCode
            if (!optionCode.isNullOrBlank()) {
                loadByCode(optionCode)
            } else {
                postState(ArticleColorsWidgetViewState.CountStateEmpty)
            }
        }
    }

    private fun postState(viewState: ArticleColorsWidgetViewState) {
        (viewStateLiveData as MediatorLiveData).value = viewState
    }

    /**
     * Selections are only handled after this call has added selectionInput as a source.
     */
    override fun release() {
        postState(ArticleColorsWidgetViewState.CountStateReady)
        observeSelection()
    }

    fun selectOptionCode(optionCode: String) {
        (optionCodeEvent as SingleLiveEvent).value = optionCode
    }

    /**
     * Orders color items by their color value alone.
     */
    class ColorComparator : Comparator<ColorItem> {
        override fun compare(left: ColorItem, right: ColorItem): Int =
            compareValues(left.color, right.color)
    }
}
