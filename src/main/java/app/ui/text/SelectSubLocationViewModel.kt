/*
 * Builds the sub-location list state for the selection screen by combining the selected site's
 * children with three LiveData inputs: counts, team clients and expected stock. loadSites fills
 * the cached site lists once in the background. Each observed source updates its cached field.
 * Both paths call updateViewState, which rebuilds the full list from whatever is cached at that
 * moment. viewState starts as LoadingState and then moves to EmptyState or LoadedState.
 * selectLocation emits a chosen id once, then ignores later calls until resetSelection.
 */
package app.ui.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.count.model.TeamInfoModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.observation2.CountInfoModel
import app.settings2.SettingsRepository
import app.site4.SiteViewModel
import app.stockcount.DifferenceListViewModel
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import models.OldStyleLocation
import models.OldStyleLocation.OffsiteSubLocation
import models.OldStyleLocation.SelectableLocation
import models.SelectSubLocationViewState

class SelectSubLocationViewModel(
    private val siteRepository: SiteViewModel,
    private val countInfo: LiveData<CountInfoModel>,
    private val teamInfo: LiveData<TeamInfoModel>,
    private val expectedStockInfo: LiveData<DifferenceListViewModel.ViewState>,
    val teamCountVisible: LiveData<Boolean>,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Stock room and sales floor children of the selected site, or the site itself if it has none;
     * empty until loadSites completes.
     */
    private var sites: List<Site> = listOf()
    private var offsiteSites: List<Site> = listOf()
    /**
     * Holds the countInfo value, used only for products counted per location; null until the
     * source first emits.
     */
    private var teamCounts: CountInfoModel? = null
    /**
     * Holds the teamInfo value, used only for its clients.
     */
    private var countResult: TeamInfoModel? = null
    private var expectedStock: DifferenceListViewModel.ViewState? = null
    /**
     * Blocks repeated selection emits until resetSelection clears it.
     */
    private var selectionInProgress = AtomicBoolean(false)
    /**
     * Read once when the view model is built; later setting changes are not picked up.
     */
    private val hasRealtimeStock: Boolean = settingsRepository[Settings.HasRealtimeStock]
    val selectedLocationEvent: LiveData<String> = SingleLiveEvent<String>()

    /**
     * Exposed as read-only LiveData but created as a MediatorLiveData, so the methods below cast
     * it to add sources and set values.
     */
    val viewState: LiveData<SelectSubLocationViewState> = MediatorLiveData()

    /**
     * LoadingState is set before any source is added. Sources only deliver while viewState has an
     * active observer.
     */
    init {
        (viewState as MediatorLiveData<SelectSubLocationViewState>).value = SelectSubLocationViewState.LoadingState
        loadSites()
        observeCountInfo()
        observeTeamInfo()
        observeExpectedStock()
    }

    /**
     * Each emission replaces only its own cached field, then triggers a full rebuild.
     */
    private fun observeTeamInfo() {
        (viewState as MediatorLiveData<SelectSubLocationViewState>).addSource(teamInfo) {
            countResult = it
            updateViewState()
        }
    }

    private fun observeCountInfo() {
        (viewState as MediatorLiveData<SelectSubLocationViewState>).addSource(countInfo) {
            teamCounts = it
            updateViewState()
        }
    }

    private fun observeExpectedStock() {
        (viewState as MediatorLiveData<SelectSubLocationViewState>).addSource(expectedStockInfo) {
            expectedStock = it
            updateViewState()
        }
    }

    /**
     * Selectable rows always come before offsite rows in the produced list; sorting is left to the
     * consumer.
     */
    private fun updateViewState() {
        val locations = mutableListOf<OldStyleLocation>()
        addSubLocationRows(locations)
        addOffsiteRows(locations)
        (viewState as MediatorLiveData<SelectSubLocationViewState>).value = if (locations.isEmpty()) {
            SelectSubLocationViewState.EmptyState
        } else {
            SelectSubLocationViewState.LoadedState(locations)
        }
    }

    /**
     * Only the repository call runs on io; the rest runs back in viewModelScope, so the fields are
     * written and viewState is set on the main thread.
     */
    private fun loadSites() {
        viewModelScope.launch {
            val selectedSite = withContext(io) { siteRepository.loadSelectedSite() }
            val sites = mutableListOf<Site>()
            val offsiteSites = mutableListOf<Site>()
            // For example, children [SALES_FLOOR A, OFFSITE_STORAGE B, another subtype C] give
            // sites [A] and offsiteSites [B], and C is dropped.
            selectedSite.children.forEach { site ->
                when (site.subtype) {
                    Site.SubType.STOCK_ROOM,
                    Site.SubType.SALES_FLOOR -> sites.add(site)
                    else -> {
                    }
                }
                if (site.subtype == Site.SubType.OFFSITE_STORAGE) {
                    offsiteSites.add(site)
                }
            }

            // Without sub locations the selected site itself is the only location.
            if (sites.isEmpty()) {
                // This happens even when offsite children exist, so the site then appears
                // alongside its offsite rows.
                sites.add(selectedSite)
            }
            // The fields are replaced with the finished lists as a whole, so updateViewState never
            // sees a half-built list.
            this@SelectSubLocationViewModel.sites = sites
            this@SelectSubLocationViewModel.offsiteSites = offsiteSites
            updateViewState()
        }
    }

    /**
     * Returns an empty list when there is no team info yet or it has no clients.
     */
    private fun getClientsForLocation(locationId: String): List<ClientModel> {
        return countResult?.clients?.filter { it.countLocationId == locationId }.orEmpty()
    }

    private fun addSubLocationRows(locations: MutableList<OldStyleLocation>) {
        sites.forEach { site ->
            val name = site.name
            val locationId = site.id
            val subType = site.subtype
            val clients = getClientsForLocation(locationId)
                .filterNot { it.isThisUser } // Leave out the local client.
            // Missing data gives zeros: with no count info productsCounted is 0, and totalProducts
            // is 0 unless expected stock is Loaded and its map has this id. For example, a Loaded
            // map {"L1": 40} gives 40 for L1 and 0 for L2.
            locations.add(
                SelectableLocation(
                    name = name,
                    locationId = locationId,
                    subType = subType,
                    clients = clients,
                    productsCounted = teamCounts?.getCountForLocation(locationId) ?: 0,
                    totalProducts = (expectedStock as? DifferenceListViewModel.ViewState.Loaded)?.stockByLocation?.get(locationId)
                            ?: 0,
                    hasRealtimeStock = hasRealtimeStock
                )
            )
        }
    }

    /**
     * Offsite rows carry only a name and a fixed effect string resource, with no id or counts.
     */
    private fun addOffsiteRows(locations: MutableList<OldStyleLocation>) {
        offsiteSites.forEach { offsiteSite ->
            locations.add(
                OffsiteSubLocation(
                    name = offsiteSite.name,
                    effect = R.string.scanning_state_tag_offsite
                )
            )
        }
    }

    /**
     * The first call sets the flag and emits the id. Any later call is ignored until
     * resetSelection runs.
     */
    fun selectLocation(locationId: String) {
        if (selectionInProgress.get().not()) {
            selectionInProgress.set(true)
            viewModelScope.launch {
                (selectedLocationEvent as SingleLiveEvent<String>).value = locationId
            }
        }
    }

    /**
     * Must be called after a selection has been handled, or no further selection is emitted.
     */
    fun resetSelection() {
        selectionInProgress.set(false)
    }
}
