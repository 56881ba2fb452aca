/*
 * Turns a tapped source location into navigation. It looks the location up, picks the sublocation
 * types that may follow, then passes itself as Contract to the decider. The Contract overrides
 * read fromLocationModel, so they work only after locationTapped has stored it. A lookup that
 * returns null stores and posts nothing. Results leave as LiveData pairs: either source and
 * selected location IDs, or source ID and type names.
 */
package com.galneto.retail.dravavex.refill.selectsublocationfrom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationDecider
import location.SelectSubLocationModel
import kotlinx.coroutines.launch

class SelectSublocationFromViewModel(private val siteRepository: SiteRepository, private val decider: SelectSubLocationDecider) : ViewModel(), SelectSubLocationDecider.Contract {

    private val onNavigateRefillLoadEventData = MutableLiveData<Pair<String, String>>()
    private val onNavigateSelectSubLocationEventData = MutableLiveData<Pair<String, ArrayList<String>>>()
    /**
     * Assigned only after a lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fromLocationModel: FromLocationModel
        private set

    fun locationTapped(locationId: String) {
        viewModelScope.launch {
            siteRepository.getLocationById(locationId)?.let {
                val value = subTypesFor(it.subtype)
                fromLocationModel = FromLocationModel(
                    locationId,
                    value
                )
                decider.decideNextStepAndProceed(this@SelectSublocationFromViewModel)
            }
        }
    }

    override fun subTypes(): List<Site.SubType> {
        return fromLocationModel.nextSubLocationTypeToShow
    }

    override fun onLocationAutomaticallySelected(selectedLocation: SelectSubLocationModel) {
        onNavigateRefillLoadEventData.postValue(Pair(fromLocationModel.fromLocationId, selectedLocation.locationId))
    }

    override fun onLocationShouldBeSelectedByUser() {
        fromLocationModel.run {
            // Types travel as their enum names in an ArrayList, e.g. an offsite storage source
            // gives [SALES_FLOOR, STOCK_ROOM].
            onNavigateSelectSubLocationEventData.postValue(Pair(fromLocationId, ArrayList(nextSubLocationTypeToShow.map {
                it.name
            })))
        }
    }
    val onNavigateRefillLoadEvent: LiveData<Pair<String, String>>
        get() = onNavigateRefillLoadEventData

    val onNavigateSelectSubLocationEvent: LiveData<Pair<String, ArrayList<String>>>
        get() = onNavigateSelectSubLocationEventData

    companion object {
        private fun subTypesFor(subLocationTypeFrom: Site.SubType): List<Site.SubType> {
            // Offsite storage allows both sales floor and stock room next; any other subtype
            // allows sales floor only.
            return if(subLocationTypeFrom ==  Site.SubType.OFFSITE_STORAGE) salesFloorAndStockRoom else salesFloorOnly
        }

        private val salesFloorOnly = listOf(Site.SubType.SALES_FLOOR)
        private val salesFloorAndStockRoom = listOf(Site.SubType.SALES_FLOOR, Site.SubType.STOCK_ROOM)
    }

}
