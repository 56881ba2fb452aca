/*
 * Loads the cached put-on suggestions, adds article data to each one and publishes the result as
 * view state; it also toggles a suggestion whenever an option code arrives on optionCodeEvent.
 * release must run first, because it subscribes searchObserver and starts loading; onCleared
 * unsubscribes it. On the io dispatcher, loadSuggestions sorts the cached suggestions,
 * loadArticles looks up articles one by one and builds list item models, and publishViewState
 * posts the state and then runs checkCompliance. The LiveData fields are exposed read-only and
 * written through casts with postValue, because the writes happen off the main thread.
 */
package app.display

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.comparator.SortKeyComparator
import selvolix.ArticleDescriptionFormatter
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel
import app.logging.Logger
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class PutOnViewModel(private val repo: GardaVioRepository,
                                 private val articleRepository: SyncController,
                                 private val io: CoroutineDispatcher = Dispatchers.IO) : BaseViewModel() {

    /**
     * Kept as a field so that onCleared can remove the same instance; observeForever is not tied
     * to any lifecycle.
     */
    private val searchObserver = Observer<String> { searchOption(it) }

    val viewStateLiveData: LiveData<DisplayPutOnViewState> = MutableLiveData()
    val loadingLiveData: LiveData<Boolean> = MutableLiveData()
    val optionCodeEvent = SingleLiveEvent<String>()
    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val errorEvent: LiveData<Any> = SingleLiveEvent<Any>()

    override fun release() {
        optionCodeEvent.observeForever(searchObserver)
        loadSuggestions()
    }

    override fun onCleared() {
        optionCodeEvent.removeObserver(searchObserver)
        super.onCleared()
    }

    fun dismiss() {
        (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    private fun loadSuggestions() = viewModelScope.launch(io) {
        val result = repo.getCachedModel()

        if (result is GardaVioResult.Success) {
            val sortedSuggestions = result.model.suggestions.sortedWith(SortKeyComparator())
            loadArticles(sortedSuggestions, result.model.updatedTimestamp)
        }
        else {
            // use loading view state as fallback
            publishViewState(DisplayPutOnViewState.LoadingState)
        }
    }

    private fun checkCompliance() = viewModelScope.launch(io) {
        val result = repo.getSelectedSuggestions()
        // Posts true only when the selected suggestions come back as Success; any other result
        // posts false.
        setLoading(result is GardaVioResult.Success)
    }

    /**
     * Fallback model used when the article lookup throws: the option code fills both leading
     * arguments, the color name is empty and no image URL is passed.
     */
    private fun toSuggestion(suggestionModel: PutOnSuggestionModel): DisplayPutOnListItemModel {
        return DisplayPutOnListItemModel(
                suggestionModel.optionCode,
                suggestionModel.optionCode,
                stars = suggestionModel.stars,
                colorName = "",
                priority=suggestionModel.priority,
                checked = suggestionModel.checked,
                remarks= suggestionModel.remarks
        )
    }

    private fun toSuggestionWithArticle(articles: List<Article>, suggestionModel: PutOnSuggestionModel): DisplayPutOnListItemModel {
        val first = articles.firstOrNull()
        // The text is the first article's name followed by the formatted description of all
        // articles in parentheses, so a name Shirt with description Blue gives Shirt (Blue).
        // Without a description it is only the name, and with no article or no name it is the
        // option code.
        val optionText = first?.name?.let { name ->
            val description = ArticleDescriptionFormatter.format(articles)
            val comment = description?.let { " ($it)" }
            "${name}${comment.orEmpty()}"
        } ?: suggestionModel.optionCode

        return DisplayPutOnListItemModel(
                suggestionModel.optionCode,
                optionText,
                stars = suggestionModel.stars,
                colorName = first?.color ?: "",
                priority=suggestionModel.priority,
                checked = suggestionModel.checked,
                remarks = suggestionModel.remarks,
                imageUrl = first?.imageUrl
        )
    }

    private fun setLoading(loading: Boolean) {
        (loadingLiveData as MutableLiveData<Boolean>).postValue(loading)
    }

    private fun setViewState(viewState: DisplayPutOnViewState) {
        (viewStateLiveData as MutableLiveData<DisplayPutOnViewState>).postValue(viewState)
    }

    private fun publishViewState(viewState: DisplayPutOnViewState) {
        setViewState(viewState)
        checkCompliance()
    }

    /**
     * Runs for each value on optionCodeEvent: it flips the suggestion in the repository and then
     * refreshes loadingLiveData through checkCompliance; the view state is not reloaded here.
     */
    private fun searchOption(optionCode: String) {
        viewModelScope.launch(io) {
            repo.toggleSuggestion(optionCode)

            checkCompliance()
        }
    }

    private fun loadArticles(suggestions: List<PutOnSuggestionModel>, updatedTimestamp: Date) {
        // Launched as a separate coroutine in viewModelScope, so the calling coroutine in
        // loadSuggestions finishes without waiting for it.
        viewModelScope.launch(io) {
            val suggestionModels = ArrayList<DisplayPutOnListItemModel>()

            // Lookups run one at a time in sorted order, and the output keeps that order; the
            // adapter adds a header at each change in stars, so the grouping depends on this
            // order.
            for (suggestion in suggestions) {
                val filter = ArticleQuery().addOptionCodes(suggestion.optionCode)
                try {
                    val articles = articleRepository.applyFilter(filter)

                    val result = toSuggestionWithArticle(articles, suggestion)
                    suggestionModels.add(result)
                }
                catch (e: Exception) {
                    // A failed lookup for one option code does not stop the loop; that row is
                    // still shown, built from the suggestion data alone.
                    Logger.e(e, "Could not load article with optionCode: ${suggestion.optionCode}")
                    suggestionModels.add(toSuggestion(suggestion))
                }
            }

            // show content if there are suggestions
            if (suggestionModels.size > 0) {
                publishViewState(DisplayPutOnViewState.SuccessState(suggestionModels, updatedTimestamp))
            }
            else {
                // fallback to loading
                publishViewState(DisplayPutOnViewState.LoadingState)
            }
        }
    }
}
