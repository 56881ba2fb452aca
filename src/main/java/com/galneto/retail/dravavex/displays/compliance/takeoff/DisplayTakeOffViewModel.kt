/*
 * Fetches the selected put-on suggestions from GardaVioRepository, orders them, turns each into a
 * list item enriched with article data and publishes the outcome to the view. start() triggers the
 * fetch on the io dispatcher. A successful result goes to loadArticles, which queries articles per
 * option code and posts Success or NoResults. A failed article query degrades only its own item,
 * while a failed suggestion fetch yields NoResults.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.commonArticleCode
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DisplayTakeOffViewModel(
    private val repo: GardaVioRepository,
    private val articleRepository: ArticleRepository,
    private val io: CoroutineDispatcher = Dispatchers.IO
) : StartableViewModel() {

    private val _viewState = MutableLiveData<DisplayTakeOffViewState>()
    val viewState: LiveData<DisplayTakeOffViewState> get() = _viewState

    private val _finishDisplayChangeEvent = SingleLiveEvent<Unit>()
    val finishDisplayChangeEvent: LiveData<Unit> get() = _finishDisplayChangeEvent

    private val _articleImageTappedEvent = SingleLiveEvent<String>()
    val articleImageTappedEvent: LiveData<String> get() = _articleImageTappedEvent

    private val _putOnSuggestionTappedEvent = SingleLiveEvent<String>()
    val putOnSuggestionTappedEvent: LiveData<String> get() = _putOnSuggestionTappedEvent

    override fun start() {
        fetchSuggestions()
    }

    /**
     * The name is the first article's name with " (code)" appended when commonArticleCode returns
     * a value, so "Shirt" and "123" give "Shirt (123)". With no articles it falls back to the
     * option code, an empty colour and a null image.
     */
    private fun buildItemWithArticle(articles: List<Article>, putOnSuggestion: PutOnSuggestionModel) =
        DisplayTakeOffListItemModel(
            putOnSuggestion.optionCode,
            optionName = articles.firstOrNull()?.name?.plus(articles.commonArticleCode()?.let { " ($it)" } ?: "") ?: putOnSuggestion.optionCode,
            colorName = articles.firstOrNull()?.color ?: "",
            putOnSuggestion.stars,
            putOnSuggestion.takeOffSuggestions.size,
            articles.firstOrNull()?.imageUrl
        )

    /**
     * Used when the article query throws: the option code serves as the name, with no colour and
     * no image.
     */
    private fun buildItemWithoutArticle(putOnSuggestion: PutOnSuggestionModel) =
        DisplayTakeOffListItemModel(putOnSuggestion.optionCode, putOnSuggestion.optionCode, "", putOnSuggestion.stars, putOnSuggestion.takeOffSuggestions.size, null)

    private fun loadArticles(suggestionList: List<PutOnSuggestionModel>) {
        // One coroutine runs the queries one after another, so the view gets a single state only
        // after every suggestion is handled.
        viewModelScope.launch(io) {
            with(mutableListOf<DisplayTakeOffListItemModel>()) {
                suggestionList.forEach { putOnSuggestion ->
                    val query = ArticleQuery().optionCode(putOnSuggestion.optionCode)
                    // Catching per suggestion keeps one failing query from dropping the remaining
                    // items.
                    try {
                        val articles = articleRepository.query(query)
                        this.add(buildItemWithArticle(articles, putOnSuggestion))
                    } catch(exception: Exception) {
                        // Fall back to an item built from the suggestion alone
                        Timber.e(exception, "Could not load article with optionCode: ${putOnSuggestion.optionCode}")
                        this.add(buildItemWithoutArticle(putOnSuggestion))
                    }
                }
                // Each suggestion adds exactly one item in either branch, so this is empty only
                // when the suggestion list was empty.
                if (this.size > 0) {
                    postViewState(DisplayTakeOffViewState.Success(this))
                } else {
                    postViewState(DisplayTakeOffViewState.NoResults)
                }
            }
        }
    }

    private fun fetchSuggestions() {
        viewModelScope.launch(io) {
            // Sorted by stars, then priority, both descending: (3 stars, p1), (3, p5), (5, p0)
            // become (5, p0), (3, p5), (3, p1). Any non-Success result shows NoResults.
            when (val result = repo.getSelectedSuggestions()) {
                is GardaVioResult.Success -> loadArticles(result.model.putOnSuggestions.sortedWith(compareByDescending<PutOnSuggestionModel> { it.stars }.thenByDescending { it.priority }))
                else -> postViewState(DisplayTakeOffViewState.NoResults)
            }
        }
    }

    private fun postViewState(state: DisplayTakeOffViewState) {
        // postValue is needed because callers run on the io dispatcher rather than the main
        // thread.
        _viewState.postValue(state)
    }

    fun onFinishDisplayChangeTapped() {
        _finishDisplayChangeEvent.call()
    }
}
