/*
 * Keeps a local copy of parcel templates for the current site and reads it back as models.
 * fetchParcelTemplates gets a list of template summaries from the API. fetchLanvaRiaDetails then
 * requests each template by name and maps every response into one template entity plus its item
 * entities. saveParcelTemplates replaces the whole stored set in one database transaction and
 * stamps the last-updated time. Reads load the stored template entities, query each one's items by
 * name and location, and map both into models. Network, parse and database failures are mostly
 * rethrown as ShipmentException subtypes that carry the cause; suspend methods run on the injected
 * dispatcher, IO by default.
 */
package com.galneto.retail.domain.shipments.lanvaria

import android.database.sqlite.SQLiteException

import androidx.annotation.WorkerThread

import com.google.gson.JsonParseException
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaResponse
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.LanvaRiaDao
import com.galneto.retail.data.shipment.db.dao.outgoing.SyncMetaDataDao
import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaModel
import com.galneto.retail.domain.site.legacy.SiteRepository

import java.io.IOException
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

/**
 * Repository of [LanvaRiaModel]. The repository can fetch parcel templates from the API, store it in the
 * database, and retrieve the parcel templates from the database.
 */
class LanvaRiaRepository(
    private val lanvaRiaDao: LanvaRiaDao,
    private val shipmentApi: ShipmentApiV2,
    private val syncMetaDataDao: SyncMetaDataDao,
    private val siteRepository: SiteRepository,
    private val shipmentsDatabase: ShipmentsDatabase,
    private val mapper: LanvaRiaMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Turns a JsonParseException from the mapper into FetchLanvaRiaFailedException with the parser
     * message. Any other exception from the mapper passes through unchanged.
     */
    @Throws(ShipmentException.FetchLanvaRiaFailedException::class)
    private fun toLanvaRiaEntity(response: LanvaRiaResponse): LanvaRiaEntity {
        try {
            return mapper.mapResponseToLanvaRiaEntity(response)
        } catch (exception: JsonParseException) {
            throw ShipmentException.FetchLanvaRiaFailedException(
                "Couldn't parse shipment parcel template: ${exception.message}",
                exception
            )
        }
    }

    /**
     * Same wrapping as toLanvaRiaEntity, for the item list mapped from the same response.
     */
    @Throws(ShipmentException.FetchLanvaRiaFailedException::class)
    private fun toLanvaRiaItemEntities(response: LanvaRiaResponse): List<LanvaRiaItemEntity> {
        try {
            return mapper.mapResponseToLanvaRiaItemEntities(response)
        } catch (exception: JsonParseException) {
            throw ShipmentException.FetchLanvaRiaFailedException(
                "Couldn't parse shipment parcel template: ${exception.message}",
                exception
            )
        }
    }

    @Throws(ShipmentException.FetchLanvaRiaFailedException::class)
    private fun toLanvaRiaModels(entities: List<LanvaRiaEntity>): List<LanvaRiaModel> {
        // Each entity costs one item query, so five stored templates mean five DAO calls. Items
        // are looked up by the entity's own name and location, not by the current site.
        val lanvaRiaModels = ArrayList<LanvaRiaModel>(entities.size)
        entities.forEach { lanvaRiaEntity ->
            val lanvaRiaItemEntities: List<LanvaRiaItemEntity>
            // Any exception from the item query, not just database ones, aborts the whole
            // conversion. No partial list is returned.
            try {
                lanvaRiaItemEntities = lanvaRiaDao.getLanvaRiaItemsBy(
                    name = lanvaRiaEntity.name,
                    location = lanvaRiaEntity.location
                )
            } catch (error: Exception) {
                throw ShipmentException.FetchLanvaRiaFailedException(
                    "Couldn't load shipment parcel template items: ${error.message}",
                    error
                )
            }
            val lanvaRiaModel = mapper.mapLanvaRiaEntityToModel(
                lanvaRiaEntity,
                lanvaRiaItemEntities
            )
            lanvaRiaModels.add(lanvaRiaModel)
        }
        return lanvaRiaModels
    }

    /**
     * Deletes and inserts run inside runInTransaction so they commit together. Any exception
     * thrown inside is wrapped as FetchLanvaRiaFailedException.
     */
    @Throws(ShipmentException.FetchLanvaRiaFailedException::class)
    private fun saveParcelTemplates(
        lanvaRiaEntities: List<LanvaRiaEntity>,
        lanvaRiaItemEntities: List<LanvaRiaItemEntity>
    ) {
        try {
            shipmentsDatabase.runInTransaction {
                // The repository is passed explicitly because the helper reaches the DAOs through
                // that parameter rather than through its own fields.
                replaceParcelTemplatesInDatabase(
                    repository = this,
                    lanvaRiaEntities = lanvaRiaEntities,
                    lanvaRiaItemEntities = lanvaRiaItemEntities
                )
            }
        } catch (error: Exception) {
            throw ShipmentException.FetchLanvaRiaFailedException(
                "Database transaction fails for parcel template: ${error.message}",
                error
            )
        }
    }

    /**
     * Expects to run inside the transaction set up by saveParcelTemplates. It wipes and rewrites
     * both tables and only then updates the sync date. With empty lists, the result is an empty
     * store that still gets a fresh timestamp.
     */
    private fun replaceParcelTemplatesInDatabase(
        repository: LanvaRiaRepository,
        lanvaRiaEntities: List<LanvaRiaEntity>,
        lanvaRiaItemEntities: List<LanvaRiaItemEntity>
    ) {
        repository.lanvaRiaDao.deleteLanvaRia()
        repository.lanvaRiaDao.insertParcelTemplates(entities = lanvaRiaEntities)
        repository.lanvaRiaDao.deleteLanvaRiaItems()
        repository.lanvaRiaDao.insertLanvaRiaItems(entity = lanvaRiaItemEntities)
        repository.syncMetaDataDao.updateLanvaRiaLastUpdated(date = Date())
    }

    /**
     * Deletes parcel templates.
     */
    @WorkerThread
    fun deleteAllParcelTemplates() {
        // The three steps run without a transaction. A SQLiteException is logged and swallowed, so
        // the caller gets no signal that the deletion failed.
        try {
            lanvaRiaDao.deleteLanvaRia()
            lanvaRiaDao.deleteLanvaRiaItems()
            // Passing null clears the last-updated date, in contrast to the current Date written
            // after a successful sync.
            syncMetaDataDao.updateLanvaRiaLastUpdated(date = null)
        } catch (error: SQLiteException) {
            Timber.e(error, "Unable to delete parcel templates")
        }
    }

    /**
     * Fetch parcel template with detailed information from the API for the given parcel template [summaries].
     */
    private suspend fun fetchLanvaRiaDetails(summaries: List<LanvaRiaSummaryResponse>) {
        withContext(dispatcher) {
            val lanvaRiaEntities = ArrayList<LanvaRiaEntity>()
            val lanvaRiaItemEntities = ArrayList<LanvaRiaItemEntity>()
            // The site id is read once, so every detail request in this sync uses the same
            // location.
            val locationId = siteRepository.getCurrentSite().id
            summaries.forEach { summary ->
                val response: Response<LanvaRiaResponse>
                try {
                    // Requests run one after another. Only IOException is wrapped here; HTTP error
                    // statuses come back in the Response and are checked below.
                    response = shipmentApi.getLanvaRia(
                        locationId = locationId,
                        lanvaRiaCode = summary.name
                    )
                } catch (exception: IOException) {
                    throw ShipmentException.FetchLanvaRiaFailedException(
                        "Couldn't retrieve parcel template ${exception.message}",
                        exception
                    )
                }
                if (!response.isSuccessful) {
                    // A 404 skips just that template. For example, with three summaries where the
                    // second returns 404, two templates are saved. Any other error status aborts
                    // the sync before anything is written.
                    if (response.code() != 404) {
                        throw ShipmentException.FetchLanvaRiaFailedException(
                            "Couldn't retrieve parcel template : ${response.errorDescription()}",
                            HttpException(response)
                        )
                    }
                } else {
                    // On success the body is mapped into one template entity and its items, which
                    // are collected across all summaries.
                    val lanvaRiaResponse = response.body()!!
                    lanvaRiaEntities.add(toLanvaRiaEntity(lanvaRiaResponse))
                    lanvaRiaItemEntities.addAll(toLanvaRiaItemEntities(lanvaRiaResponse))
                }
            }
            // Writing happens only after every summary has been handled, so a failure during the
            // loop leaves the stored templates as they were.
            saveParcelTemplates(
                lanvaRiaEntities = lanvaRiaEntities,
                lanvaRiaItemEntities = lanvaRiaItemEntities
            )
        }
    }

    /**
     * Fetch the available parcel templates from the API. The parcel templates are stored in the database.
     */
    @Throws(ShipmentException.FetchLanvaRiaSummariesFailedException::class)
    suspend fun fetchParcelTemplates() {
        // Public entry point for syncing; it may throw either exception subtype, the summaries one
        // from here and the per-template one from fetchLanvaRiaDetails.
        withContext(dispatcher) {
            val locationId = siteRepository.getCurrentSite().id
            val listLanvaRiaSummariesResponse: Response<List<LanvaRiaSummaryResponse>>

            try {
                // An IOException such as a lost connection is wrapped as
                // FetchLanvaRiaSummariesFailedException.
                listLanvaRiaSummariesResponse = shipmentApi.getLanvaRiaSummaries(locationId)
            } catch (exception: IOException) {
                throw ShipmentException.FetchLanvaRiaSummariesFailedException(
                    "Couldn't retrieve parcel templates ${exception.message}",
                    exception
                )
            }
            // A non-success status throws with an HttpException built from the response as the
            // cause, so the status stays available to callers.
            if (!listLanvaRiaSummariesResponse.isSuccessful) {
                throw ShipmentException.FetchLanvaRiaSummariesFailedException(
                    "Couldn't retrieve parcel templates summaries list: " +
                        listLanvaRiaSummariesResponse.errorDescription(),
                    HttpException(listLanvaRiaSummariesResponse)
                )
            } else {
                // An empty summary list still flows into fetchLanvaRiaDetails, which then saves
                // empty lists and clears the stored templates.
                val summaries = listLanvaRiaSummariesResponse.body()!!
                fetchLanvaRiaDetails(summaries = summaries)
            }
        }
    }

    /**
     * Returns given parcel template by using the given parcel template [name].
     * Returns null, if parcel template is not found.
     * @throws ShipmentException.FetchLanvaRiaFailedException
     */
    suspend fun getLanvaRiaByName(name: String?): LanvaRiaModel? {
        return withContext(dispatcher) {
            // A null name returns null before the site or database is touched.
            if (name == null) {
                return@withContext null
            }
            // Unlike toLanvaRiaModels, this lookup is scoped to the current site's id, so a
            // template stored under another location is not found here.
            val locationId = siteRepository.getCurrentSite().id
            val lanvaRiaEntity: LanvaRiaEntity?
            try {
                lanvaRiaEntity = lanvaRiaDao.getLanvaRiaBy(
                    name = name,
                    location = locationId
                )
            } catch (ioException: IOException) {
                // Only IOException is wrapped here; other exceptions from the DAO propagate as
                // they are.
                throw ShipmentException.FetchLanvaRiaFailedException(
                    "Couldn't load shipment parcel template ${ioException.message}",
                    ioException
                )
            }
            val lanvaRiaItemEntities: List<LanvaRiaItemEntity>?
            try {
                lanvaRiaItemEntities = lanvaRiaDao.getLanvaRiaItemsBy(
                    name = name,
                    location = locationId
                )
            } catch (ioException: IOException) {
                throw ShipmentException.FetchLanvaRiaFailedException(
                    "Couldn't load shipment parcel template items ${ioException.message}",
                    ioException
                )
            }
            // A model is built only when the template row exists. A found template with zero items
            // gets an empty item list, not null.
            if (lanvaRiaEntity != null && lanvaRiaItemEntities != null) {
                mapper.mapLanvaRiaEntityToModel(lanvaRiaEntity, lanvaRiaItemEntities)
            } else null
        }
    }

    /**
     * Returns the stored parcel templates.
     * If there aren't any stored parcel templates this method will return empty list without trying to obtain the
     * parcel templates from the API. You can explicitly update the parcel templates by invoking
     * [fetchParcelTemplates].
     *
     * @throws ShipmentException.FetchLanvaRiaSummariesFailedException
     */
    @Throws(ShipmentException.FetchLanvaRiaSummariesFailedException::class)
    suspend fun getParcelTemplates(): List<LanvaRiaModel> {
        // Never calls the API. It rewraps the read failure as the summaries exception, so callers
        // catch the same type as for fetchParcelTemplates.
        return withContext(dispatcher) {
            try {
                getStoredParcelTemplates()
            } catch (error: ShipmentException.FetchLanvaRiaFailedException) {
                throw ShipmentException.FetchLanvaRiaSummariesFailedException(
                    "Couldn't retrieve parcel templates ${error.message}",
                    error
                )
            }
        }
    }

    /**
     * Returns the stored parcel templates.
     * @throws ShipmentException.FetchLanvaRiaFailedException
     */
    @Throws(ShipmentException.FetchLanvaRiaFailedException::class)
    suspend fun getStoredParcelTemplates(): List<LanvaRiaModel> {
        return withContext(dispatcher) {
            val lanvaRiaEntities: List<LanvaRiaEntity>
            try {
                // Loads every stored template entity; any exception from the query is wrapped as
                // FetchLanvaRiaFailedException.
                lanvaRiaEntities = lanvaRiaDao.getParcelTemplates()
            } catch (error: Exception) {
                throw ShipmentException.FetchLanvaRiaFailedException(
                    "Couldn't load shipment parcel templates: ${error.message}",
                    error
                )
            }

            // An empty store gives an empty list. Item-query failures surface from
            // toLanvaRiaModels as FetchLanvaRiaFailedException.
            toLanvaRiaModels(lanvaRiaEntities)
        }
    }
}
