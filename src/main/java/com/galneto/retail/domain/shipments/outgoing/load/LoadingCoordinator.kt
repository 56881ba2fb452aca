/*
 * Runs one refresh of outgoing-shipment data and reports progress through a LiveData status.
 * startLoading posts Loading and launches a coroutine on the class's own scope. That coroutine
 * deletes unconfirmed shipments, reads the sync metadata and fetches shipment summaries. It then
 * fetches types, destinations and parcel templates only when each one's last update is missing or
 * older than the configured timeframe, removes old closed shipments and posts Done. Each step runs
 * only while the coroutine is still active, and a failing step posts its own failure status and
 * calls stop().
 */
package com.galneto.retail.domain.shipments.outgoing.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.model.SyncMetaDataModel
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The dispatcher defaults to Dispatchers.Main and is passed to the base scope, so the launched
 * steps run there unless another dispatcher is given.
 */
class LoadingCoordinator(
  private val shipmentRepository: ShipmentRepository,
  private val shipmentTypeRepository: ShipmentTypeRepository,
  private val lanvaRiaRepository: LanvaRiaRepository,
  private val destinationRepository: DestinationRepository,
  private val siteRepository: SiteRepository,
  settingsRepository: SettingsRepository,
  dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : CoroutineScopedStoppable(dispatcher) {
  private val loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
  /**
   * Read once when the coordinator is built, so a later change to this setting has no effect on an
   * existing instance.
   */
  private val shippingSyncTimeframe =
    settingsRepository.get(Settings.ShippingOutgoingSyncTimeframe)

  val currentLoadingStatus: LiveData<LoadingStatus>
    get() = loadingStatus

  fun startLoading() {
    // Posted before the coroutine starts, so observers see Loading even if the first step fails at
    // once.
    postStatus(LoadingStatus.Loading)
    launch {
      // A failed delete is only logged, and loading goes on with the remaining steps.
      cleanUnconfirmedShipments()

      // When this is null, every needsRefresh check returns true, so types, destinations and
      // templates are all fetched.
      val syncMetaData = shipmentRepository.getSyncMetaData()
      loadShipmentSummaries()
      // Types must be loaded before destinations, because the destination step reads the stored
      // types to build its requests.
      loadShipmentTypes(syncMetaData)
      loadShipmentDestinations(syncMetaData)
      loadParcelTemplates(syncMetaData)
      cleanOldShipmentsData()
      postDoneStatus()
    }
  }

  private suspend fun cleanUnconfirmedShipments() {
    if (isActive) {
      try {
        shipmentRepository.deleteUnconfirmedShipments()
      } catch (e: ShipmentException.DeleteFailedException) {
        Timber.w(e, "Unable to delete unconfirmed shipment during loading process")
      }
    }
  }

  private suspend fun loadParcelTemplates(syncMetaData: SyncMetaDataModel?) {
    if (isActive && needsRefresh(syncMetaData?.parcelTemplatesUpdated)) {
      postStatus(LoadingStatus.LoadingLanvaRiaSummaries)
      try {
        lanvaRiaRepository.fetchParcelTemplates()
      } catch (e: ShipmentException) {
        Timber.e(e, "Parcel templates failed to load ")
        postStatus(LoadingStatus.LoadingLanvaRiaSummariesFailed)
        stop()
      }
    }
  }

  private suspend fun loadShipmentDestinations(syncMetaData: SyncMetaDataModel?) {
    if (isActive && needsRefresh(syncMetaData?.destinationsUpdated)) {
      postStatus(LoadingStatus.LoadingShipmentDestinations)
      try {
        // Get the stored shipment types
        val shipmentTypes = shipmentTypeRepository.getStoredShipmentTypes().map {
          it.name
        }
        println("shipmentTypes -> $shipmentTypes")
        // With no stored types, one unfiltered fetch is made. Otherwise one fetch is made per
        // type, and the results are concatenated before they are stored. For example, three stored
        // types lead to three fetches, each looking up the current site again.
        val shipmentDestinations = if (shipmentTypes.isEmpty()){
          val siteId = siteRepository.getCurrentSite().id
          destinationRepository.fetchSendShipmentDestinations(siteId)
        } else {
          shipmentTypes.flatMap { type ->
            val siteId = siteRepository.getCurrentSite().id
            destinationRepository.fetchSendShipmentDestinations(siteId, type)
          }
        }
        destinationRepository.storeDestinations(shipmentDestinations)
      } catch (e: ShipmentException) {
        Timber.e(e, "Shipment destinations failed to load")
        postStatus(LoadingStatus.LoadingShipmentDestinationsFailed)
        stop()
      }
    }
  }

  private suspend fun loadShipmentSummaries() {
    if (isActive) {
      postStatus(LoadingStatus.LoadingShipmentSummaries)
      try {
        val loadSiteId = siteRepository.getCurrentSite().id
        shipmentRepository.fetchShipmentSummaries(loadSiteId, "", null)
      } catch (e: ShipmentException) {
        Timber.e(e, "Shipment summaries failed to load")
        postStatus(LoadingStatus.LoadingShipmentSummariesFailed)
        stop()
      }
    }
  }

  private suspend fun loadShipmentTypes(syncMetaData: SyncMetaDataModel?) {
    if (isActive && needsRefresh(syncMetaData?.typesUpdated)) {
      postStatus(LoadingStatus.LoadingShipmentTypes)
      try {
        shipmentTypeRepository.fetchShipmentTypes()
      } catch (e: ShipmentException) {
        Timber.e(e, "Shipment types failed to load")
        postStatus(LoadingStatus.LoadingShipmentTypesFailed)
        stop()
      }
    }
  }

  private fun postDoneStatus() {
    // Done is posted only if no earlier step ended the coroutine, so a failure status stays the
    // last value set.
    if (isActive) {
      postStatus(LoadingStatus.Done)
    }
  }

  private suspend fun cleanOldShipmentsData() {
    if (isActive) {
      try {
        shipmentRepository.removeOldClosedShipments()
      } catch (e: ShipmentException) {
        Timber.e(e, "Cleaning old shipments data failed")
        postStatus(LoadingStatus.CleaningShipmentsDataFailed)
        stop()
      }
    }
  }

  private fun postStatus(newValue: LoadingStatus) {
    // postValue hands the value to the main thread. If several values are posted before it runs,
    // observers receive only the latest one.
    loadingStatus.postValue(newValue)
  }

  private fun needsRefresh(retrievedOn: Date?): Boolean {
    // This refreshes when the elapsed time reaches the timeframe. With a one-hour timeframe, an
    // update 90 minutes ago gives 90 ≥ 60 and triggers a fetch, while one 30 minutes ago does not.
    // A date in the future gives a negative duration, so no fetch is made.
    return retrievedOn == null || (Date().time - retrievedOn.time).toDuration(DurationUnit.MILLISECONDS) >= shippingSyncTimeframe
  }
}
