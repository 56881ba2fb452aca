/*
 * Holds refill suggestions for one pair of sub-locations and derives counts, expiry, availability
 * and scan lists from them. loadSuggestions fetches a list through the refill repository and
 * caches it in suggestions. The counters, the expiry and availability checks and
 * getSuggestionsForSite read only that cached list, so it must be loaded first. The flow-returning
 * methods wrap repository flows in inner Flow classes whose collectors transform each emitted
 * suggestion before passing it downstream. The lateinit fields must be assigned before any
 * filtering, counting or stop call.
 */
package app.refill2

import app.article6.ArticleQuery
import app.article6.SyncController
import app.capture2.CaptureType
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import app.zennodor.settings.ZennoDorSettings
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import refill2.RefillPresenter
import app.refill.RefillRepository
import app.site4.SiteViewModel
import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import capture.CaptureRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.refill.RefillException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds
import com.galneto.retail.architecture.util.Stoppable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import refill3.RefillOption
import refill3.RefillParameters
import refill3.RefillSubLocations
import refill3.RefillSuggestions as RefillSuggestion
import refill3.RefillSuggestionIdentifier
import refill3.RefillType
import refill3.countItems
import refill3.sumOptionQuantities
import refill3.totalItems
import refill3.totalOptions
import refill3.copy
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * minimumItemCount is the inclusive threshold for hasEnoughItems. formatSuggestionTime and
 * currentTime are the only clock isSuggestionExpired uses, so fixed functions make its one-day
 * check deterministic.
 */
