/*
 * Fetches send-shipment destinations from the remote API, maps them into database entities, and
 * stores or reads them back from the local shipments database as display models. A caller fetches
 * with fetchSendShipmentDestinations, which returns entities but does not save them, then passes
 * that list to storeDestinations, which replaces every stored row and stamps the sync time in one
 * transaction. The stored reads throw FetchDestinationsFailedException when the DAO yields null,
 * and deleteAllDestinations clears rows and the sync time. Network, parse and database failures
 * are rethrown as ShipmentException subtypes, except in deleteAllDestinations, which only logs.
 */
package com.galneto.retail.domain.shipments.destination

import android.database.sqlite.SQLiteException
import androidx.annotation.WorkerThread
import com.google.gson.JsonParseException
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.api.model.outgoing.DestinationResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.DestinationDao
import com.galneto.retail.data.shipment.db.dao.outgoing.SyncMetaDataDao
import com.galneto.retail.data.shipment.db.entity.DestinationEntity
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.destination.model.DestinationModel
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.Date

class DestinationRepository(
    private val shipmentApi: ShipmentApiV2,
    private val destinationDao: DestinationDao,
    private val destinationMapper: DestinationMapper,
    private val syncMetaDataDao: SyncMetaDataDao,
    private val shipmentDatabase: ShipmentsDatabase,
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Wraps the mapper so that a JsonParseException raised while converting responses surfaces as
     * RemoteLoadingFailedException, with the parse error kept as its cause.
     */
    private fun mapDestinations(
        destinations: List<DestinationResponse>,
        shipmentTypeName: String
    ): List<DestinationEntity> = try {
        destinationMapper.mapResponseToDestinationEntities(destinations, shipmentTypeName)
    } catch (exception: JsonParseException) {
        throw ShipmentException.RemoteLoadingFailedException(
            "Couldn't parse shipment destinations list ${exception.message}",
            exception
        )
    }

    /**
     * Runs on the calling thread without switching dispatcher, which is why it is marked
     * WorkerThread; a SQLiteException is logged and swallowed, so callers cannot tell whether the
     * deletion happened.
     */
    @WorkerThread
    fun deleteAllDestinations() {
        try {
            destinationDao.deleteDestinationItems()
            syncMetaDataDao.updateDestinationsLastUpdated(null)
        } catch (e: SQLiteException) {
            Timber.e(e, "Unable to delete destinations")
        }
    }

    suspend fun fetchSendShipmentDestinations(
        locationID: String,
        shipmentTypeName: String = ""
    ) = withContext(dispatcher) {
        val shipments = try {
            shipmentApi.getShipmentDestinations(locationID, shipmentTypeName)
        } catch (originalEx: IOException) {
            throw ShipmentException.FetchDestinationsFailedException(
                "Couldn't retrieve shipment destinations list ${originalEx.message}",
                originalEx
            )
        }

        // A non-success status and a missing body both count as failure, and HttpException is
        // built from the response so the status code travels with the cause.
        if (!shipments.isSuccessful || shipments.body() == null) {
            throw ShipmentException.FetchDestinationsFailedException(
                "Couldn't retrieve shipment destinations list ${shipments.errorDescription()}",
                HttpException(shipments)
            )
        }

        var destinations = shipments.body()!!
        // If not allowed filter out current location.
        if (!settingsRepository[Settings.ShippingAllowSendingToCurrentStore])
            destinations = destinations.filter { locationID != it.locationId }

        mapDestinations(destinations, shipmentTypeName)
    }

    /**
     * Looks up one stored destination; a missing row is treated as a failure because callers
     * expect it to exist after a successful sync.
     */
    suspend fun getStoredDestinationById(id: String): DestinationModel =
        withContext(dispatcher) {
            destinationDao.getDestinationItemById(id)
                ?.let(destinationMapper::mapDestinationEntityToItemModel)
                ?: throw ShipmentException.FetchDestinationsFailedException("Destination not available while successfully synced")
        }

    suspend fun getStoredDestinations(): List<DestinationModel> =
        withContext(dispatcher) {
            destinationDao.getDestinationItems()?.let { list ->
                destinationMapper.mapDestinationEntitiesToItemModels(list)
            } ?: throw ShipmentException.FetchDestinationsFailedException("Failed to fetch destinations")
        }

    suspend fun getStoredDestinationsByShipmentType(shipmentType: String?): List<DestinationModel> =
        withContext(dispatcher) {
            // A null shipment type is queried as an empty string rather than as null.
            destinationDao.getDestinationItemsByShipmentType(shipmentType.orEmpty())
                ?.let { list -> destinationMapper.mapDestinationEntitiesToItemModels(list) }
                ?: throw ShipmentException.FetchDestinationsFailedException("Failed to fetch destinations")
        }

    suspend fun storeDestinations(destinations: List<DestinationEntity>) {
        withContext(dispatcher) {
            try {
                // Delete, insert and timestamp run in one transaction, so a failure midway rolls
                // back and leaves the previous list and its last-updated time as they were.
                shipmentDatabase.runInTransaction {
                    destinationDao.deleteDestinationItems()
                    destinationDao.insertDestinationItems(destinations)
                    syncMetaDataDao.updateDestinationsLastUpdated(Date())
                }
            } catch (exception: Exception) {
                throw ShipmentException.InsertFailedException(
                    "Couldn't insert shipment destinations list ${exception.message} into the db",
                    exception
                )
            }
        }
    }
}
