/*
 * Turns the cached put-on suggestions into list items for the screen and tracks whether any
 * suggestion is checked. start() registers the tap observer and fetches the cached model. The
 * suggestions are sorted, each is matched to its articles, and the result is posted as a view
 * state. Toggle taps go to the repository, and each toggle or posted state re-queries the checked
 * flag. onCleared() removes the forever observer that start() added.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.commonArticleCode
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

class DisplayPutOnViewModel(
    private val repo: GardaVioRepository,
    private val articleRepository: ArticleRepository,
    private val io: CoroutineDispatcher = Dispatchers.IO
) : StartableViewModel() {

    /**
     * This observer is registered with observeForever, so it fires without a lifecycle owner and
     * stays attached until onCleared removes it.
     */
    private val checkedStateObserver = Observer<String> { launchCheckedStateUpdate(it) }

    private fun launchCheckedStateUpdate(optionCode: String) {
        viewModelScope.launch(io) {
            // The refresh is launched only after the toggle call returns, so hasCheckedItems is
            // computed from the updated selection.
            repo.toggleSuggestion(optionCode)
            refreshHasCheckedItems()
        }
    }

    val viewState: LiveData<DisplayPutOnViewState> = MutableLiveData()

    /**
     * This is the fallback item: the option code serves as both id and title, and it has no color
     * or image.
     */
    fun toListItemWithoutArticle(putOnSuggestion: PutOnSuggestionModel) = DisplayPutOnListItemModel(
        putOnSuggestion.optionCode,
        putOnSuggestion.optionCode,
        colorName = "",
        priority = putOnSuggestion.priority,
        stars = putOnSuggestion.stars,
        checked = putOnSuggestion.isChecked,
        remarks = putOnSuggestion.remarks,
        imageUrl = null
    )

    fun toListItemWithArticle(articles: List<Article>, putOnSuggestion: PutOnSuggestionModel): DisplayPutOnListItemModel {
        val firstArticle = articles.firstOrNull()

        // For example, a first article named "Shirt" with common code "123" gives "Shirt (123)".
        // If the common code is null, the title is just "Shirt". If there are no articles, the
        // title is the option code.
        val title = firstArticle?.name?.plus(commonArticleCode(articles)?.let { " ($it)" }.orEmpty()) ?: putOnSuggestion.optionCode
        val code = firstArticle?.color ?: ""
        val imageUrl = firstArticle?.imageUrl

        return DisplayPutOnListItemModel(
            putOnSuggestion.optionCode,
            title,
            code,
            putOnSuggestion.priority,
            putOnSuggestion.stars,
            putOnSuggestion.isChecked,
            putOnSuggestion.remarks,
            imageUrl
        )
    }

    fun setViewStateAndRefresh(viewState: DisplayPutOnViewState) {
        postViewState(viewState)
        refreshHasCheckedItems()
    }

    override fun onCleared() {
        checkButtonTapped.removeObserver(checkedStateObserver)
        super.onCleared()
    }

    override fun start() {
        // LiveData requires observeForever to run on the main thread, which is why registration
        // happens here rather than inside the IO coroutines.
        checkButtonTapped.observeForever(checkedStateObserver)
        fetchSuggestions()
    }

    private fun publishSuggestions(suggestionList: List<PutOnSuggestionModel>, timestamp: Date) {
        viewModelScope.launch(io) {
            val itemList = mutableListOf<DisplayPutOnListItemModel>()

            // The suggestions are queried one after another. A failed query still yields an item,
            // so every suggestion produces exactly one entry.
            suggestionList.forEach {
                val query = ArticleQuery().optionCode(it.optionCode)

                try {
                    articleRepository.query(query).let { articles ->
                        itemList.add(toListItemWithArticle(articles, it))
                    }
                } catch (e: Exception) {
                    // Fall back to an item built from the suggestion alone
                    Timber.e(e, "Could not load article with optionCode: ${it.optionCode}")
                    itemList.add(toListItemWithoutArticle(it))
                }
            }

            // Since each suggestion adds one item, NoResults here means only that the sorted
            // suggestion list was empty.
            if (itemList.size > 0) {
                setViewStateAndRefresh(DisplayPutOnViewState.Success(itemList, timestamp))
            } else {
                setViewStateAndRefresh(DisplayPutOnViewState.NoResults)
            }
        }
    }

    private fun fetchSuggestions() = viewModelScope.launch(io) {
        val result = repo.getCachedModel()

        if (result is GardaVioResult.Success) {
            publishSuggestions(
                result.model.putOnSuggestions.sortedWith(
                    compareByDescending<PutOnSuggestionModel> { it.stars }.thenByDescending { it.priority }
                ),
                result.model.time
            )
        } else {
            // Any non-Success result from the cache is shown as NoResults.
            setViewStateAndRefresh(DisplayPutOnViewState.NoResults)
        }
    }

    /**
     * The public fields are exposed read-only, so they are cast back to mutable. postValue is used
     * so these can be called from IO coroutines.
     */
    private fun postHasCheckedItems(hasCheckedItems: Boolean) = (this.hasCheckedItems as MutableLiveData<Boolean>).postValue(hasCheckedItems)
    private fun postViewState(viewState: DisplayPutOnViewState) = (this.viewState as MutableLiveData<DisplayPutOnViewState>).postValue(viewState)

    val hasCheckedItems: LiveData<Boolean> = MutableLiveData()
    val checkButtonTapped: SingleLiveEvent<String> = SingleLiveEvent()

    val printLabelsEvent: LiveData<Unit> = SingleLiveEvent()
    fun onNavigateToPrintLabelsTapped() = (printLabelsEvent as SingleLiveEvent<Unit>).call()
    val articleImageTappedEvent: LiveData<String> = SingleLiveEvent()

    fun refreshHasCheckedItems() = viewModelScope.launch(io) {
        val result = repo.getSelectedSuggestions()

        // The flag only checks whether the result is Success; the returned selection itself is not
        // inspected.
        postHasCheckedItems(result is GardaVioResult.Success)
    }
}
