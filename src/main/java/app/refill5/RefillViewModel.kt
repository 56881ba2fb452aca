/*
 * Drives the refill location step. It loads the from-location site, picks which sub-location types
 * to offer next and then hands control to SublocationLoader, which calls back through this
 * listener. loadLocation must set fromLocationModel before getSites, onSelected or
 * onMultipleChildren run, because reading the lateinit earlier throws. Results leave through two
 * LiveData: the finished RefillParameters, or a pair of from-location id and type names.
 */
package app.refill5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.refill2.TakeOffSource
import app.site4.SiteViewModel
import refill3.RefillParameters
import refill3.RefillSubLocations
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.launch
import location.SelectSubLocationModel
import widget.selectsublocation.SublocationLoader

class RefillViewModel(
    private val refillParameters: RefillParameters,
    private val siteRepository: SiteViewModel,
    private val decider: SublocationLoader
) : ViewModel(), SublocationLoader.SublocationLoadListener {
    companion object {
        private val SALES_FLOOR_TYPES = listOf(Site.SubType.SALES_FLOOR)
        private val OFFSITE_TYPES = listOf(
            Site.SubType.SALES_FLOOR,
            Site.SubType.STOCK_ROOM
        )
    }

    /**
     * Set only in loadLocation, and only when the site lookup returns a site.
     */
    lateinit var fromLocationModel: FromLocationModel
        private set

    /** Sub location types to offer next for a from-location of the given type. */
    private fun selectTypes(type: Site.SubType): List<Site.SubType> {
        // Example: an OFFSITE_STORAGE from-location offers SALES_FLOOR and STOCK_ROOM, while any
        // other type offers only SALES_FLOOR.
        return when (type) {
            Site.SubType.OFFSITE_STORAGE -> OFFSITE_TYPES
            else -> SALES_FLOOR_TYPES
        }
    }


    /**
     * Exposed as read-only, but the callbacks cast it back to MutableLiveData to write it. Setting
     * value belongs on the main thread.
     */
    val refillParametersLiveData: LiveData<RefillParameters> = MutableLiveData<RefillParameters>()

    val subtypesLiveData: LiveData<Pair<String, ArrayList<String>>> =
        MutableLiveData<Pair<String, ArrayList<String>>>()

    override fun getSites(): List<Site.SubType>
        = fromLocationModel.nextSubLocationTypeToShow as List<Site.SubType>

    override fun onSelected(selectedLocation: SelectSubLocationModel) {
        // Replaces the sub locations with the from id and the chosen id. The use case, GTIN and
        // incoming-shipments flag are carried over unchanged.
        val params = refillParameters.copy(
            RefillSubLocations(
                fromLocationModel.fromLocationId,
                selectedLocation.locationId
            ), refillParameters.useCase, refillParameters.gtin, refillParameters.isFromIncomingShipments
        )
        (refillParametersLiveData as MutableLiveData<RefillParameters>).value = params
    }

    override fun onMultipleChildren() {
        val model = fromLocationModel
        (subtypesLiveData as MutableLiveData<Pair<String, ArrayList<String>>>).value = Pair(model.fromLocationId,
            ArrayList(
                (model.nextSubLocationTypeToShow as List<Site.SubType>).map { it.name })
        )
    }


    fun allowedSubtypes(): List<Site.SubType> {
        // With no else branch, the when must cover every TakeOffSource case.
        return when (refillParameters.useCase) {
            TakeOffSource.IN_STORE, TakeOffSource.FOR_OPTION -> {
                listOf(Site.SubType.STOCK_ROOM, Site.SubType.OFFSITE_STORAGE)
            }
            TakeOffSource.FROM_SHIPMENTS -> listOf(
                Site.SubType.SALES_FLOOR,
                Site.SubType.STOCK_ROOM
            )
        }
    }

    fun loadLocation(locationId: String) {
        viewModelScope.launch {
            // An unknown site ends the load without setting the model or calling the loader.
            val site = siteRepository.selectSite(locationId) ?: return@launch
            val nextTypes = selectTypes(site.subtype)
            fromLocationModel = FromLocationModel(locationId, nextTypes)
            // Runs after the model is set, so the loader's callbacks can read it.
            decider.loadSites(this@RefillViewModel)
        }
    }
}
