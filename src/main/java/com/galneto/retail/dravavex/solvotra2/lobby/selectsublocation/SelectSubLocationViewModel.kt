/*
 * Builds the list for a sub-location picker. It loads the current site's children on the IO
 * dispatcher, splits them into selectable stock-room and sales-floor locations and greyed-out
 * offsite storage, and merges in count, team and expected-stock LiveData. Each load or source
 * update stores its latest value in a field and calls publishState. publishState rebuilds the
 * whole list from those fields and posts EmptyList or Result, replacing the initial Loading. A tap
 * becomes a single event, and further taps are ignored until onResume is called.
 */
package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class SelectSubLocationViewModel internal constructor(
    private val siteRepository: SiteRepository,
    private val countInfo: LiveData<CountInfoModel>,
    private val teamInfo: LiveData<TeamInfoModel>,
    private val expectedStockInfo: LiveData<ExpectedStockStatus>,
    val teamCountVisible: LiveData<Boolean>,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    settingsRepository: SettingsRepository,
) : ViewModel() {
    /**
     * Latest values from the observed sources, null until each first emits. While null, counts and
     * expected stock fall back to 0 and no other clients are listed.
     */
    private var countInfoModel: CountInfoModel? = null
    private var teamInfoModel: TeamInfoModel? = null
    private var expectedStockStatus: ExpectedStockStatus? = null

    private val subLocationTappedEventSource = SingleLiveEvent<String>()

    val viewState: LiveData<SelectSubLocationViewState>
        get() = viewStateSource

    private val viewStateSource = MediatorLiveData<SelectSubLocationViewState>()

    /**
     * Written by the IO coroutine in loadSites and read by publishState. If a source emits before
     * loading finishes, publishState sees both lists empty and posts EmptyList.
     */
    private var sites: List<Site> = emptyList()
    private var offsiteLocations: List<Site> = emptyList()

    val subLocationTappedEvent: LiveData<String>
        get() = subLocationTappedEventSource

    // Ignores further taps until onResume resets it
    private val tapping = AtomicBoolean(false)
    /**
     * Read once at construction and copied into every selectable item.
     */
    private val hasRealtimeStock: Boolean = settingsRepository.get(Settings.HasRealtimeStock)

    init {
        // Loading stays the state until the first publishState call.
        viewStateSource.postValue(SelectSubLocationViewState.Loading)
        loadSites()
        observeCountInfo()
        observeTeamInfo()
        observeExpectedStock()
    }

    private fun addOffsiteLocations(listItems: MutableList<ListItem>) {
        for (location in offsiteLocations) {
            listItems.add(
                ListItem.GreyedOutLocation(
                    locationName = location.name,
                    greyedOutReason = R.string.count_lobby_offsite_storage_explanation,
                ),
            )
        }
    }

    private fun addSelectableLocations(listItems: MutableList<ListItem>) {
        // Expected stock is used only when the status is Loaded. Any other status, or a location
        // missing from the map, gives 0.
        val expectedStock = (expectedStockStatus as? ExpectedStockStatus.Loaded)?.expectedStockPerLocation
        for (location in sites) {
            // clientsCounting drops the current user, so it lists only other team members counting
            // this location.
            listItems.add(
                ListItem.SelectableLocation(
                    locationName = location.name,
                    locationId = location.id,
                    type = location.subtype,
                    clientsCounting = clientsForLocation(location.id).filterNot { it.isThisUser },
                    itemsCounted = countInfoModel?.countForLocation(location.id) ?: 0,
                    expectedStock = expectedStock?.get(location.id) ?: 0,
                    hasRealtimeStock = hasRealtimeStock,
                ),
            )
        }
    }

    /**
     * Matches clients by countLocationId and returns an empty list while team info has not
     * arrived.
     */
    private fun clientsForLocation(id: String): List<ClientModel> {
        return ArrayList<ClientModel>().apply {
            teamInfoModel?.clients?.forEach { client ->
                if (client.countLocationId == id) {
                    add(client)
                }
            }
        }
    }

    /**
     * Called from the IO coroutine in loadSites and from the MediatorLiveData callbacks, so it is
     * synchronized and posts with postValue. Selectable items come first and offsite items last.
     * For example, two sales floors and one offsite store give a Result of three items with the
     * offsite one at the end.
     */
    @Synchronized
    private fun publishState() {
        val listItems = ArrayList<ListItem>()
        addSelectableLocations(listItems)
        addOffsiteLocations(listItems)
        if (listItems.isEmpty()) {
            viewStateSource.postValue(SelectSubLocationViewState.EmptyList)
        } else {
            viewStateSource.postValue(SelectSubLocationViewState.Result(listItems))
        }
    }

    /**
     * The first tap sets the flag and posts the id from an IO coroutine. Later taps do nothing
     * until onResume clears the flag.
     */
    fun onLocationTapped(locationId: String) {
        if (!tapping.get()) {
            tapping.set(true)
            viewModelScope.launch(io) {
                subLocationTappedEventSource.postValue(locationId)
            }
        }
    }

    private fun loadSites() {
        viewModelScope.launch(io) {
            // Select all site children that have a valid subtype
            val site: Site = siteRepository.getCurrentSite()
            val sites = mutableListOf<Site>()
            val offLocations = mutableListOf<Site>()
            for (child in site.children) {
                // A child whose subtype is none of these three is left out of both lists.
                if (child.subtype in listOf(Site.SubType.STOCK_ROOM, Site.SubType.SALES_FLOOR)) {
                    sites.add(child)
                }
                if (child.subtype == Site.SubType.OFFSITE_STORAGE) {
                    offLocations.add(child)
                }
            }
            // If no child is a stock room or sales floor, the site itself becomes the only
            // selectable location. A site whose children are all offsite storage lists itself,
            // followed by those children greyed out.
            if (sites.isEmpty()) {
                sites.add(site)
            }
            this@SelectSubLocationViewModel.sites = sites
            offsiteLocations = offLocations
            publishState()
        }
    }

    private fun observeCountInfo() {
        // MediatorLiveData runs this callback only while viewState has an active observer, so
        // count updates reach the list only then.
        viewStateSource.addSource(countInfo) { countInfoModel ->
            this@SelectSubLocationViewModel.countInfoModel = countInfoModel
            publishState()
        }
    }

    private fun observeExpectedStock() {
        viewStateSource.addSource(expectedStockInfo) { expectedStockStatus ->
            this@SelectSubLocationViewModel.expectedStockStatus = expectedStockStatus
            publishState()
        }
    }

    private fun observeTeamInfo() {
        viewStateSource.addSource(teamInfo) { teamInfoModel ->
            this@SelectSubLocationViewModel.teamInfoModel = teamInfoModel
            publishState()
        }
    }

    fun onResume() {
        tapping.set(false)
    }
}
