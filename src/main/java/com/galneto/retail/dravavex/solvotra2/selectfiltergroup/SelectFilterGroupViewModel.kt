/*
 * Drives a filter-group selection screen backed by a shared FilterBuilder, turning taps into
 * one-shot navigation and dialog events plus two button-enabled flags. start() saves the builder's
 * current filter in selectedFilters. onBackPressed writes that snapshot back. In edit mode,
 * onButtonTapped compares the snapshot with the current filter to choose between a
 * change-confirmation dialog and closing.
 */
package com.galneto.retail.dravavex.solvotra2.selectfiltergroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class SelectFilterGroupViewModel(
    val isEditMode: Boolean,
    private val filterBuilder: FilterBuilder,
) : StartableViewModel() {

    /**
     * Carries the tapped group's filterName to the screen that lists that group's options.
     */
    val navigateToSelectFilterOptionEvent: LiveData<String> = SingleLiveEvent()
    val navigateToLoadCountEvent: LiveData<Unit> = SingleLiveEvent()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()
    val showResetFilterDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showChangeFilterConfirmationDialogEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Stays null until the coroutine launched in start() runs, and a null snapshot makes back
     * restore nothing.
     */
    private var selectedFilters: Map<String, List<String>>? = null
    val isResetEnabled: LiveData<Boolean> = MutableLiveData(false)
    val isStartButtonEnabled: LiveData<Boolean> = MutableLiveData(false)

    fun onGroupSelected(group: FilterGroupModel) {
        (navigateToSelectFilterOptionEvent as SingleLiveEvent).postValue(group.filterName)
    }

    fun onBackPressed() {
        // Restore the filter that was active when the screen was started
        viewModelScope.launch(NonCancellable) {
            selectedFilters?.let { previousSelectedFilters ->
                filterBuilder.setSelectedFilter(previousSelectedFilters)
            }
        }
    }

    fun onButtonTapped() {
        viewModelScope.launch {
            if (isEditMode) {
                // Map equality compares keys and list contents, so an unchanged selection closes
                // without asking.
                if (selectedFilters != filterBuilder.getFilter()) {
                    (showChangeFilterConfirmationDialogEvent as SingleLiveEvent).call()
                } else {
                    (closeEvent as SingleLiveEvent).call()
                }
            } else {
                (navigateToLoadCountEvent as SingleLiveEvent).call()
            }
        }
    }

    fun onChangeFilterConfirmed() {
        (navigateToLoadCountEvent as SingleLiveEvent).call()
    }

    fun onResetFilterButtonTapped() {
        (showResetFilterDialogEvent as SingleLiveEvent).call()
    }

    fun onResetFilterConfirmed() {
        viewModelScope.launch {
            filterBuilder.clearFilter()
            // Called after clearFilter in the same coroutine so both flags reflect the cleared
            // filter.
            updateButtons()
        }
    }

    override fun start() {
        viewModelScope.launch {
            // Remember the filter as it was when the screen was started
            selectedFilters = filterBuilder.getFilter()
        }
    }

    /**
     * Values are posted, so observers receive them on the main thread later rather than at once.
     */
    fun updateButtons() {
        viewModelScope.launch {
            (isResetEnabled as MutableLiveData).postValue(filterBuilder.hasSelectedFilters())
            (isStartButtonEnabled as MutableLiveData).postValue(filterBuilder.hasSelectedFiltersWithItems())
        }
    }

}
