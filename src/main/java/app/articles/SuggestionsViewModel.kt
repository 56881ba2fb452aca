/*
 * Loads suggestions for the discover screen and fills their headers with article details. release
 * starts loadSuggestions on the given dispatcher, and the result is published through
 * suggestionsLive. The adapter calls bindHeader for each header, which fills the binding in two
 * stages: first synchronously with the suggestion, then asynchronously with article name, color,
 * description and image. The event properties are exposed read-only and written through their
 * mutable types.
 */
package app.articles

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.articles.models.EvveVex
import app.articles.models.Suggestion
import app.databinding.DiscoverSuggestionsHeaderBinding
import app.glide.ImageLoader
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.mapping.ArticleReportBuilder
import app.session.Session
import app.settings2.SettingsRepository
import selvolix.ArticleDescriptionFormatter
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuggestionsViewModel(
    private val session: Session,
    private val discoverMapper: ArticleReportBuilder,
    private val imageLoader: ImageLoader,
    private val articleRepository: SyncController,
    settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : BaseViewModel() {

    private val suggestions = ArrayList<Suggestion>()
    val suggestionsLive: LiveData<List<Suggestion>> = MutableLiveData<List<Suggestion>>()

    /**
     * Read once at construction, so later changes to the setting are not reflected.
     */
    val metricIconsVisible: LiveData<Boolean> = MutableLiveData(
        settingsRepository.getSettingValue(Settings.DiscoverHideMetricIcons)
    )

    val tapEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val optionSelected: LiveData<String> = SingleLiveEvent<String>()

    override fun release() {
        viewModelScope.launch(dispatcher) {
            loadSuggestions()
        }
    }

    /**
     * Appends to suggestions rather than replacing them, so each call adds another batch and
     * republishes the same list instance.
     */
    private suspend fun loadSuggestions() {
        val suggestionOptions = session.filterSuggestions().options
        suggestions += discoverMapper.buildArticleReports(suggestionOptions)
        (suggestionsLive as MutableLiveData<List<Suggestion>>).value = suggestions
    }

    fun fireTapEvent() {
        (tapEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun bindHeader(
        suggestion: Suggestion,
        headerBinding: DiscoverSuggestionsHeaderBinding,
        imageView: AppCompatImageView
    ) {
        headerBinding.selection = suggestion
        headerBinding.viewModel = this
        viewModelScope.launch(dispatcher) {
            val article = articleRepository
                .applyFilter(ArticleQuery.create(suggestion.optionCode))
                .firstOrNull()
            // Gathers the GTINs from every location's quantities, so the description covers all
            // articles of the suggestion.
            val gtins = suggestion.quantities.flatMapTo(mutableListOf()) { item ->
                item.quantities.map { it.gtin }
            }
            val articles = articleRepository.applyFilter(ArticleQuery().addGtins(gtins))
            val description = ArticleDescriptionFormatter.format(articles)
            val options = EvveVex(article?.name, article?.color, description)
            // The header may have been rebound to another suggestion while the queries suspended.
            // The identity check drops such stale results so they don't overwrite the newer
            // header.
            if (headerBinding.selection !== suggestion) return@launch
            headerBinding.source = options
            // imageUrl is null when no article matched the option code.
            imageLoader.loadImage(imageView, article?.imageUrl)
        }
    }
}
