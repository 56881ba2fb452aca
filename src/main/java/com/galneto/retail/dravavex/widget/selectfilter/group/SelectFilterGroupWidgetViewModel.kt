package com.galneto.retail.dravavex.widget.selectfilter.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import kotlinx.coroutines.launch

/**
 * The filter groups of the filter being built, and the group the user taps.
 */
class SelectFilterGroupWidgetViewModel(
    private val filterBuilder: FilterBuilder,
    val isEditMode: Boolean,
    val resourceConfig: SelectFilterGroupWidgetResourceConfig,
) : ViewModel() {

    val groups: LiveData<List<FilterGroupModel>> = MutableLiveData()

    val groupSelectedEvent: LiveData<FilterGroupModel> = SingleLiveEvent()

    /** Reads the groups anew, e.g. after their selection changed on the option screen. */
    fun loadGroups() {
        viewModelScope.launch {
            (groups as MutableLiveData<List<FilterGroupModel>>).postValue(filterBuilder.getFilterGroups())
        }
    }

    fun onGroupTapped(groupModel: FilterGroupModel) {
        (groupSelectedEvent as SingleLiveEvent<FilterGroupModel>).postValue(groupModel)
    }
}
