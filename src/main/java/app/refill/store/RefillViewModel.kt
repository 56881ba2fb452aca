/*
 * Drives a refill screen. It reads settings to choose whether progress is counted by option or by
 * item, asks the suggestion session for counts, and exposes them as Compose state and one-shot
 * LiveData signals. startRefill either signals navigation when suggestions must be reloaded, or
 * refreshes counts and starts a collection job that keeps collectedCount and addEnabled current.
 * release starts watching filter results and the loading coordinator's status, whose events set
 * the identifier, restart that job or raise a warning. Both paths cancel the shared submitJob
 * before replacing it.
 */
package app.refill.store

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.message.MessageBus
import app.message.WarningWithPrinterFilterB
import app.message.WarningWithPrinterFilterC
import app.refill2.RefillSuggestions
import app.settings2.SettingsRepository
import app.gtin4.MoveGtinWhitelist
import com.galneto.retail.domain.settings.model.Settings
import kotlin.math.round
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import refill.CollectedOptionModel
import refill2.LocationStatus
import refill3.RefillSuggestionIdentifier
import refill3.RefillType

class RefillViewModel(
    private val settingsRepository: SettingsRepository,
    private val messageBarRepository: MessageBus,
    private val session: RefillSuggestions
) : BaseViewModel() {

    companion object

    val dismissSignal: LiveData<Unit> = MutableLiveData()
    val navigateSignal: LiveData<Unit> = MutableLiveData()
    val whitelistLiveData: LiveData<MoveGtinWhitelist> = MutableLiveData()

    val collectedCount = mutableIntStateOf(0)
    val progressCount = mutableIntStateOf(0)
    /**
     * Stays at -1.0 until incrementRefillAttempts runs with the on-shelf-availability setting
     * enabled.
     */
    val progressFraction = mutableDoubleStateOf(-1.0)
    val refillCount = mutableIntStateOf(0)
    val refillAttempts = mutableIntStateOf(0)
    val moveState = mutableStateOf(false)
    val progressUnit =
        mutableStateOf(settingsRepository.getSettingValue(Settings.RefillProgressUnit))
    var errorVisible = mutableStateOf(false)
        private set
    var isEnabled = mutableStateOf(true)
        private set

    /**
     * Re-reads both settings on every call, so a settings change is seen the next time this is
     * invoked.
     */
    val moveEnabledCheck = {
        settingsRepository.getSettingValue(Settings.IsMoveEnabled) || settingsRepository.getSettingValue(
            Settings.IsRefillMoveScanCollectedOnly
        )
    }

    var addEnabled = mutableStateOf(false)
        private set

    /**
     * Set only from the first suggestion when a location is identified or loaded; submitRefill
     * does nothing without it, and saveCollected throws without it.
     */
    var identifier: RefillSuggestionIdentifier? = null
        private set

    private var submitJob: Job? = null

    /**
     * Any unit other than OPTION or ITEM leaves progressCount at its previous value.
     */
    private suspend fun refreshProgress() {
        when (progressUnit.value) {
            RefillType.OPTION -> progressCount.intValue = session.countSuggestedOptions()
            RefillType.ITEM -> progressCount.intValue = session.countSuggestedItems()
            else -> {}
        }
    }

    private fun processEvent(event: LocationStatus) {
        when (event) {
            // Throws, which fails the coroutine collecting the status flow in release.
            LocationStatus.Invalid -> error("Should have 2 defined sub-locations at this point")
            LocationStatus.Loading -> {
                isEnabled.value = true
            }

            is LocationStatus.Identified, is LocationStatus.Loaded -> {
                // Takes the first suggestion's identifier; an empty or null list throws.
                val id = session.getSuggestions2List()?.firstOrNull()?.identifier
                    ?: error("No identifier found")
                this.identifier = id
                // Cancels the previous collector so two jobs never both write collectedCount.
                submitJob?.cancel()
                submitJob = viewModelScope.launch { submitRefill() }
                incrementRefillAttempts()
            }

            LocationStatus.NoSuggestions -> {
                incrementRefillAttempts()
            }

            else -> messageBarRepository.post(WarningWithPrinterFilterB(), false)
                .also {
                    errorVisible.value = true
                    isEnabled.value = false
                }
        }
    }

    /**
     * Each filter result emitted adds one attempt and disables input; collection lasts as long as
     * viewModelScope.
     */
    private fun finishRefillCycle() {
        session.filterResults
            .onEach {
                refillAttempts.intValue++
                isEnabled.value = false
            }
            .launchIn(viewModelScope)
    }

    private fun updateMoveState() {
        moveState.value = session.hasFilterSelection()
    }

    private suspend fun loadCollectedCount() {
        refillCount.intValue = session.fetchFilterResult()
    }

    /**
     * collect suspends until its flow completes or the job is cancelled, so this job keeps
     * updating collectedCount.
     */
    private suspend fun submitRefill() {
        // Returns at once if no location event has set the identifier yet, e.g. when startRefill
        // runs first.
        val id = identifier ?: return
        when (progressUnit.value) {
            RefillType.OPTION -> session.countSuggestionsFlow(id).collect { result ->
                collectedCount.intValue = result
                updateAddEnabled()
            }

            RefillType.ITEM -> session.mapSuggestionFlow(id).collect { result ->
                collectedCount.intValue = result
                updateAddEnabled()
            }

            else -> {}
        }
    }

    private fun updateAddEnabled() {
        val requireScan = settingsRepository.getSettingValue(Settings.IsRefillMoveScanCollectedOnly)
        // With scan-collected-only on, a count of 0 gives false and 1 gives true; with it off, the
        // result is always true.
        addEnabled.value = !requireScan || collectedCount.intValue > 0
    }

    private fun loadMoveStatus() {
        val expired = session.isSuggestionExpired()
        // The expiry warning is posted or withdrawn to match, and errorVisible mirrors the same
        // flag.
        if (expired) messageBarRepository.post(WarningWithPrinterFilterC())
        else messageBarRepository.unregister(WarningWithPrinterFilterC::class.java)
        errorVisible.value = expired
    }

    private suspend fun refreshAll() {
        updateMoveState()
        loadCollectedCount()
        refreshProgress()
    }

    private fun incrementRefillAttempts() {
        refillAttempts.intValue++
        isEnabled.value = false
        // For example, an availability of 0.12345 becomes round(123.45) = 123, then 12.3.
        if (settingsRepository.getSettingValue(Settings.IsRefillShowsOSA)) {
            // Ratio as a percentage rounded to one decimal place
            progressFraction.doubleValue = round(session.getOnShelfAvailability() * 1000) / 10
        }
    }

    /**
     * Observers receive null rather than a Unit instance; only the change notification matters.
     */
    fun emitDismiss() {
        (dismissSignal as MutableLiveData<Unit>).value = null
    }

    fun fetchWhitelist() {
        viewModelScope.launch {
            (whitelistLiveData as MutableLiveData<MoveGtinWhitelist>).value = MoveGtinWhitelist(session.loadGtins())
        }
    }

    fun clearMessages() {
        messageBarRepository.unregister(WarningWithPrinterFilterC::class.java)
        messageBarRepository.unregister(WarningWithPrinterFilterB::class.java)
    }

    fun startRefill() {
        loadMoveStatus()
        viewModelScope.launch {
            // When a reload is needed, only the navigation signal fires; counts and the collection
            // job are left untouched.
            if (session.shouldReloadSuggestions()) {
                (navigateSignal as MutableLiveData<Unit>).value = null
                return@launch
            }
            // Counts are refreshed before the collection job restarts, and that job uses the
            // identifier already held.
            refreshAll()
            submitJob?.cancel()
            submitJob = viewModelScope.launch { submitRefill() }
        }
    }

    fun saveCollected(collectedModel: CollectedOptionModel) {
        viewModelScope.launch {
            // Throws inside the coroutine if no identifier has been set yet.
            session.saveSuggestion(collectedModel.optionCode, identifier ?: error("No identifier found"))
        }
    }

    override fun release() {
        viewModelScope.launch {
            finishRefillCycle()
            refreshAll()
            // Launched in the enclosing coroutine's scope, after finishRefillCycle and refreshAll
            // have run, so status events are handled only after the counts are refreshed.
            session.loadingCoordinator.getStatusLiveData().asFlow()
                .onEach { processEvent(it) }
                .launchIn(this)
        }
    }
}