class RefillSuggestions(
	private val useCase:                     TakeOffSource,
	val locations:                           RefillSubLocations,
	private val refillRepository:            RefillRepository,
	private val articleRepository:           SyncController,
	private val siteRepository:              SiteViewModel,
	private val captureRepository:           CaptureRepository,
	private val minimumItemCount:            Int             = 1000,
	private val formatSuggestionTime:        (Instant) -> LocalDateTime = { LocalDateTime.ofInstant(it, ZoneId.systemDefault()) },
	private val currentTime:                 () -> LocalDateTime        = LocalDateTime::now
) : Stoppable {

    companion object {
        /**
         * Used twice: it is passed to getLatestEventTime, and as 5000 ms it is the gap
         * shouldReloadSuggestions requires between event times.
         */
        private val timeout = 5.seconds
    }

    // Reading this before assignment throws UninitializedPropertyAccessException, which affects
    // every filter check, counter and stop.
    lateinit var filterBuilder:                   ZennoDorSettings
    lateinit var loadingCoordinator:              RefillPresenter
    // Event time seen by the previous shouldReloadSuggestions call. It starts at 0, so the first
    // call compares against zero.
    private var lastLoadTime:                     Long              = 0
    // Read only by loadFilteredOptionCodes, so it must be set before any path that filters
    // options.
    lateinit var soldeDorRepository:      SoldeDorRepository
    // Written only by loadSuggestions. When it is null, the counters return 0, the expiry and
    // availability checks throw IllegalStateException, and getSuggestionsForSite throws
    // IllegalArgumentException.
    private var suggestions:                      List<RefillSuggestion>? = null

    fun getSuggestions2List(): List<RefillSuggestion>? {
        return this.suggestions
    }

    fun hasFilterSelection(): Boolean {
        return this.filterBuilder.getRelevantSize()
    }

    // The stored time is replaced on every call, so events arriving less than 5000 ms apart never
    // trigger a reload. With lastLoadTime 10000, an event time of 14000 returns false and becomes
    // the new baseline; 15001 would return true.
    suspend fun shouldReloadSuggestions(): Boolean {
        val currentLatest                   = this.captureRepository.getLatestEventTime(timeout, arrayOf(CaptureType.MOVE))

        val shouldLoad:Boolean              = ((currentLatest - this.lastLoadTime) > timeout.inWholeMilliseconds)

        this.lastLoadTime                   = currentLatest

        return shouldLoad
    }

    // Uses only the first list emitted by loadLocationSuggestions and counts collected options
    // across all its suggestions. With the default 1000, 999 collected gives false and 1000 gives
    // true.
    suspend fun hasEnoughItems(): Boolean {
        val suggestions                          = this.loadLocationSuggestions()
            .first()

        val selectedSuggestions                  = suggestions
            .flatMap { it.options.filter(RefillOption::isCollected) }
            .size

        return selectedSuggestions>=minimumItemCount
    }

    // Only the first cached suggestion is checked. It counts as expired only when strictly earlier
    // than now minus one day, so a suggestion exactly 24 hours old is not expired.
    fun isSuggestionExpired(): Boolean {
        val latestSuggestion = this.suggestions?.firstOrNull() ?: throw IllegalStateException("No suggestions found")

        val suggestionTime = this.formatSuggestionTime(latestSuggestion.time.toInstant())
        val thresholdTime = this.currentTime().minus(Duration.ofDays(1L))

        return suggestionTime.isBefore(thresholdTime)
    }

    fun getOnShelfAvailability(): Double {
        val latestSuggestion = this.suggestions?.firstOrNull() ?: throw IllegalStateException("No suggestions found")

        val availability = latestSuggestion.onShelfAvailability

        // A zero value is reported as 1.0
        return if (availability == 0.0) 1.0 else availability
    }

	@Throws(
		RefillException.LoadingFailedEmptyException::class,
		RefillException.RemoteLoadingFailedException::class
	)
	// Branches on the use case inside parameters, not the constructor's one. Both location-based
	// cases throw IllegalStateException when parameters.locations is null. Single results are
	// wrapped so the cache always holds a list, and the cache is replaced only after the fetch
	// returns.
	suspend fun loadSuggestions(parameters: RefillParameters): List<RefillSuggestion> {
		val result: List<RefillSuggestion> = when (parameters.useCase) {
			TakeOffSource.FROM_SHIPMENTS ->
				this.refillRepository.fetchRefillSuggestions(checkNotNull(parameters.locations))
			TakeOffSource.IN_STORE ->
				listOf(this.refillRepository.fetchRefillSuggestionsInStore(checkNotNull(parameters.locations), emptyList()))
			TakeOffSource.FOR_OPTION ->
				listOf(this.refillRepository.fetchRemoteRefillSuggestions(parameters))
		}
		this.suggestions = result
		return result
	}

	// Passes identifiers before type, in the repository's order.
	suspend fun saveSuggestion(type: String, identifiers: RefillSuggestionIdentifier) {
		this.refillRepository.addRefillSuggestion(identifiers, type)
	}

	// Only the constructor's IN_STORE use case passes each suggestion through refreshSuggestion;
	// other use cases get the repository flow unchanged.
	suspend fun createSuggestionFlow(
		params: RefillSuggestionIdentifier
	): Flow<RefillSuggestion> {
		return when (this.useCase) {
			TakeOffSource.IN_STORE -> this.SuggestionFlow(
				this.refillRepository.clearRefillSuggestions(params)
			)

			else -> this.refillRepository.clearRefillSuggestions(params)
		}
	}

	// Nothing is collected until collect is called, and each collection runs the source once
	// through a new SuggestionCollector.
	inner class SuggestionFlow(
		private val source: Flow<RefillSuggestion>,
	) : Flow<RefillSuggestion> {

		override suspend fun collect(collector: FlowCollector<RefillSuggestion>) {
			this.source.collect(SuggestionCollector(collector))
		}

		inner class SuggestionCollector(
			private val downstream: FlowCollector<RefillSuggestion>,
		) : FlowCollector<RefillSuggestion> {
			/**
			 * Each value is refreshed before it is emitted, so the suspending work in
			 * refreshSuggestion delays downstream emissions but keeps their order.
			 */
			override suspend fun emit(value: RefillSuggestion) {
				val result = refreshSuggestion(value)
				this.downstream.emit(result)
			}
		}

	}

    // Filtering happens only when allFiltersDefault returns true; otherwise every option is
    // counted with totalOptions.
    inner class OptionCountFlow(
        private val source: Flow<RefillSuggestion>,
    ) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            this.source.collect(OptionCountCollector(collector))
        }

        inner class OptionCountCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<RefillSuggestion> {
            override suspend fun emit(suggestion: RefillSuggestion) {
                val options = if (!filterBuilder.allFiltersDefault()) {
                    suggestion.options
                } else {
                    filterSuggestions(suggestion)
                }

                val totalQuantity = options.totalOptions()

                this.downstream.emit(totalQuantity)
            }
        }
    }

    // Only the first cached suggestion is used, and the result is 0 when nothing is loaded or the
    // list is empty. Options are narrowed to filtered codes only when every filter is at its
    // default.
    suspend fun countSuggestedOptions() : Int {
        val suggestionList = this.suggestions?:return 0

        val suggestions    = suggestionList.firstOrNull()?:return 0

        return if (!this.filterBuilder.allFiltersDefault()) {
            suggestions.options.sumOptionQuantities()
        } else {
            filterSuggestions(suggestions).sumOptionQuantities()
        }
    }

	// Every use case takes the same branch: the repository flow is wrapped in ItemCountFlow.
	suspend fun countSuggestionsFlow(
		params: RefillSuggestionIdentifier,
	): Flow<Int> {
		return when (this.useCase) {
			else -> this.ItemCountFlow(
				this.refillRepository.clearRefillSuggestions(params)
			)
		}
	}

	// Follows the same cache and filter rules as countSuggestedOptions, but totals with
	// countItems.
	suspend fun countSuggestedItems(): Int {
		val suggestionList = this.suggestions
			?: return 0
		val suggestions = suggestionList.firstOrNull()
			?: return 0
		return if (!this.filterBuilder.allFiltersDefault()) {
			suggestions.options.countItems()
		} else {
			this.filterSuggestions(suggestions).countItems()
		}
	}

	inner class ItemCountFlow(
		private val source: Flow<RefillSuggestion>
	) : Flow<Int> {

		override suspend fun collect(collector: FlowCollector<Int>) {
			this.source.collect(ItemCountCollector(collector))
		}

		inner class ItemCountCollector(
			private val downstream: FlowCollector<Int>
		) : FlowCollector<RefillSuggestion> {
			/**
			 * Picks all options or the filtered ones by the same allFiltersDefault rule, then
			 * emits totalItems.
			 */
			override suspend fun emit(suggestion: RefillSuggestion) {
				val totalQuantity: Int = if (!filterBuilder.allFiltersDefault()) {
					suggestion.options
				} else {
					filterSuggestions(suggestion)
				}.totalItems()
				this.downstream.emit(totalQuantity)
			}
		}

	}

    // Flattens every cached suggestion, not only the first. ITEM yields one entry per SKU, with
    // stockroomQuantity or capacity when that is null. OPTION yields one entry per option, from
    // its first SKU, with quantity 1, and throws for an option without SKUs. Other types yield
    // nothing. An option with two SKUs gives two entries for ITEM but one for OPTION.
    private fun buildFilterItems(
        suggestions: List<RefillSuggestion>,
        type: RefillType,
    ): List<GtinQuantity> = suggestions.flatMap { suggestion ->
        suggestion.options.flatMap { article ->
            when(type) {
                RefillType.ITEM   ->
                    article.skus.map {
					    GtinQuantity(
                            it.gtin,
                            it.stockroomQuantity?: it.capacity
                        )
                    }
                RefillType.OPTION ->
                    listOf(
                        GtinQuantity(
                            article.skus[0].gtin,
                            1
                        )
                    )

                else -> emptyList()
            }
        }
    }

    // Reads only the first emitted list and keeps collected options. An empty code list returns
    // before the article repository is queried.
    suspend fun loadGtins(): List<String> {
        val locationSuggestions                 = this.loadLocationSuggestions()

        val optionsToStow: List<RefillOption> = locationSuggestions
            .first()
            .flatMap(RefillSuggestion::getOptions)
            .filter(RefillOption::isCollected)

        val optionCodes = optionsToStow.map(RefillOption::getOptionCode)

        if(optionCodes.isEmpty())                                                                     return emptyList()

        val articles = this.articleRepository.applyFilter(ArticleQuery.ofOptionCodes(optionCodes))

        return articles.map(Article::gtin)
    }

	// Throws IllegalStateException with the given message when toSubLocationID is null. Null
	// emissions are dropped, so first() on the result waits for a non-null list.
	suspend fun loadLocationSuggestions(
	): Flow<List<RefillSuggestion>> {

		return this.refillRepository.updateRefillSuggestionQuantity(
			this.locations.fromSubLocationID,
			checkNotNull(this.locations.toSubLocationID) {
				"The 'to' sub-location is required"
			},
			this.useCase
		).filterNotNull()
	}

    // Writes each matching article's option into the RefillOption objects passed in, and sets it
    // to null where no article matches. The returned copy holds only filtered options, ordered by
    // OptionCodeComparator.
    private suspend fun fillOptionCodes(
        suggestion: RefillSuggestion,
    ): RefillSuggestion {
        val optionCodes = suggestion.options
            .map(RefillOption::getOptionCode)

        val refilledOptions = this.articleRepository.applyFilter(ArticleQuery.ofOptionCodes(optionCodes))
            .associateBy(Article::optionCode)

        suggestion.options.forEach {
            it.option = refilledOptions[it.optionCode]?.option
        }

        val filteredSuggestions = this.filterSuggestions(suggestion)

        return suggestion.copy(
            options             = filteredSuggestions.sortedWith(OptionCodeComparator())
        )
    }

	// Order of checks matters. If any filter is not at its default, the suggestion passes through
	// untouched. Otherwise getOrder() chooses between lookup, filter and sort, or filtering alone.
	private suspend fun refreshSuggestion(
		suggestion: RefillSuggestion
	): RefillSuggestion {
		return when {
			this.filterBuilder.allFiltersDefault().not() ->
				suggestion
			this.filterBuilder.getOrder() ->
				this.fillOptionCodes(suggestion)
			else                     ->
				suggestion.copy(
					options        = this.filterSuggestions(suggestion)
				)
		}
	}

    // Keeps options whose code is in the loaded set; an empty set removes every option.
    private suspend fun filterSuggestions(
        suggestion: RefillSuggestion
    ): List<RefillOption> = suggestion.options.filter { option ->
        option.optionCode in loadFilteredOptionCodes()
    }

    // Snapshots the current selections from filterBuilder and asks soldeDorRepository for the
    // option codes they match.
    private suspend fun loadFilteredOptionCodes(
    ): Set<String> {

        val selectedFilters = this.filterBuilder.snapshotSelections()

        return this.soldeDorRepository.getOptionCodesForFilter(selectedFilters)
    }

    // For every use case, emits one option count per suggestion through OptionCountFlow.
    suspend fun mapSuggestionFlow(
		params: RefillSuggestionIdentifier
	): Flow<Int> {
		return this.OptionCountFlow(
			this.refillRepository.clearRefillSuggestions(params)
		)
	}

    suspend fun fetchFilterResult(): Int {
        return this.filterBuilder.totalCount()
    }

    // Sorts ascending by refillQuantity: for 7 and 3, compare returns a positive value, so 3 sorts
    // first.
    class OptionCodeComparator : Comparator<RefillOption> {

        override fun compare(
            suggestion: RefillOption,
            collectedSuggestion: RefillOption,
        ): Int {
            return compareValues(
                suggestion.refillQuantity,
                collectedSuggestion.refillQuantity
            )
        }
    }

    // The selected site is loaded before the cache is checked, so the lookup runs even when
    // suggestions are missing. The result is always a one-element list built from
    // buildFilterItems.
    suspend fun getSuggestionsForSite(
        type: RefillType,
    ): List<CountableLocationStock> {
        val locationId        = this.siteRepository.loadSelectedSite()
            .id

        val suggestions       = this.suggestions?:
            throw IllegalArgumentException("Suggestions not loaded! Call getSuggestions() first!")

        if(locationId == null) throw IllegalArgumentException("locationId not loaded! Call getSuggestions() first!")

        return listOf(
            CountableLocationStock(
                locationId,
                buildFilterItems(suggestions = suggestions, type = type)
            )
        )
    }

    // Each read calls resultFlow on filterBuilder, so it throws while filterBuilder is unassigned.
    val filterResults
        get() = this.filterBuilder.resultFlow()

    // Stops filterBuilder before loadingCoordinator; either throws if never assigned.
    override fun stop() {
        this.filterBuilder.stop()
        this.loadingCoordinator.stop()
    }

}
