/*
 * Fetches shipment destinations for a location from the remote API, maps them to database
 * entities, and stores and reads them in the local destination table. fetchDestinations makes the
 * network call, drops the current store unless a setting allows it, and parses the result through
 * the mapper. insertDestinations then swaps the table contents and records the sync time in one
 * database transaction. Cached reads go through the DAO and map entities back to models, with
 * failures surfaced as ShipmentException subclasses.
 */
package shipment

import android.database.sqlite.SQLiteException
import app.flow3.ScopedWorker
import io.Logger
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment.dao.DestinationDao
import app.shipment.dao2.SyncMetaDataDao
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.outgoing.DestinationResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.DestinationEntity
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

@Suppress("LongParameterList")
class DestinationSyncRepository(
    private val shipmentApi: ShipmentApi,
    private val destinationDao: DestinationDao,
    private val destinationMapper: DestinationMapper,
    private val syncMetaDataDao: SyncMetaDataDao,
    private val shipmentDatabase: ShipmentsDatabase,
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher) {

    /**
     * Only a JsonParseException from the mapper is rewrapped as RemoteLoadingFailedException; any
     * other exception propagates unchanged.
     */
    private fun parseDestinations(
        response: List<DestinationResponse>,
        shipmentType: String
    ): List<DestinationEntity> {
        try {
            return destinationMapper.toEntities(response, shipmentType)
        } catch (e: JsonParseException) {
            throw ShipmentException.RemoteLoadingFailedException(
                "Couldn't parse shipment destinations list ${e.message}",
                e
            )
        }
    }

    /**
     * Runs on the caller's thread rather than the dispatcher. A database error is logged, not
     * thrown, so the caller cannot tell whether the rows or the sync time were reset.
     */
    fun clearDestinations() {
        try {
            destinationDao.clear()
            syncMetaDataDao.setLastSyncTime(null)
        } catch (e: SQLiteException) {
            Logger.e(e, "Unable to delete destinations")
        }
    }

    suspend fun fetchDestinations(locationUuid: String, shipmentType: String = "") = withContext(dispatcher) {
        // Only IOException is converted here; HTTP error codes arrive as an unsuccessful Response
        // that is checked below.
        val response: Response<List<DestinationResponse>> = try {
            shipmentApi.retrieveDestinationsByShipmentType(locationUuid, shipmentType)
        } catch (e: IOException) {
            throw ShipmentException.FetchDestinationsFailedException(
                "Couldn't retrieve shipment destinations list ${e.message}",
                e
            )
        }

        // A successful response with a null body also counts as a failure, which is what makes the
        // later non-null assertion on body() hold.
        if (!response.isSuccessful || response.body() == null) {
            throw ShipmentException.FetchDestinationsFailedException(
                "Couldn't retrieve shipment destinations list ${ApiErrorFormatter.format(response)}",
                HttpException(response)
            )
        }

        var remoteDestinations = response.body()!!
        val excludeCurrentLocation = settingsRepository.getSettingValue(Settings.ShippingAllowSendingToCurrentStore)

        // Unless sending to the current store is allowed, it is dropped from the destinations
        if (!excludeCurrentLocation) {
            // The match is on exact string equality between the requested locationUuid and each
            // destination's locationId.
            remoteDestinations = remoteDestinations.filter { destination -> locationUuid != destination.locationId }
        }
        return@withContext parseDestinations(remoteDestinations, shipmentType)
    }

    suspend fun fetchDestinationById(locationId: String) = withContext(dispatcher) {
        val query = destinationDao.findByLocation(locationId)
        // A null result means no cached row exists for this location.
        query ?: throw ShipmentException.FetchDestinationsFailedException("Destination not available while successfully synced")
        destinationMapper.toModel(query)
    }

    suspend fun fetchCachedDestinations(shipmentTypeName: String?) = withContext(dispatcher) {
        // A null shipment type name is queried as an empty string.
        val query = destinationDao.findByShipmentTypeName(shipmentTypeName ?: "")
        query ?: throw ShipmentException.FetchDestinationsFailedException("Failed to fetch destinations")

        destinationMapper.toModels(query)
    }

    /**
     * Clear, insert and the sync timestamp are meant to run together inside the transaction opened
     * by insertDestinations, its only caller.
     */
    private fun replaceDestinations(destinations: List<DestinationEntity>) {
        destinationDao.clear()
        destinationDao.insert(destinations)
        syncMetaDataDao.setLastSyncTime(Date())
    }

    suspend fun insertDestinations(destinations: List<DestinationEntity>) = withContext(dispatcher) {
        try {
            shipmentDatabase.runInTransaction {
                replaceDestinations(destinations)
            }
        } catch (e: Exception) {
            throw ShipmentException.InsertFailedException(
                "Couldn't insert shipment destinations list ${e.message} into the db",
                e
            )
        }
    }
}
