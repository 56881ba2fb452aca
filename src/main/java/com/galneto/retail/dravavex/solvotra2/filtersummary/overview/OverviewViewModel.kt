/*
 * Loads filter groups from the filter builder in a coroutine and publishes a map through content.
 * Each key is a group's readable name and each value lists the names of that group's selected
 * entries with a positive amount.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import kotlinx.coroutines.launch

class OverviewViewModel(private val filterBuilder: FilterBuilder) : ViewModel() {

    /**
     * Exposed read-only; loadOverview writes to it by casting to MutableLiveData, and postValue
     * delivers the map on the main thread.
     */
    val content: LiveData<Map<Int, List<String>>> = MutableLiveData()

    fun loadOverview() {
        viewModelScope.launch {
            // Drops groups without selections with items; if two groups share a readable name,
            // associate keeps the later one.
            val data = filterBuilder.getFilterGroups()
                .filter { it.hasSelectionsWithItems() }
                .associate { group ->
                    group.readableName to group.getSelectedEntries()
                        .filter { it.isSelected && it.amount > 0 }
                        .map { it.name }
                }
            (content as MutableLiveData).postValue(data)
        }
    }
}
