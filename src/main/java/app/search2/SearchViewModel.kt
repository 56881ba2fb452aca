/*
 * Base view model that runs a label search session and feeds a demand tracker. release() starts
 * the session and launches two collectors in viewModelScope: one copies the session's enabled
 * state into isActive, loading and the tracker; the other forwards throttled label batches to the
 * tracker only while isActive is true. onCleared() stops the tracker, then the session. Subclasses
 * publish counts through updateQuantities and filter by age with isRecent.
 */
package app.search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.flow3.throttleLatestCore
import app.lifecycle.BaseViewModel
import scan.SearchViewModel as LabelSearchCoordinator
import app.search.LabelSearchEmitter as LabelDemandTracker
import com.galneto.retail.dravavex.search2.QuantitiesViewState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicBoolean

/**
 * windowMillis bounds isRecent, debounceMillis is the throttle window for observationState, and
 * currentTimeMillis is the clock isRecent reads.
 */
abstract class SearchViewModel(
    private val session: LabelSearchCoordinator,
    private val searchUsageStateTracker: LabelDemandTracker,
    private val windowMillis: Long = 2_000L,
    private val debounceMillis: Long = 300L,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis
) : BaseViewModel() {

    /**
     * Starts true so the UI shows loading until the session first reports search enabled; no shown
     * code sets it back to true.
     */
    private val _loading = MutableLiveData<Boolean>(true)

    private val _quantities = MutableLiveData<QuantitiesViewState>()
    val quantities: LiveData<QuantitiesViewState>
        get() = _quantities
    val loading: LiveData<Boolean> get() = _loading

    /**
     * Written by the enabled-state collector and read by the label collector, so batches that
     * arrive before the first true emission are dropped.
     */
    private val isActive = AtomicBoolean(false)

    /**
     * Each call starts the session again and launches another pair of collectors.
     */
    override fun release() {
        session.start()
        observeQueries()
        observeActiveState()
    }

    fun pauseSession() {
        session.disableSearch()
    }

    fun resumeSession() {
        session.enableSearch()
    }

    override fun onCleared() {
        searchUsageStateTracker.stop()
        session.stop()
        super.onCleared()
    }

    private fun observeActiveState() {
        session.searchEnabledState
            .onEach { active ->
                isActive.set(active)
                if (active) {
                    hideLoading()
                }
                searchUsageStateTracker.emitSearchState(active)
            }
            .launchIn(viewModelScope)
    }

    private fun observeQueries() {
        session.observationState
            .throttleLatestCore(debounceMillis)
            .onEach { labels ->
                if (isActive.get() && labels.isNotEmpty()) {
                    // Each label becomes an EpcTag with its epcHex, rssi and timestamp.
                    searchUsageStateTracker.mapLabels(tags = labels.map { reader2.EpcTag(it.epcHex, it.rssi, it.timestamp) })
                }
            }
            .launchIn(viewModelScope)
    }

    private fun hideLoading() {
        _loading.value = false
    }

    protected fun updateQuantities(quantity: Int, total: Int) {
        _quantities.value = QuantitiesViewState(quantity, total)
    }

    /**
     * With windowMillis 2000 and a clock at 10000, timestamp 8000 gives 2000 and is recent, while
     * 7999 gives 2001 and is not.
     */
    protected fun isRecent(timestamp: Long): Boolean {
        return currentTimeMillis() - timestamp <= windowMillis
    }

    val usageFlow = searchUsageStateTracker.getResultsFlow()
}
