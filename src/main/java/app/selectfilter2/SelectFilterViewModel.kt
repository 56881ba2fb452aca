/*
 * Backs a filter-selection screen, emitting one-shot events and button state as LiveData from a
 * FacetStore. release() snapshots the current selections and then recomputes the button state on
 * every change the store reports. checkSelectionChanged compares the store against that snapshot,
 * and saveSelection writes the snapshot back. Each emitter casts its read-only LiveData field back
 * to its mutable type.
 */
package app.selectfilter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.filterbuilder.FilterBuilder as FacetStore
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.R
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SelectFilterViewModel(
    val config: SelectFilterConfig,
    private val filterBuilder: FacetStore
) : BaseViewModel() {
    val groupEvent: LiveData<String> = SingleLiveEvent<String>()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val proceedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val cancelEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val errorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val proceedEnabled: LiveData<Boolean> = MutableLiveData(false)
    val noFilterAllowed: LiveData<Boolean> = MutableLiveData(config.allowProceedWithoutFilter)

    val bottomButtonTextId: LiveData<Int> = MutableLiveData(R.string.select_filter_default_select)

    /**
     * Stays null until release's coroutine stores a snapshot, so a comparison made earlier treats
     * any non-null current selection as changed.
     */
    private var selection: Map<String, List<String>>? = null

    fun checkSelectionChanged() {
        viewModelScope.launch {
            // Outside edit mode the screen finishes at once, without comparing selections.
            if (!config.isEditMode) {
                (finishEvent as SingleLiveEvent<Unit>).setNullValue()
                return@launch
            }

            val oldSelection = selection
            val newSelection = filterBuilder.snapshotSelections()
            // Map equality compares the lists element by element in order, so the same values in a
            // new order count as a change and raise errorEvent.
            if (oldSelection != newSelection) {
                (errorEvent as SingleLiveEvent<Unit>).setNullValue()
            } else {
                (proceedEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    fun notifyFinished() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun onGroupSelected(group: FilterGroupModel) {
        (groupEvent as SingleLiveEvent<String>).setValue(group.filterName)
    }

    fun notifyCancelled() {
        (cancelEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun reloadFilters() {
        viewModelScope.launch {
            filterBuilder.clearFilters()
            // Runs in the same coroutine as clearFilters, so the buttons reflect the cleared
            // state.
            updateButtonState()
        }
    }

    suspend fun updateButtonState() {
        (proceedEnabled as MutableLiveData<Boolean>).setValue(filterBuilder.hasActiveFilters())
        // Proceeding without a filter is allowed by config or when every filter is still at its
        // default.
        val noFilterAllowed = config.allowProceedWithoutFilter || filterBuilder.allFiltersDefault()
        (this.noFilterAllowed as MutableLiveData<Boolean>).setValue(noFilterAllowed)
        (bottomButtonTextId as MutableLiveData<Int>).setValue(computeBottomButtonText())
    }

    private suspend fun computeBottomButtonText(): Int {
        // Edit mode wins. Otherwise, all-default filters give bottomButtonText even if proceeding
        // without a filter is allowed. Non-default filters with that flag set give
        // bottomButtonNoFilterText.
        return if (config.isEditMode) {
            config.resources.bottomButtonEditModeText
        } else if (filterBuilder.allFiltersDefault()) {
            config.resources.bottomButtonText
        } else if (config.allowProceedWithoutFilter) {
            config.resources.bottomButtonNoFilterText
        } else {
            config.resources.bottomButtonText
        }
    }

    // Keeps a snapshot of the current selection and refreshes the buttons on every filter change.
    override fun release() {
        viewModelScope.launch {
            selection = filterBuilder.snapshotSelections()
            // launchIn(this) makes the collector a child of this launch in viewModelScope, and
            // each call adds another collector.
            filterBuilder.changesFlow.onEach {
                updateButtonState()
            }.launchIn(this)
        }
    }

    // Puts the snapshotted selection back into the filter builder.
    fun saveSelection() {
        // NonCancellable lets the write-back finish even if viewModelScope is cancelled. With no
        // snapshot, nothing is written.
        viewModelScope.launch(NonCancellable) {
            selection?.let { filterBuilder.replaceSelections(it) }
        }
    }
}
