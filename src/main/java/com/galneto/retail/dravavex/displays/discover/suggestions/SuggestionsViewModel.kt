/*
 * Loads the discover session's filtered suggestions on a background dispatcher after start() and
 * publishes them as LiveData. It also offers one-shot events for moving to the legend and identify
 * screens. For a chosen suggestion it fills a header binding with the first matching article's
 * name and image and a code computed from the suggestion's refill articles. Queries run on the
 * injected dispatcher, and only the binding and image view updates move to the main thread.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.commonArticleCode
import com.galneto.retail.domain.displays.discover.session.DiscoverSession
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsHeaderBinding
import com.galneto.retail.dravavex.displays.discover.suggestions.mapper.DiscoverMapper
import com.galneto.retail.dravavex.displays.discover.suggestions.model.EvveVex
import com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion
import com.galneto.retail.dravavex.util.image.ImageLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuggestionsViewModel(
    private val session: DiscoverSession,
    private val discoverMapper: DiscoverMapper,
    private val imageLoader: ImageLoader,
    private val articleRepository: ArticleRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : StartableViewModel() {

    private val suggestions = MutableLiveData<List<Suggestion>>()
    private val legendEvent = SingleLiveEvent<Unit>()

    /**
     * This list is what postValue hands to observers, and loadSuggestions appends to it rather
     * than replacing it.
     */
    private val suggestionList: ArrayList<Suggestion> = ArrayList()

    private val identifyEvent = SingleLiveEvent<String>()

    fun getSuggestions(): LiveData<List<Suggestion>> {
        return suggestions
    }

    val onNavigateToLegendEvent: LiveData<Unit>
        get() {
            return legendEvent
        }

    val onNavigateToIdentifyEvent: LiveData<String>
        get() {
            return identifyEvent
        }

    fun onLegendIconTapped() {
        // This fires the legend event that connectToContract passes on to the hosting activity.
        legendEvent.call()
    }

    private suspend fun loadSuggestions() {
        val discoverSuggestions = session.getFilteredSuggestions()
        suggestionList.addAll(discoverMapper.mapToSuggestions(discoverSuggestions.options))
        // postValue is used because this runs on the background dispatcher, where setting a
        // LiveData value directly would throw.
        suggestions.postValue(suggestionList)
    }

    fun setSuggestionOnBinding(
        suggestion: Suggestion,
        headerBinding: DiscoverSuggestionsHeaderBinding,
        imageView: AppCompatImageView
    ) {
        // The suggestion is set right away on the caller's thread. The name, code and image follow
        // later, once the queries finish.
        headerBinding.suggestion = suggestion
        viewModelScope.launch(dispatcher) {
            val articleQuery = ArticleQuery.byOptionCode(suggestion.optionCode)
            // If no article has this option code, the name and image URL passed on below are null.
            val firstArticle = articleRepository.query(articleQuery).firstOrNull()
            val gtins = mutableListOf<String>()
            // Every GTIN from every quantity group goes into one list for a single query, so
            // groups holding 2 and 1 GTINs give a 3-element list.
            suggestion.quantities.forEach { q ->
                gtins.addAll(q.quantities.map { it.gtin })
            }
            val refillArticles = articleRepository.query(ArticleQuery().gtin(gtins))
            val articleCode = commonArticleCode(refillArticles)

            // Views and bindings must be changed on the UI thread, so the results switch to
            // Dispatchers.Main here.
            withContext(Dispatchers.Main) {
                headerBinding.evveVex = EvveVex(
                    firstArticle?.name,
                    articleCode
                )
                imageLoader.loadRoundedImage(imageView, firstArticle?.imageUrl)
            }
        }
    }

    override fun start() {
        viewModelScope.launch(dispatcher) {
            // Loading runs inside viewModelScope, so it is cancelled when the view model is
            // cleared.
            loadSuggestions()
        }
    }
}
