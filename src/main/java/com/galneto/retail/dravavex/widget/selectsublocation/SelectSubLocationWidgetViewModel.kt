/*
 * Loads the current site's children and keeps those that have a name and whose subtype is listed
 * in orderedSubTypesToShow. It publishes them as a view state grouped in that subtype order. The
 * state starts as Loading and, after start, becomes Empty, Success or Failure. Taps are passed on
 * as a one-shot event, and tapInProgress blocks further taps until onResume clears it.
 */
package com.galneto.retail.dravavex.widget.selectsublocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import location.ListItemModel
import location.SubLocationState as ViewState
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class SelectSubLocationWidgetViewModel(
    private val siteRepository: SiteRepository,
    private val orderedSubTypesToShow: List<Site.SubType>
) : StartableViewModel() {

    val onLocationTappedEvent: LiveData<String> = SingleLiveEvent<String>()
    val viewState: LiveData<ViewState> = MutableLiveData<ViewState>(ViewState.Loading.instance)
    private val tapInProgress = AtomicBoolean(false)

    private fun postViewState(subLocationsToDisplay: List<ListItemModel>) {
        val data = viewState as MutableLiveData<ViewState>
        // An empty list, for example when no child has a listed subtype, posts Empty instead of a
        // Success with no items.
        if (subLocationsToDisplay.isEmpty()) {
            data.postValue(ViewState.Empty.instance)
        } else {
            data.postValue(ViewState.Success(subLocationsToDisplay))
        }
    }

    fun onLocationTapped(locationId: String) {
        // Only the first tap is forwarded; later taps are dropped until onResume resets the flag.
        if (!tapInProgress.get()) {
            tapInProgress.set(true)
            viewModelScope.launch { (onLocationTappedEvent as SingleLiveEvent<String>).postValue(locationId) }
        }
    }

    fun onResume() {
        tapInProgress.set(false)
    }

    override fun start() {
        viewModelScope.launch {
            // Any exception from the repository or the mapping posts Failure instead of
            // propagating.
            try {
                val results = siteRepository.getCurrentSite().children
                // Get all children with the corresponding subtypes
                    .filter { orderedSubTypesToShow.contains(it.subtype) }
                    // Ensure that there is a name to sort, filter and display
                    .filter { it.name != null }
                    .map { ListItemModel(it.id, it.name!!, it.subtype) }
                val sortedResults = ArrayList<ListItemModel>()

                // First sort the sites according to the sort order passed in orderedSubTypesToShow
                // The sort on  type then sorts the items for each type appropriately
                for (type in orderedSubTypesToShow) {
                    // Groups follow the order of orderedSubTypesToShow, and each group is sorted
                    // by name. For example, subtypes [B, A] with children A "x", B "z" and B "y"
                    // give y, z, x. A subtype listed twice adds its group twice.
                    sortedResults.addAll(results.filter { type == it.locationType }.sortedBy { it.locationName })
                }

                postViewState(sortedResults)
            } catch (exception: Exception) {
                (viewState as MutableLiveData<ViewState>).postValue(ViewState.Failure.instance)
            }
        }
    }
}
