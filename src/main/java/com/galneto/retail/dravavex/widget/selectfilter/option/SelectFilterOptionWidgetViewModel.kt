/*
 * Holds the entries of the single filter group whose name equals groupName and applies taps to
 * them. Construction starts an asynchronous lookup that stores the group and posts its entries to
 * options. Until that lookup finishes, selectedGroup is null and taps are ignored. A tap flips the
 * entry's flag, passes the group's selected entries to the filter builder, and reposts the same
 * list so observers redraw.
 */
package com.galneto.retail.dravavex.widget.selectfilter.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filterbuilder.FilterEntryModel
import com.galneto.retail.domain.filterbuilder.FilterGroupModel

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class SelectFilterOptionWidgetViewModel(
        val groupName: String,
        private val filterBuilder: FilterBuilder
) : ViewModel() {

    /**
     * Null until loadSelectedGroup finds the group.
     */
    private var selectedGroup: FilterGroupModel? = null


    //region livedata
    // optionlist
    val options: LiveData<List<FilterEntryModel>> = MutableLiveData<List<FilterEntryModel>>()
    //endregion


    init {
        loadSelectedGroup()
    }

    //region actions
    fun onOptionTapped(option: FilterEntryModel) {
        // NonCancellable lets the toggle and selectFilter run to the end even if the view model's
        // scope is cancelled.
        viewModelScope.launch(NonCancellable) {
            selectedGroup?.let {
                option.isSelected = !option.isSelected
                // Called after the flip, so the selected entries already reflect this tap.
                filterBuilder.selectFilter(it.getSelectedEntries(), it)
                (options as MutableLiveData<List<FilterEntryModel>>).postValue(options.value)
            }
        }
    }
    //endregion


    //region model
    private fun loadSelectedGroup() {
        viewModelScope.launch {
            // first throws if no group has a filterName equal to groupName.
            filterBuilder.getFilterGroups().first { it.filterName == groupName }.run {
                selectedGroup = this
                (this@SelectFilterOptionWidgetViewModel.options as MutableLiveData<List<FilterEntryModel>>).postValue(getSelectedAndSelectableEntries())
            }
        }
    }
    //endregion
}
