/*
 * Builds the sub-location list for the selected site and exposes it as a view state, then reports
 * which entry the user picked. Calling release launches a coroutine in viewModelScope that loads
 * the selected site's children. It keeps only those with a name and with a subtype in
 * orderedSubTypesToShow, groups them and publishes Loading, Success, Empty or Failure through
 * viewState. selectLocation emits the picked id once on subLocationSelected and then ignores
 * further picks until resetLoading is called.
 */
package widget.selectsublocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.launch
import location.ListItemModel
import location.SubLocationState
import java.util.concurrent.atomic.AtomicBoolean

class SelectSublocationViewModel(
    private val siteRepository: SiteViewModel,
    private val orderedSubTypesToShow: List<Site.SubType>
) : BaseViewModel() {

    /**
     * Set by selectLocation and cleared only by resetLoading, so at most one pick is emitted
     * between resets.
     */
    private val loading = AtomicBoolean(false)

    /**
     * Exposed read-only and cast back to MutableLiveData inside this class for writes; it reads
     * Loading until release has published a result.
     */
    val viewState: LiveData<SubLocationState> = MutableLiveData<SubLocationState>(SubLocationState.Loading.instance)
    val subLocationSelected: LiveData<String> = SingleLiveEvent<String>()

    override fun release() {
        viewModelScope.launch {
            // Any exception from loading, filtering or sorting is turned into the Failure state
            // instead of escaping the coroutine.
            try {
                val children = siteRepository
                    .loadSelectedSite().children
                    .filter { site ->
                        orderedSubTypesToShow.contains(site.subtype)
                    }
                    .filter { site ->
                        site.name != null
                    }
                    .map { site ->
                        ListItemModel(
                            site.id,
                            site.name,
                            site.subtype
                        )
                    }

                // Groups follow the order of orderedSubTypesToShow, with names sorted inside each
                // group. For example, with [A, B] every A item in name order comes before every B
                // item. A subtype listed twice adds its items twice.
                val sublocations: List<ListItemModel> = arrayListOf<ListItemModel>().apply {
                    orderedSubTypesToShow.forEach { subType ->
                        addAll(
                            children
                                .filter { subType == it.locationType }
                                .sortedWith(NameComparator())
                        )
                    }
                }
                postSublocations(sublocations)
            } catch (exception: Exception) {
                (viewState as MutableLiveData<SubLocationState>).value = SubLocationState.Failure.instance
            }
        }
    }

    fun selectLocation(locationId: String) {
        if (!loading.get()) {
            loading.set(true)
            viewModelScope.launch {
                (subLocationSelected as SingleLiveEvent<String>).setValue(locationId)
            }
        }
    }

    /**
     * View should only be able to click again after this reset has been called.
     */
    fun resetLoading() {
        loading.set(false)
    }

    private fun postSublocations(sublocations: List<ListItemModel>) {
        val state = viewState as MutableLiveData<SubLocationState>
        when {
            // Empty means no child passed both the subtype filter and the non-null name filter.
            sublocations.isEmpty() -> {
                state.value = SubLocationState.Empty.instance
            }
            else -> {
                state.value = SubLocationState.Success(sublocations)
            }
        }
    }
}
