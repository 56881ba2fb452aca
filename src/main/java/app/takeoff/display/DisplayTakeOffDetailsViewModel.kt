/*
 * Loads the take-off suggestions for one option code and publishes them as view state. The init
 * block starts a coroutine on the io dispatcher that reads the selected suggestions and picks the
 * first one with a matching option code. A second coroutine then queries one article per take-off
 * suggestion, sorts the rows with PriorityComparator and posts Success. It posts Empty when
 * nothing matched. viewState is exposed read-only and written only through setViewState.
 */
package app.takeoff.display

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.gardavio.GardaVioResult
import app.gardavio.PutOnSuggestionModel
import app.gardavio.TakeOffSuggestionModel
import app.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DisplayTakeOffDetailsViewModel(
	private val repo: GardaVioRepository,
	private val articleRepository: SyncController,
	private val optionCode: String,
	private val io: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

	/**
	 * Declared as LiveData so observers cannot write to it; setViewState casts it back to
	 * MutableLiveData to post.
	 */
	val viewState: LiveData<TakeOffSuggestionsState> = MutableLiveData()

	val imageTappedEvent = SingleLiveEvent<String>()

	init {
		loadDisplay()
	}

	private fun loadDisplay() {
		viewModelScope
			.launch(io) {
				// A non-Success result and a Success without a matching option code both end as
				// Empty.
				val displayResult = repo.getSelectedSuggestions()

				if (displayResult is GardaVioResult.Success) {
					val displayMatchedWithOptionCode = displayResult.model.suggestions
						.firstOrNull { it.optionCode == optionCode }

					if (displayMatchedWithOptionCode != null) {
						fetchArticles(displayMatchedWithOptionCode)
					} else {
						setViewState(TakeOffSuggestionsState.Empty)
					}
				} else {
					setViewState(TakeOffSuggestionsState.Empty)
				}
			}
	}

	private fun fetchArticles(suggestion: PutOnSuggestionModel) {
		viewModelScope
			.launch(io) {
				val takeOffArticles = mutableListOf<DisplayTakeOffDetailListItemModel>()

				suggestion.takeOffSuggestions.forEach { takeOffSuggestion ->
					val query = ArticleQuery().addOptionCodes(takeOffSuggestion.optionCode)
					// articles.first() throws on an empty filter result, so a lookup that finds no
					// article also takes the catch path and yields a fallback row.
					try {
						val articles = articleRepository
							.applyFilter(
								query
							)

						val takeOffItem = buildItem(
							articles.first(),
							takeOffSuggestion
						)

						takeOffArticles.add(takeOffItem)
					} catch (e: Exception) {
						Timber.e(e, "Could not load article with optionCode: " + takeOffSuggestion.optionCode)

						val takeOffItem = fallbackItem(takeOffSuggestion)
						takeOffArticles.add(takeOffItem)
					}
				}

				// Each take-off suggestion adds either a built row or a fallback row, so the count
				// is zero only when the suggestion lists no take-off suggestions.
				if (takeOffArticles.size > 0) {
					val sorted = takeOffArticles.sortedWith(PriorityComparator())

					setViewState(TakeOffSuggestionsState.Success(sorted))
				} else {
					setViewState(TakeOffSuggestionsState.Empty)
				}
			}
	}

	/**
	 * Shows the option code in place of a name, with an empty color and no image.
	 */
	private fun fallbackItem(suggestion: TakeOffSuggestionModel) =
		DisplayTakeOffDetailListItemModel(
			priority = suggestion.priority,
			optionCode = suggestion.optionCode,
			name = suggestion.optionCode,
			color = "",
			imageUrl = null
		)

	/**
	 * A null article gives the same values as fallbackItem; only a found article contributes name,
	 * color and image.
	 */
	private fun buildItem(
		it: Article?,
		takeOffSuggestion: TakeOffSuggestionModel
	) = DisplayTakeOffDetailListItemModel(
		priority = takeOffSuggestion.priority,
		optionCode = takeOffSuggestion.optionCode,
		name = it?.name ?: takeOffSuggestion.optionCode,
		color = it?.color ?: "",
		imageUrl = it?.imageUrl,
	)

	/**
	 * postValue hands the value to the main thread, which is needed because callers run on the io
	 * dispatcher.
	 */
	private fun setViewState(state: TakeOffSuggestionsState) =
		(viewState as MutableLiveData<TakeOffSuggestionsState>).postValue(state)
}
