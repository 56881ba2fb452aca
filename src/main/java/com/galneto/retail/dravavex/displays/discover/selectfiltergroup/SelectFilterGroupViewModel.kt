package com.galneto.retail.dravavex.displays.discover.selectfiltergroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import com.galneto.retail.dravavex.R
import kotlinx.coroutines.launch

/**
 * View model for select filter group screen.
 * It manages the following ui-events:
 * - navigateToSelectFilterOptionEvent
 * - navigateToShowSuggestionsEvent
 * - showResetFilterDialogEvent
 *
 * @param filterBuilder manages the filter selection
 */
internal class SelectFilterGroupViewModel(
    private val filterBuilder: FilterBuilder
) : ViewModel() {

    // OUT
    val navigateToSelectFilterOptionEvent: LiveData<String> = SingleLiveEvent()
    /**
     * Exposed as read-only LiveData. The view model casts them back to their mutable types to
     * emit.
     */
    val navigateToShowSuggestionsEvent: LiveData<Unit> = SingleLiveEvent()
    val showResetFilterDialogEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Until updateButtons runs, reset is disabled and the start button offers continuing without a
     * filter.
     */
    val isResetEnabled: LiveData<Boolean> = MutableLiveData(false)
    val startButtonText: LiveData<Int> = MutableLiveData(R.string.discover_filter_group_continue_without_filter)

    // IN

    /**
     * Manages the on group selected ui-event.
     * Triggers the navigate to select filter option event with the name of the selected group.
     *
     * @param group the group that has been selected
     */
    fun onGroupSelected(group: FilterGroupModel) {
        (navigateToSelectFilterOptionEvent as SingleLiveEvent).postValue(group.filterName)
    }

    /**
     * Manages the button tapped ui-event.
     * Triggers the navigate to show suggestions event.
     */
    fun onButtonTapped() {
        (navigateToShowSuggestionsEvent as SingleLiveEvent).call()
    }

    /**
     * Manages the reset filter ui-event.
     * Triggers the show reset filter dialog event.
     */
    fun onResetFilterButtonTapped() {
        (showResetFilterDialogEvent as SingleLiveEvent).call()
    }

    /**
     * Manages the reset filter confirmed ui-event.
     * Clears the filter and updates the buttons.
     */
    fun onResetFilterConfirmed() {
        // updateButtons runs after clearFilter returns, so the buttons show the cleared state.
        // Swapping the two would show the old selection.
        viewModelScope.launch {
            filterBuilder.clearFilter()
            updateButtons()
        }
    }

    /**
     * Updates the buttons enabled status and text based on the current selected filters
     */
    fun updateButtons() {
        // postValue lets the values be set from the coroutine. Reset is enabled by any selection,
        // while the start text changes only when selected filters have items.
        viewModelScope.launch {
            (isResetEnabled as MutableLiveData).postValue(filterBuilder.hasSelectedFilters())
            (startButtonText as MutableLiveData).postValue (
                if (filterBuilder.hasSelectedFiltersWithItems())
                    R.string.discover_filter_group_show_suggestions
                else
                    R.string.discover_filter_group_continue_without_filter
            )
        }
    }
}
