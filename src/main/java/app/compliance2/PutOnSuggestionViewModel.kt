/*
 * Loads one article and one put-on suggestion for a single option code and exposes each through
 * its own LiveData. Both loads start from init, run separately in viewModelScope and fail
 * independently: a failure is only logged and leaves that LiveData without a value.
 */
package app.compliance2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.gardavio.GardaVioModel
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import io.Logger
import kotlinx.coroutines.launch

class PutOnSuggestionViewModel(
    private val repo: GardaVioRepository,
    private val articleRepository: SyncController,
    private val optionCode: String,
) : ViewModel() {

    private val suggestionLiveData = MutableLiveData<PutOnSuggestionModel>()
    private val articleLiveData = MutableLiveData<Article>()
    val article: LiveData<Article> = articleLiveData
    val putOnSuggestion: LiveData<PutOnSuggestionModel> = suggestionLiveData

    init {
        loadArticle()
        loadSuggestions()
    }

    /**
     * Queries articles filtered by this view model's option code and publishes one of them; any
     * exception, including from an empty result, is logged rather than rethrown.
     */
    private fun loadArticle() {
        viewModelScope.launch {
            val query = ArticleQuery().addOptionCodes(optionCode)
            try {
                val item = articleRepository.applyFilter(query).pickArticle()
                item.publishArticle()
            } catch (e: Exception) {
                Logger.e(e, "Could not load article with optionCode: $optionCode")
            }
        }
    }

    /**
     * Prefers the first article whose hasImage is false and falls back to the last article; on an
     * empty list last() throws, which loadArticle's catch absorbs.
     */
    private fun List<Article>.pickArticle() =
        firstOrNull { !it.hasImage } ?: last()

    private fun loadSuggestions() {
        viewModelScope.launch {
            val response = repo.getCachedModel()
            // Only a cached Success is used; any other result leaves putOnSuggestion empty without
            // a log entry.
            if (response is GardaVioResult.Success) {
                try {
                    response.model.publishSuggestion()
                } catch (e: IllegalStateException) {
                    Logger.e(e, "Could not load put-on suggestion with optionCode: $optionCode")
                }
            }
        }
    }

    /**
     * Publishes the first suggestion whose option code matches and ignores any later duplicates;
     * with no match it throws, so loadSuggestions logs it.
     */
    private fun GardaVioModel.publishSuggestion() {
        suggestionLiveData.value = putOnSuggestions
            .firstOrNull { it.optionCode == optionCode }
            ?: throw IllegalStateException("Could not find put-on suggestion for option code $optionCode")
    }

    private fun Article.publishArticle() {
        articleLiveData.value = this
    }
}
