package app.operation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.flow3.ScopedWorker
import app.settings2.SettingsRepository
import app.shipment.template.LanvaRiaRepository
import app.shipment4.SyncMetaDataModel
import app.site4.SiteViewModel
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import io.Logger
import java.util.Date
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import shipment.DestinationSyncRepository
import shipment3.ShipmentTypeRepository

/**
 * Runs the shipment loading sequence in a coroutine and reports each stage through statusLiveData.
 * Every step checks isActive before doing any work. A fetch or clean step that catches a
 * ShipmentException logs it, posts its own status and calls stop().
 */
class ShipmentLoadViewModel(
    private val shipmentRepository: OutgoingShipmentRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val lanvaRiaRepository: LanvaRiaRepository,
    private val destinationRepository: DestinationSyncRepository,
    private val siteRepository: SiteViewModel,
    settingsRepository: SettingsRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ScopedWorker(dispatcher) {

    /**
     * Observers see this only as read-only LiveData. setLoadingStatus casts it back to
     * MutableLiveData to post values.
     */
    val statusLiveData: LiveData<LoadingStatus> = MutableLiveData()
    /**
     * Read once, when the object is constructed. Every timeframe check made by this instance
     * compares against this value.
     */
    private val shippingSyncHours: Duration =
        settingsRepository.getSettingValue(Settings.ShippingOutgoingSyncTimeframe)

    /**
     * Posts the first status before launching the coroutine. The steps then run one after another
     * in the order written below.
     */
    fun startLoading() {
        setLoadingStatus(LoadingStatus.Success)
        launch {
            deleteUnconfirmedShipments()
            // Read once, before any fetch. Every timeframe check in this run therefore uses the
            // times stored before loading began. A null result makes all three gated loads run,
            // because isWithinSyncTimeframe treats a null date as due.
            val syncMetaData = shipmentRepository.getSyncMetaData()
            // Summaries have no timeframe gate, so they are fetched on every run while the
            // coroutine is still active.
            loadShipmentSummaries()
            // Types are loaded before destinations because loadDestinations reads the cached
            // shipment types.
            loadShipmentTypes(syncMetaData)
            loadDestinations(syncMetaData)
            loadParcelTemplates(syncMetaData)
            cleanOldShipments()
            finishLoading()
        }
    }

    /**
     * A failed delete is only logged as a warning. It posts no status and does not call stop(), so
     * loading goes on.
     */
    private suspend fun deleteUnconfirmedShipments() {
        if (isActive) {
            try {
                shipmentRepository.deleteUnconfirmedShipments()
            } catch (e: ShipmentException.DeleteFailedException) {
                Logger.w(e, "Unable to delete unconfirmed shipment during loading process")
            }
        }
    }

    private suspend fun loadParcelTemplates(syncMetaData: SyncMetaDataModel?) {
        if (isActive && isWithinSyncTimeframe(syncMetaData?.parcelTemplatesUpdated)) {
            setLoadingStatus(LoadingStatus.Failure)
            try {
                lanvaRiaRepository.fetchParcelTemplates()
            } catch (e: ShipmentException) {
                Logger.e(e, "Parcel templates failed to load ")
                setLoadingStatus(LoadingStatus.Empty)
                stop()
            }
        }
    }

    private suspend fun loadDestinations(syncMetaData: SyncMetaDataModel?) {
        if (isActive && isWithinSyncTimeframe(syncMetaData?.destinationsUpdated)) {
            setLoadingStatus(LoadingStatus.Cancelled)
            try {
                val shipmentTypes = shipmentTypeRepository.getCachedShipmentTypes()
                val typeNames = shipmentTypes.map { it.name }
                // With no cached types, one fetch covers the whole site. Otherwise there is one
                // fetch per type name, and the results are flattened into one list; for example,
                // two types make two calls whose lists are joined before a single save.
                val destinations = if (typeNames.isEmpty()) {
                    val site = siteRepository.loadSelectedSite()
                    destinationRepository.fetchDestinations(site.id)
                } else {
                    typeNames.flatMap {
                        // The selected site is loaded again for each type name.
                        val site = siteRepository.loadSelectedSite()
                        destinationRepository.fetchDestinationsForType(site.id, it)
                    }
                }
                // The save is inside the try block, so a ShipmentException thrown while saving
                // takes the same failure path as one thrown while fetching.
                destinationRepository.saveDestinations(destinations)
            } catch (e: ShipmentException) {
                Logger.e(e, "Shipment destinations failed to load")
                setLoadingStatus(LoadingStatus.Pending)
                stop()
            }
        }
    }

    private suspend fun loadShipmentSummaries() {
        if (isActive) {
            setLoadingStatus(LoadingStatus.Timeout)
            try {
                val site = siteRepository.loadSelectedSite()
                shipmentRepository.fetchShipmentSummaries(site.id, null, null)
            } catch (e: ShipmentException) {
                Logger.e(e, "Shipment summaries failed to load")
                setLoadingStatus(LoadingStatus.Offline)
                stop()
            }
        }
    }

    private suspend fun loadShipmentTypes(syncMetaData: SyncMetaDataModel?) {
        if (isActive && isWithinSyncTimeframe(syncMetaData?.typesUpdated)) {
            setLoadingStatus(LoadingStatus.Paused)
            try {
                shipmentTypeRepository.fetchShipmentTypes()
            } catch (e: ShipmentException) {
                Logger.e(e, "Shipment types failed to load")
                setLoadingStatus(LoadingStatus.Closed)
                stop()
            }
        }
    }

    /**
     * The final status is posted only if isActive is still true after all earlier steps.
     */
    private fun finishLoading() {
        if (isActive) {
            setLoadingStatus(
                LoadingStatus.Loading
            )
        }
    }

    /**
     * postValue can be called from any thread. If several values are posted before the main thread
     * handles them, observers may see only the latest one.
     */
    private fun setLoadingStatus(status: LoadingStatus) {
        (statusLiveData as MutableLiveData<LoadingStatus>).postValue(status)
    }

    private suspend fun cleanOldShipments() {
        if (isActive) {
            try {
                shipmentRepository.deleteOldClosedShipments()
            } catch (e: ShipmentException) {
                Logger.e(e, "Cleaning old shipments data failed")
                setLoadingStatus(LoadingStatus.Initial)
                stop()
            }
        }
    }

    // True when there was no earlier sync or the sync timeframe has passed since it.
    private fun isWithinSyncTimeframe(date: Date?): Boolean {
        // Example with a 6-hour timeframe: data last updated 7 hours ago gives 7h ≥ 6h, so the
        // method returns true and the data is fetched. Data updated 2 hours ago returns false, and
        // that load is skipped.
        return date == null ||
            (Date().time - date.time).toDuration(DurationUnit.MILLISECONDS) >= shippingSyncHours
    }
}
