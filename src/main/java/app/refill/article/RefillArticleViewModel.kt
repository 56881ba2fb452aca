/*
 * Drives a refill screen from barcode scans to displayed suggestions. A scanned GTIN is looked up
 * for its option code, and the first scan creates a presenter and starts the refill. The
 * presenter's location status, merged into a MediatorLiveData, picks which suggestion state is
 * published. Suggestions come from a session flow, are mapped with resolved site names, and toggle
 * message-bar notices along the way. Shared fields hold the last GTIN, lookup time, presenter and
 * running jobs, and each new scan or suggestion load cancels the job it replaces.
 */
package app.refill.article

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.lifecycle.observeSourceOnMain
import app.message.InfoNoticeB
import app.message.MessageBus
import app.message.WarningWithPrinterFilterB
import app.message.WarningWithPrinterFilterC
import app.gtin4.MoveGtinWhitelist
import app.refill2.RefillSuggestions
import app.settings2.SettingsRepository
import app.site4.SiteViewModel
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import refill.RefillItemBuilder
import refill.RefillLocations
import refill2.LocationStatus
import refill2.RefillPresenter
import refill3.RefillParameters
import refill3.RefillSuggestionIdentifier

class RefillArticleViewModel(
    private val articleRepository: SyncController,
    private val siteRepository: SiteViewModel,
    private val session: RefillSuggestions,
    private val mapper: RefillItemBuilder,
    private val createLoadingCoordinator: suspend () -> RefillPresenter,
    settingsRepository: SettingsRepository,
    private val messageBarRepository: MessageBus,
    private val currentTime: () -> Long = { System.currentTimeMillis() }
) : ViewModel() {
    // Last accepted GTIN, compared against the next scan by the debounce check.
    private var gtin: String? = null
    private var refillPresenter: RefillPresenter? = null
    private var articleJob: Job? = null
    private var suggestionJob: Job? = null
    // Set at construction, but because gtin starts null the first scan is never treated as a
    // duplicate.
    private var lastLookupTime = currentTime()

    val suggestionIdentifier: LiveData<RefillSuggestionIdentifier> = MutableLiveData()
    val viewState: LiveData<SuggestionsState> = MutableLiveData()
    val optionCode: LiveData<String> = MutableLiveData()
    val gtinLiveData: LiveData<String> = MutableLiveData()
    val whitelist: LiveData<MoveGtinWhitelist> = MutableLiveData()
    // Emits only Loading until the first scan attaches the presenter's status as a source in
    // loadLocationController.
    private val locationStatus = MediatorLiveData<LocationStatus>(LocationStatus.Loading)
    // Evaluated on each call, so it reflects current settings; true when either flag is on.
    val moveOrRefillEnabled = {
        settingsRepository.getSettingValue(Settings.IsMoveEnabled) || settingsRepository.getSettingValue(
            Settings.IsRefillMoveScanCollectedOnly
        )
    }
    val messageBarActive = mutableStateOf(false)

    init {
        val messageBarActiveLiveData = messageBarRepository.lifecycle.map { it.isNotEmpty() }
        // Starts with the value present at construction, or false when there is none yet, then
        // follows later changes.
        messageBarActive.value = messageBarActiveLiveData.value ?: false
        viewModelScope.launch {
            messageBarActiveLiveData.asFlow().collect { messageBarActive.value = it }
        }

        // mapLatest cancels an unfinished site-name lookup when a newer status arrives, so only
        // the latest status is dispatched.
        locationStatus
            .asFlow()
            .mapLatest { locationStatus ->
                val location = loadLocationPair()
                dispatchLocationStatus(locationStatus, location)
            }.launchIn(viewModelScope)
    }

    private suspend fun resolveSiteName(siteId: String?): String {
        // Example: an id whose site resolves to "Store" gives "Store"; an id with no matching site
        // falls back to the id itself; a null id throws.
        return siteId?.let { id -> siteRepository.selectSite(id)?.name } ?: (siteId ?: error("Location ID cannot be null"))
    }

    suspend fun loadLocationPair(): RefillLocations {
        val from = resolveSiteName(session.locations.fromSubLocationID)
        val to = resolveSiteName(session.locations.toSubLocationID)
        return RefillLocations(from, to, 0, 0)
    }

    private fun dispatchLocationStatus(status: LocationStatus, location: RefillLocations) {
        when {
            // Throws inside the collecting coroutine rather than publishing a state.
            status == LocationStatus.Invalid -> error("Should have 2 defined sub-locations at this point")
            status == LocationStatus.Loading -> setViewState(SuggestionsState.Loading(location))
            status == LocationStatus.NoSuggestions -> showNoSuggestions(location)
            status is LocationStatus.Loaded -> loadSuggestions(status.identifier) { showNoSuggestions(location) }
            // Only the first identifier is used; an empty list throws.
            status is LocationStatus.Identified -> loadSuggestions(status.identifiers.firstOrNull() ?: error("No identifier found")) { showNoSuggestions(location) }
            // A failed status still attempts a load, but an empty result shows the failure state
            // instead of the no-suggestions state, and a warning is posted either way.
            status is LocationStatus.Failed -> {
                loadSuggestions(status.identifier) {
                    setViewState(SuggestionsState.FailedToLoadSuggestions(location))
                }
                messageBarRepository.post(WarningWithPrinterFilterB(), false)
            }
        }
    }

    private fun showNoSuggestions(location: RefillLocations) {
        setViewState(SuggestionsState.NoSuggestions(location))
    }

    private fun setViewState(state: SuggestionsState) {
        (viewState as MutableLiveData<SuggestionsState>).value = state
    }

    // Cancelling first keeps a single suggestion flow collected at a time; the callback decides
    // what an option without SKUs looks like.
    fun loadSuggestions(identifier: RefillSuggestionIdentifier, handleNoSuggestions: () -> Unit) {
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch {
            (suggestionIdentifier as MutableLiveData<RefillSuggestionIdentifier>).value = identifier

            // Removes notices left from a previous identifier before any new ones are posted.
            clearMessageBars()
            session.createSuggestionFlow(identifier)
                .collect { suggestions ->
                    val option = suggestions.options.firstOrNull() ?: error("No suggestions found")
                    if (option.skus.isEmpty()) {
                        handleNoSuggestions()
                        return@collect
                    }

                    updateMessageBar()
                    val from = resolveSiteName(suggestions.fromSubLocationId)
                    val to = resolveSiteName(suggestions.toSubLocationId)
                    val loadedOption = mapper.loadOptionItem(option, from, to)
                    setViewState(SuggestionsState.Done(mutableStateOf(loadedOption), loadedOption.location))

                    // The info notice is shown only while the loaded header is not refillable and
                    // is removed otherwise.
                    val requiresInfoMessage = !loadedOption.header.isRefillable
                    when (requiresInfoMessage) {
                        true -> messageBarRepository.post(InfoNoticeB())
                        false -> messageBarRepository.unregister(InfoNoticeB::class.java)
                    }
                }
        }
    }

    private fun isRecentDuplicate(code: String): Boolean {
        // Example: the same code 1000 ms after the last accepted lookup is ignored; at 2500 ms or
        // later, or with a different code, it is processed.
        return (currentTime() - lastLookupTime) < DEBOUNCE_INTERVAL_MILLIS && code == gtin
    }

    fun onGtinScanned(parameters: RefillParameters) {
        val code = parameters.gtin ?: error("GTIN must be provided")

        if (isRecentDuplicate(code)) {
            return
        }
        // Time and code update only on accepted scans, so repeated duplicates do not extend the
        // window.
        gtin = parameters.gtin
        lastLookupTime = currentTime()

        // A newer scan replaces any lookup still in flight.
        articleJob?.cancel()
        articleJob = viewModelScope.launch {
            gtin?.apply {
                val article = articleRepository.applyFilter(
                    ArticleQuery.ofGtins(this)
                ).firstOrNull()
                // A missing article or option code throws here, before any refill starts.
                val evveVexCode = article?.optionCode ?: error("No option code found for GTIN: $this")
                (optionCode as MutableLiveData<String>).value = evveVexCode
            }

            // The presenter is created on the first scan
            if (refillPresenter == null) {
                loadLocationController()
            }

            // Runs after the option code is published; does nothing if presenter creation never
            // completed.
            refillPresenter?.startRefill(parameters)
        }
    }

    companion object {
        private const val DEBOUNCE_INTERVAL_MILLIS = 2500L
    }

    private suspend fun loadLocationController() {
        // The location pair is captured once here, so statuses routed through this observer keep
        // these site names.
        val presenter = createLoadingCoordinator()

        val location = loadLocationPair()
        locationStatus.observeSourceOnMain(presenter.getStatusLiveData()) { locationStatus ->
            dispatchLocationStatus(locationStatus, location)
        }
        // Assigned only after the observer is attached; if the job is cancelled earlier the field
        // stays null and the next scan tries again.
        refillPresenter = presenter
    }

    // All three notice types are cleared together.
    private fun clearMessageBars() {
        messageBarRepository.unregister(InfoNoticeB::class.java)
        messageBarRepository.unregister(WarningWithPrinterFilterB::class.java)
        messageBarRepository.unregister(WarningWithPrinterFilterC::class.java)
    }

    private fun updateMessageBar() {
        // The expiry warning follows the session's current state on every emission.
        when (session.isSuggestionExpired()) {
            true -> messageBarRepository.post(WarningWithPrinterFilterC())
            false -> messageBarRepository.unregister(WarningWithPrinterFilterC::class.java)
        }
    }

    fun lookupGtin(optionCode: String) {
        viewModelScope.launch {
            val article = articleRepository
                .applyFilter(
                    ArticleQuery.ofOptionCodes(optionCode)
                )
                .firstOrNull()
            // Throws IllegalArgumentException when no article matches the option code.
            require(article != null)
            (gtinLiveData as MutableLiveData<String>).value = article.gtin
        }
    }

    fun fetchMoveWhitelist() {
        // Requires an option code already published by a scan, read before the coroutine starts.
        val code = optionCode.value ?: error("optionCode must be provided")

        viewModelScope.launch {
            // Every matching article contributes its GTIN; no matches give an empty whitelist.
            val movGtins = articleRepository
                .applyFilter(
                    ArticleQuery.ofOptionCodes(code)
                )
                .map { it.gtin }

            (whitelist as MutableLiveData<MoveGtinWhitelist>).value = MoveGtinWhitelist(movGtins)
        }
    }

    fun confirmMoveIfEnabled() {
        viewModelScope.launch {
            // Reloads only when the session asks for it, and is a no-op before a presenter exists.
            if (session.shouldReloadSuggestions()) {
                refillPresenter?.reloadSuggestions()
            }
        }
    }
}
