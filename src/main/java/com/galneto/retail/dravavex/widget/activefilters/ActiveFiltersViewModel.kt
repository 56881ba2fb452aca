/*
 * Exposes a filter label and a visibility flag for the active-filters widget, both derived from
 * the FilterBuilder. refresh() starts a coroutine in viewModelScope that recomputes visibility and
 * then the label, posting each with postValue so observers receive them on the main thread.
 */
package com.galneto.retail.dravavex.widget.activefilters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.dravavex.R
import kotlinx.coroutines.launch

class ActiveFiltersViewModel(
        private val hideWhenNoFiltersActive: Boolean,
        private val textProvider: TextProvider,
        private val filterBuilder: FilterBuilder
) : ViewModel() {

    /**
     * Starts true, so the widget shows before the first refresh; the label has no value until
     * then.
     */
    private val visible: LiveData<Boolean> = MutableLiveData<Boolean>(true)
    private val activeFiltersText: LiveData<String> = MutableLiveData<String>()

    fun getActiveFilters(): LiveData<String> = activeFiltersText

    fun isVisible() = visible

    private suspend fun updateFilterLabel() {
        val label = if (filterBuilder.hasSelectedFiltersWithItems().not()) {
            textProvider.getString(R.string.general_filters_none)
        } else {
            // Counts selected items across all filter groups; for example, groups holding 2 and 3
            // items give 5, which selects the plural form.
            val noFilters = filterBuilder.getFilter().values.flatten().size
            textProvider.getQuantityString(R.plurals.general_filters_applied, noFilters)
        }
        (activeFiltersText as MutableLiveData<String>).postValue(label)
    }

    private suspend fun updateVisibility() {
        // Posts false when hiding with no filters active, true otherwise.
        if (filterBuilder.hasSelectedFiltersWithItems().not() && hideWhenNoFiltersActive) {
            (visible as MutableLiveData<Boolean>).postValue(false)
        } else {
            (visible as MutableLiveData<Boolean>).postValue(true)
        }
    }

    /**
     * Nothing is posted until this runs. Each call launches a new coroutine, and any still running
     * are cancelled when the model is cleared.
     */
    fun refresh() {
        viewModelScope.launch {
            updateVisibility()
            updateFilterLabel()
        }
    }
}
