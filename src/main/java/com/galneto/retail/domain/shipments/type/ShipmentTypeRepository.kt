/*
 * Keeps a local copy of shipment types in step with the server: fetchShipmentTypes downloads the
 * list and replaces the stored rows, recording the sync time, while the two read methods load
 * stored entities and map them to models. The suspend methods run on the injected dispatcher,
 * Dispatchers.IO by default, while deleteAllShipmentTypes blocks and is marked for a worker
 * thread. Caught failures in the suspend methods are rethrown as
 * ShipmentException.FetchShipmentTypesFailedException with the cause attached, whereas the delete
 * path only logs SQLite errors.
 */
package com.galneto.retail.domain.shipments.type

import android.database.sqlite.SQLiteException

import androidx.annotation.WorkerThread

import com.google.gson.JsonParseException
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.api.model.outgoing.ShipmentTypeResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.ShipmentTypesDao
import com.galneto.retail.data.shipment.db.dao.outgoing.SyncMetaDataDao
import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel

import java.io.IOException
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

class ShipmentTypeRepository(
    private val shipmentTypesDao: ShipmentTypesDao,
    private val shipmentApi: ShipmentApiV2,
    private val syncMetaDataDao: SyncMetaDataDao,
    private val shipmentsDatabase: ShipmentsDatabase,
    private val mapper: ShipmentTypeMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Mapping happens before the transaction, so a response that fails conversion leaves stored
     * data untouched. The delete, insert and metadata write then commit together, and an exception
     * inside the block rolls back to the previous types.
     */
    private fun replaceShipmentTypes(response: List<ShipmentTypeResponse>) {
        val shipmentTypes = try {
            mapper.mapResponseToShipmentTypeEntities(response)
        } catch (e: JsonParseException) {
            throw ShipmentException.FetchShipmentTypesFailedException("Couldn't parse shipment types list ${e.message}", e)
        }
        try {
            shipmentsDatabase.runInTransaction {
                shipmentTypesDao.deleteShipmentTypes()
                shipmentTypesDao.insertShipmentTypes(shipmentTypes)
                // Records the time of this replacement, while the destination and parcel template
                // timestamps are written as null.
                syncMetaDataDao.insertSyncMetaData(
                    SyncMetaDataEntity(
                        typesUpdated = Date(),
                        destinationsUpdated = null,
                        parcelTemplatesUpdated = null
                    )
                )
            }
        } catch (e: Exception) {
            throw ShipmentException.FetchShipmentTypesFailedException("Couldn't insert shipment types ${e.message}", e)
        }
    }

    /**
     * Deletes outside a transaction and clears the types timestamp, so the metadata no longer
     * records a types sync. A SQLiteException is logged but not rethrown, and if the delete
     * throws, the timestamp is left as it was.
     */
    @WorkerThread
    fun deleteAllShipmentTypes() {
        try {
            shipmentTypesDao.deleteShipmentTypes()
            syncMetaDataDao.updateTypesLastUpdated(null)
        } catch (e: SQLiteException) {
            Timber.e(e, "Unable to delete shipment types")
        }
    }

    /**
     * Only an IOException from the call is wrapped here. A non-2xx response is thrown with an
     * HttpException as its cause, and a successful body goes to replaceShipmentTypes, which throws
     * its own wrapped exceptions.
     */
    suspend fun fetchShipmentTypes() = withContext(dispatcher) {
        val response = try {
            shipmentApi.getShipmentTypes()
        } catch (e: IOException) {
            throw ShipmentException.FetchShipmentTypesFailedException("Couldn't retrieve shipment types list ${e.message}", e)
        }

        if (response.isSuccessful) {
            replaceShipmentTypes(response.body()!!)
        } else {
            throw ShipmentException.FetchShipmentTypesFailedException(
                "Couldn't retrieve shipment types list ${response.errorDescription()}",
                HttpException(response)
            )
        }
    }

    /**
     * Reads one stored type by name and maps it to a model; exceptions from the DAO are wrapped
     * with the cause kept.
     */
    suspend fun getShipmentTypeByName(shipmentType: String): ShipmentTypeModel = withContext(dispatcher) {
        val result = try {
            shipmentTypesDao.getShipmentTypeByName(shipmentType)
        } catch (e: Exception) {
            throw ShipmentException.FetchShipmentTypesFailedException("Couldn't get shipment type from db ${e.message}", e)
        }
        mapper.mapShipmentTypeEntityToItemModel(result!!)
    }

    /**
     * Reads only the local table and never calls the network, so it returns whatever the last
     * successful fetch stored.
     */
    suspend fun getStoredShipmentTypes(): List<ShipmentTypeModel> = withContext(dispatcher) {
        val result = try {
            shipmentTypesDao.getShipmentTypes()
        } catch (e: Exception) {
            throw ShipmentException.FetchShipmentTypesFailedException("Couldn't get shipment types list from db ${e.message}", e)
        }
        mapper.mapShipmentTypeEntityListToItemModelList(result!!)
    }
}
