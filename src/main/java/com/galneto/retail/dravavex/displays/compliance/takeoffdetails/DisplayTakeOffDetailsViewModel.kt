/*
 * Loads the take-off suggestions linked to one option code and publishes them as a view state. On
 * creation it fetches the selected suggestions and finds the put-on suggestion whose option code
 * matches. It then queries the article repository once per take-off suggestion to add the name,
 * color and image. The work runs on the injected dispatcher, and the UI receives either a sorted
 * Success list or NoResults.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel
import app.gardavio.TakeOffSuggestionModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DisplayTakeOffDetailsViewModel(
    private val repo: GardaVioRepository,
    private val articleRepository: ArticleRepository,
    private val optionCode: String,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    ) : ViewModel() {

    /**
     * Exposed as read-only; only postViewState casts it back to MutableLiveData to publish.
     */
    val viewState: LiveData<DisplayTakeOffDetailsViewState> = MutableLiveData()
    val articleImageTappedEvent: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        // Loading starts at construction, so observers may get a state without any UI action.
        loadPutOnSuggestion()
    }

    private fun loadPutOnSuggestion() {
        viewModelScope.launch(io) {
            val remoteModelResult = repo.getSelectedSuggestions()
            if (remoteModelResult is GardaVioResult.Success) {
                // The first match wins; other put-on suggestions with the same option code are
                // ignored.
                val putOnSuggestion: PutOnSuggestionModel? = remoteModelResult.model.putOnSuggestions
                    .firstOrNull { it.optionCode == optionCode }

                if (putOnSuggestion != null) {
                    loadArticles(putOnSuggestion)
                } else {
                    postViewState(DisplayTakeOffDetailsViewState.NoResults)
                }
            } else {
                // A failed result and a missing match both end as NoResults, so the UI cannot tell
                // them apart.
                postViewState(DisplayTakeOffDetailsViewState.NoResults)
            }
        }
    }

    private fun loadArticles(putOnSuggestion: PutOnSuggestionModel) {
        viewModelScope.launch(io) {
            val articles = mutableListOf<DisplayTakeOffDetailListItemModel>()
            // Queries run one after another, so the total wait grows with the number of take-off
            // suggestions.
            for (takeOffSuggestion in putOnSuggestion.takeOffSuggestions) {
                val query = ArticleQuery()
                    .optionCode(takeOffSuggestion.optionCode)
                try {
                    val result = articleRepository.query(query)
                    // An empty query result is not an error: toListItem then uses the option code
                    // as name and an empty color.
                    articles.add(toListItem(result.firstOrNull(), takeOffSuggestion))
                } catch (e: Exception) {
                    // Fall back to an item built from the suggestion alone
                    Timber.e(e, "Could not load article with optionCode: ${takeOffSuggestion.optionCode}")
                    // One failed lookup does not stop the loop; the remaining suggestions still
                    // load.
                    articles.add(toListItemWithoutArticle(takeOffSuggestion))
                }
            }

            // Every iteration adds one item, so this is empty only when there are no take-off
            // suggestions.
            if (articles.size > 0) {
                // Posted once after all lookups finish, so the UI gets one complete list rather
                // than partial updates.
                postViewState(DisplayTakeOffDetailsViewState.Success(articles.sortedWith(DisplayTakeOffDetailsListItemComparator())))
            } else {
                postViewState(DisplayTakeOffDetailsViewState.NoResults)
            }
        }
    }

    private fun toListItemWithoutArticle(takeOffSuggestion: TakeOffSuggestionModel): DisplayTakeOffDetailListItemModel {
        return DisplayTakeOffDetailListItemModel(
            takeOffSuggestion.priority,
            takeOffSuggestion.optionCode,
            takeOffSuggestion.optionCode,
            "",
            null
        )
    }

    /**
     * Example: with a null article and option code "A1", this gives name "A1", color "" and no
     * image, which matches toListItemWithoutArticle.
     */
    private fun toListItem(article: Article?, takeOffSuggestion: TakeOffSuggestionModel): DisplayTakeOffDetailListItemModel {
        val priority = takeOffSuggestion.priority
        val optionCode = takeOffSuggestion.optionCode
        val name = article?.name ?: takeOffSuggestion.optionCode
        val color = article?.color ?: ""
        val imageUrl = article?.imageUrl
        return DisplayTakeOffDetailListItemModel(priority, optionCode, name, color, imageUrl)
    }

    /**
     * postValue is needed because callers run on the io dispatcher; rapid successive posts may
     * merge, so only the last one is delivered.
     */
    private fun postViewState(newState: DisplayTakeOffDetailsViewState) {
        (viewState as MutableLiveData).postValue(newState)
    }
}
