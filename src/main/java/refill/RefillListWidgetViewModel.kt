/*
 * Turns refill filter requests into a list of option sections and a screen state for a widget.
 * Once release has subscribed to requests, each filter sets Loading, empties the shared items list
 * and restarts collection of the session's suggestion flow, cancelling the previous collection.
 * Every emission resolves site names, maps the options through the mapper, merges the result into
 * items and publishes NoSuggestions or Success, both holding that same items list. The selection
 * methods only forward option data through one-shot events.
 */
package refill

import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.refill2.RefillSuggestions as RefillSuggestionSession
import app.site4.SiteViewModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import refill3.RefillSuggestionIdentifier
import refill3.RefillSuggestions

class RefillListWidgetViewModel(
    private val session: RefillSuggestionSession,
    private val siteRepository: SiteViewModel,
    private val mapper: RefillItemBuilder
) : BaseViewModel() {

    /**
     * Holds the collection of the latest suggestion flow; only one runs at a time because each new
     * request cancels it before starting another.
     */
    private var job: Job? = null
    val itemEvents = SingleLiveEvent<CollectedOptionModel>()
    val articleEvents = SingleLiveEvent<String>()
    val stateLiveData: LiveData<RefillState> = MutableLiveData<RefillState>()
    private val items = mutableStateListOf<RefillListSectionModel>()
    /**
     * Incremented when a retrieved list no longer holds every option code of the items shown
     * before the request.
     */
    var updateCounter = mutableIntStateOf(0)
        private set
    val requests = MutableSharedFlow<RefillSuggestionIdentifier>()

    // True when every entry of the second list has an option code found in the first list.
    private fun hasSameProducts(
        current: List<RefillListSectionModel>,
        retrieved: List<RefillListSectionModel>
    ): Boolean {
        return retrieved.all { retrieved -> current.any { it.header.optionCode == retrieved.header.optionCode } }
    }

    private suspend fun buildItems(
        refillSuggestions: RefillSuggestions,
        currentItems: List<RefillListSectionModel>
    ) {
        // A site with no match or no name is shown by its raw sub-location id.
        val site = siteRepository.selectSite(refillSuggestions.fromSubLocationId)?.name
            ?: refillSuggestions.fromSubLocationId

        val targetLocation = siteRepository
            .selectSite(refillSuggestions.toSubLocationId)
            ?.name ?: refillSuggestions.toSubLocationId

        val itemModels = refillSuggestions.options.map { item ->
            mapper.loadOptionItem(item, site, targetLocation)
        }

        updateItems(itemModels, currentItems)
        publishState(itemModels)
    }

    private fun replaceItem(retrievedSuggestions: List<RefillListSectionModel>) {
        // Picks the first shown item whose code appears in the retrieved list, so items A,B with
        // retrieved B',A' replaces only A with A'; unmatched retrieved codes are never added.
        val current =
            items.firstOrNull { current -> retrievedSuggestions.any { it.header.optionCode == current.header.optionCode } }
        if (current != null) {
            val newSuggestion =
                retrievedSuggestions.firstOrNull { it.header.optionCode == current.header.optionCode }
            val position = items.indexOf(current)
            if (newSuggestion != null) {
                items[position] = newSuggestion
            }
        }
    }

    private fun updateItems(
        retrievedSuggestions: List<RefillListSectionModel>,
        currentItems: List<RefillListSectionModel>
    ) {
        // Called with the retrieved list in the current slot, so this checks that every snapshot
        // item reappears: snapshot A,B with retrieved A,C increments the counter, and retrieved
        // A,B,C does not; an empty snapshot never increments it.
        if (!hasSameProducts(retrievedSuggestions, currentItems)) {
            updateCounter.intValue = updateCounter.intValue + 1
        }
        // Only the first emission after a request fills the list, because loadRefill cleared it;
        // later emissions replace at most one item.
        if (items.isEmpty()) {
            items.addAll(retrievedSuggestions)
        } else {
            replaceItem(retrievedSuggestions)
        }
    }

    private suspend fun loadRefill(refillFilter: RefillSuggestionIdentifier) {
        (stateLiveData as MutableLiveData<RefillState>).value = RefillState.Loading.INSTANCE
        // The snapshot is taken before clearing so that updateItems can compare each result with
        // what was shown.
        val currentItems = items.toList()
        items.clear()
        job?.cancel()
        job = session.createSuggestionFlow(refillFilter)
            .onEach { refillSuggestions -> buildItems(refillSuggestions, currentItems) }
            .launchIn(viewModelScope)
    }

    private fun publishState(models: List<RefillListSectionModel>) {
        // Only the first section's items decide emptiness; later sections are not checked.
        if (models.isEmpty() || models.first().items.isEmpty()) {
            (stateLiveData as MutableLiveData<RefillState>).value =
                RefillState.NoSuggestions(items)
        } else {
            (stateLiveData as MutableLiveData<RefillState>).value =
                RefillState.Success(items)
        }
    }

    override fun release() {
        // The shared flow has no replay, so requests emitted before this subscription are lost.
        requests
            .onEach { refillFilter -> loadRefill(refillFilter) }
            .launchIn(viewModelScope)
    }

    fun selectArticle(article: EvveVex) {
        articleEvents.value = article.optionCode
    }

    fun selectItem(item: RefillListSectionModel) {
        itemEvents.value = CollectedOptionModel(item.header.optionCode, item.location.refillToQuantity)
    }
}
