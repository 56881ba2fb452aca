/*
 * Keeps a local cache of shipment types in step with the remote API. fetchShipmentTypes pulls the
 * list over the network, then saveShipmentTypes maps it to entities, replaces the stored rows and
 * records the pull time. Cached rows are read back by name or as a whole and mapped to domain
 * objects, and clearShipmentTypes empties the cache. Network, parsing and database failures on the
 * fetch and read paths are rethrown as FetchShipmentTypesFailedException, and those paths run on
 * the injected dispatcher, which is IO by default.
 */
package shipment3

import android.database.sqlite.SQLiteException
import app.shipment.ShipmentApi
import app.shipment.dao.ShipmentTypeDao
import app.shipment.dao2.SyncMetaDataDao
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.outgoing.ShipmentTypeResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.outgoing.SyncMetaDataEntity
import com.galneto.retail.domain.shipments.outgoing.ShipmentException.FetchShipmentTypesFailedException
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.util.Date

class ShipmentTypeRepository(
    private val shipmentTypesDao: ShipmentTypeDao,
    private val shipmentApi: ShipmentApi,
    private val syncMetaDataDao: SyncMetaDataDao,
    private val shipmentsDatabase: ShipmentsDatabase,
    private val mapper: ShipmentTypeMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // Save shipment types to database.
    @Throws(FetchShipmentTypesFailedException::class)
    private fun saveShipmentTypes(list: List<ShipmentTypeResponse>) {
        // Mapping runs before the transaction, so a parse failure leaves the stored types
        // untouched.
        val entities = try {
            mapper.toEntities(list)
        } catch (e: JsonParseException) {
            throw FetchShipmentTypesFailedException("Couldn't parse shipment types list ${e.message}", e)
        }
        // Every exception raised inside the transaction is rewrapped, not only database ones.
        try {
            // Replace the stored types and record the sync time in one transaction.
            shipmentsDatabase.runInTransaction {
                shipmentTypesDao.deleteAll()
                shipmentTypesDao.insertAll(entities)
                syncMetaDataDao.saveSyncMetaData(SyncMetaDataEntity(lastPull = Date()))
            }
        } catch (e: Exception) {
            throw FetchShipmentTypesFailedException("Couldn't insert shipment types ${e.message}", e)
        }
    }

    fun clearShipmentTypes() {
        // This runs outside a transaction and on the caller's thread; only SQLiteException is
        // caught and logged, so callers get no failure signal.
        try {
            shipmentTypesDao.deleteAll()
            syncMetaDataDao.setLastPushTime(null)
        } catch (e: SQLiteException) {
            Logger.e(e, "Unable to delete shipment types")
        }
    }

    suspend fun fetchShipmentTypes() = withContext(dispatcher) {
        val response = try {
            shipmentApi.listShipmentTypes()
        } catch (e: IOException) {
            throw FetchShipmentTypesFailedException("Couldn't retrieve shipment types list ${e.message}", e)
        }
        when (response.isSuccessful) {
            true -> {
                saveShipmentTypes(response.body() as List<ShipmentTypeResponse>)
            }

            false -> {
                // The HttpException cause keeps the failed response for callers, while the message
                // adds the formatted API error.
                throw FetchShipmentTypesFailedException(
                    "Couldn't retrieve shipment types list ${
                        ApiErrorFormatter.format(response)
                    }",
                    HttpException(response)
                )
            }
        }
    }

    suspend fun getShipmentType(name: String): ShipmentType? {
        return withContext(dispatcher) {
            val entity = try {
                shipmentTypesDao.findByName(name)
            } catch (e: Exception) {
                throw FetchShipmentTypesFailedException("Couldn't get shipment type from db ${e.message}", e)
            }
            // Returns null when no stored type has that name.
            entity?.let { mapper.toDomain(it) }
        }
    }

    suspend fun getCachedShipmentTypes(): List<ShipmentType> {
        return withContext(dispatcher) {
            val list = try {
                shipmentTypesDao.getAll()
            } catch (e: Exception) {
                throw FetchShipmentTypesFailedException("Couldn't get shipment types list from db ${e.message}", e)
            }
            mapper.toDomainList(list!!)
        }
    }
}
