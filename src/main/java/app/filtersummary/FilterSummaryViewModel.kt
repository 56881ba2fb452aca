/*
 * Builds a map from each facet's readableName to the names of its selected entries with a positive
 * amount, and publishes it through the LiveData returned by getSummaries. Nothing is computed
 * until loadSummaries runs, inside viewModelScope.
 */
package app.filtersummary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.facets.FacetStore
import kotlinx.coroutines.launch

class FilterSummaryViewModel(private val filterBuilder: FacetStore) : ViewModel() {

    private val summaryLiveData: LiveData<Map<Int, List<String>>> = MutableLiveData()

    fun getSummaries(): LiveData<Map<Int, List<String>>> {
        return summaryLiveData
    }

    fun loadSummaries() {
        viewModelScope.launch {
            // Facets failing hasSelectedWithAmount get no key; if two facets share a readableName,
            // associate keeps the later list.
            val result = filterBuilder.getFacets().filter { checkbox ->
                checkbox.hasSelectedWithAmount()
            }.associate { checkBox ->
                checkBox.readableName to checkBox.selectedEntries.filter { entry ->
                    entry.isSelected && entry.amount > 0
                }.map { entry -> entry.name }
            }
            (getSummaries() as MutableLiveData<Map<Int, List<String>>>).value = result
        }
    }
}
