/*
 * Loads the selected put-on suggestions, adds article data to each one and publishes the result as
 * a DisplayTakeOffViewState for the screen. release() starts loadOptions, which fetches
 * suggestions from the repository on the io dispatcher, sorts them with SortKeyComparator and
 * passes them to loadArticles. loadArticles queries the article source once per option code and
 * builds one DisplayTakeOffListItemModel per option, falling back to the bare option code when a
 * query throws. Every path ends in postViewState, which posts Success or Empty to
 * viewStateLiveData.
 */
package app.takeoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import selvolix.ArticleDescriptionFormatter
import app.article6.SyncController
import app.comparator.SortKeyComparator
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DisplayTakeOffViewModel(
    private val repo: GardaVioRepository,
    private val articleRepository: SyncController,
    private val io: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * Exposed read-only; postViewState casts it back to MutableLiveData to write.
     */
    val viewStateLiveData: LiveData<DisplayTakeOffViewState> = MutableLiveData()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val showSnackbarEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val navigateEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Loading starts here, so no view state is posted until release is called.
     */
    override fun release() {
        loadOptions()
    }

    private fun loadArticles(options: List<PutOnSuggestionModel>) {
        viewModelScope.launch(io) {
            val productList = mutableListOf<DisplayTakeOffListItemModel>()
            // Each option gets its own single-code query, and entries keep the sorted order of
            // options.
            for (option in options) {
                val optionCodeInList = listOf(option.optionCode)
                val articleQuery = ArticleQuery().addOptionCodes(*optionCodeInList.toTypedArray())
                try {
                    val articles = articleRepository.applyFilter(articleQuery)
                    val temp = toOptionWithArticle(articles, option)
                    productList.add(temp)
                } catch (e: Exception) {
                    Logger.e(e, "Could not load article with optionCode: " + option.optionCode)
                    productList.add(toFallbackOption(option))
                }
            }
            // The list is empty only when options is empty.
            if (productList.size > 0) {
                postViewState(DisplayTakeOffViewState.Success(productList))
            } else {
                postViewState(DisplayTakeOffViewState.Empty)
            }
        }
    }

    private fun loadOptions() {
        viewModelScope.launch(io) {
            val selectedComplianceSuggestions = repo.getSelectedSuggestions()
            // Any result other than Success, failures included, shows Empty.
            if (selectedComplianceSuggestions is GardaVioResult.Success) {
                val standardOptions = selectedComplianceSuggestions.model.putOnSuggestions.sortedWith(SortKeyComparator())
                loadArticles(standardOptions)
            } else {
                postViewState(DisplayTakeOffViewState.Empty)
            }
        }
    }

    /**
     * Keeps stars and the take-off count from the option, uses the option code as the name, and
     * leaves colour blank and the image null.
     */
    private fun toFallbackOption(option: PutOnSuggestionModel): DisplayTakeOffListItemModel = DisplayTakeOffListItemModel(
        optionCode = option.optionCode,
        articleName = option.optionCode,
        colourName = "",
        stars = option.stars,
        numberOfTakeOffSuggestions = option.takeOffSuggestions.size,
        imageUrl = null
    )

    private fun toOptionWithArticle(articles: List<Article>, option: PutOnSuggestionModel): DisplayTakeOffListItemModel {
        val article = articles.firstOrNull()
        // The name is the article name plus the formatted description in parentheses when the
        // formatter returns non-null, so "Shirt" with "Blue" becomes "Shirt (Blue)". With no
        // article or a null name it falls back to the option code.
        val name = article?.name?.let {
            val articleDescription = ArticleDescriptionFormatter.format(articles)
            "${article.name}${articleDescription?.let { " ($articleDescription)" } ?: ""}"
        } ?: option.optionCode

        return DisplayTakeOffListItemModel(
            optionCode = option.optionCode,
            articleName = name,
            colourName = article?.color ?: "",
            stars = option.stars,
            numberOfTakeOffSuggestions = option.takeOffSuggestions.size,
            imageUrl = article?.imageUrl
        )
    }

    /**
     * finishEvent is public as LiveData; the cast reaches the SingleLiveEvent it was built as so
     * it can fire.
     */
    fun requestFinish() = (finishEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * Uses postValue because callers run on the io dispatcher; the value reaches observers on the
     * main thread.
     */
    private fun postViewState(viewState: DisplayTakeOffViewState) {
        (viewStateLiveData as MutableLiveData<DisplayTakeOffViewState>).postValue(viewState)
    }
}
