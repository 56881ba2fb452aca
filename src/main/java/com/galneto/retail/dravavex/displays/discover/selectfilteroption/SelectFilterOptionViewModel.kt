/*
 * Holds the back and confirm logic for the filter-option screen. start takes a snapshot of the
 * builder's current filters and then listens for updates to enable confirming. A back press
 * compares the snapshot with the live filters and emits one of two one-shot events. resetChanges
 * writes the snapshot back.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilteroption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SelectFilterOptionViewModel(
    private val filterBuilder: FilterBuilder,
) : StartableViewModel() {

    /**
     * Group-to-selected-values snapshot; it stays null until the coroutine launched in start has
     * read the filter.
     */
    private var originalFilters: Map<String, List<String>>? = null

    val onConfirmFilterEvent: LiveData<Unit> = SingleLiveEvent()
    val showResetChangeConfirmationDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val onBackPressedWithoutChangeEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Only ever posted true, on the first and every later filter update.
     */
    val isConfirmButtonEnabled: LiveData<Boolean> = MutableLiveData()

    override fun start() {
        viewModelScope.launch {
            originalFilters = filterBuilder.getFilter()
            // Collection runs in the launching coroutine's scope, so it lasts until viewModelScope
            // is cancelled.
            filterBuilder.getFilterUpdatedEvent().onEach {
                (isConfirmButtonEnabled as MutableLiveData<Boolean>).postValue(true)
            }.launchIn(this)
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            when {
                // Map equality compares entries and lists by content, so {"size":["M"]} against
                // {"size":["M","L"]} differs and shows the dialog.
                originalFilters != filterBuilder.getFilter() -> {
                    (showResetChangeConfirmationDialogEvent as SingleLiveEvent<Unit>).call()
                }
                else -> {
                    (onBackPressedWithoutChangeEvent as SingleLiveEvent<Unit>).call()
                }
            }
        }
    }

    fun onConfirmFilterButtonTapped() {
        (onConfirmFilterEvent as SingleLiveEvent<Unit>).call()
    }

    fun resetChanges() {
        // NonCancellable keeps the restore running after the activity finishes and viewModelScope
        // is cancelled.
        viewModelScope.launch(NonCancellable) {
            originalFilters?.let { filterBuilder.setSelectedFilter(it) }
        }
    }
}
