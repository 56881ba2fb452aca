/*
 * Keeps a local copy of the selected site's parcel templates in step with the shipment API and
 * reads it back as LanvaRia domain objects. refreshSummaries fetches the template list, then each
 * template's full body, and hands everything to saveInTransaction in one pass. The reads (loadAll,
 * fetchLanvaRia) only touch the DAO and combine each template row with its item rows through the
 * mapper. Every public call uses the selected site from siteRepository, and that site must have a
 * non-null id.
 */
package app.shipment.template

import app.shipment.ShipmentApi
import app.shipment.dao.LanvaRiaDao
import app.shipment.dao2.SyncMetaDataDao
import app.site4.SiteViewModel
import client.format
import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaResponse
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.LanvaRiaEntity
import com.galneto.retail.data.shipment.db.entity.LanvaRiaItemEntity
import com.galneto.retail.domain.shipments.outgoing.LanvaRia
import com.galneto.retail.domain.shipments.outgoing.ShipmentException.FetchLanvaRiaFailedException
import com.galneto.retail.domain.shipments.outgoing.ShipmentException.FetchLanvaRiaSummariesFailedException
import io.Logger
import java.io.IOException
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.database.sqlite.SQLiteException
import retrofit2.HttpException

class LanvaRiaRepository(
  private val lanvaRiaDao: LanvaRiaDao,
  private val shipmentApi: ShipmentApi,
  private val syncMetaDataDao: SyncMetaDataDao,
  private val siteRepository: SiteViewModel,
  private val shipmentsDatabase: ShipmentsDatabase,
  private val mapper: LanvaRiaMapper,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

  /**
   * Turns mapper parse errors into FetchLanvaRiaFailedException, so callers of the sync see a
   * single exception type. toItems does the same.
   */
  private fun LanvaRiaResponse.toEntity(): LanvaRiaEntity =
    try {
      mapper.toEntity(this)
    } catch (e: JsonParseException) {
      throw FetchLanvaRiaFailedException("Couldn't parse shipment parcel template: ${e.message}", e)
    }

  private fun LanvaRiaResponse.toItems(): List<LanvaRiaItemEntity> =
    try {
      mapper.toItemEntities(this)
    } catch (e: JsonParseException) {
      throw FetchLanvaRiaFailedException("Couldn't parse shipment parcel template: ${e.message}", e)
    }

  /**
   * Gathers every template and item in memory and writes them only after the loop ends. For
   * example, with three summaries where the second returns 404, templates one and three are saved,
   * and the second is absent after the tables are cleared.
   */
  private suspend fun syncTemplates(summaries: List<LanvaRiaSummaryResponse>) = withContext(dispatcher) {
    val templates = mutableListOf<LanvaRiaEntity>()
    val templateItems = mutableListOf<LanvaRiaItemEntity>()
    val siteId = siteRepository.loadSelectedSite().id
    for (summary in summaries) {
      val response = try {
        // Only an IOException is wrapped here. Any other exception from the call propagates
        // unchanged.
        shipmentApi.retrievePtc(siteId!!, summary.name)
      } catch (e: IOException) {
        throw FetchLanvaRiaFailedException("Couldn't retrieve parcel template ${e.message}", e)
      }
      if (response.isSuccessful) {
        val body = response.body() as LanvaRiaResponse
        templates.add(body.toEntity())
        templateItems.addAll(body.toItems())
      } else if (response.code() != HTTP_NOT_FOUND) {
        // a 404 response is skipped
        throw FetchLanvaRiaFailedException(
          "Couldn't retrieve parcel template : ${format(response)}",
          HttpException(response)
        )
      }
    }
    // This is reached only if no summary threw an error. A failure partway through therefore
    // leaves the stored templates unchanged.
    saveInTransaction(templates, templateItems)
  }

  /**
   * Runs one DAO query per template, keyed by its name and location. Any exception, including a
   * failure to load the items, becomes FetchLanvaRiaFailedException.
   */
  private fun attachItems(entities: List<LanvaRiaEntity>): List<LanvaRia> = entities.map { entity ->
    val items = try {
      lanvaRiaDao.findAll(entity.name, entity.location)
    } catch (e: Exception) {
      throw FetchLanvaRiaFailedException("Couldn't load shipment parcel template items: ${e.message}", e)
    }
    mapper.toTemplate(entity, items!!)
  }

  private fun saveInTransaction(lanvaRiaEntities: List<LanvaRiaEntity>, lanvaRiaItemEntities: List<LanvaRiaItemEntity>) {
    try {
      // Template rows are replaced before item rows, and the pull time is set last, inside the
      // same runInTransaction block. Any exception thrown here is rethrown as
      // FetchLanvaRiaFailedException.
      shipmentsDatabase.runInTransaction {
        lanvaRiaDao.clear()
        lanvaRiaDao.replaceAll(lanvaRiaEntities)
        lanvaRiaDao.deleteAll()
        lanvaRiaDao.insertAll(lanvaRiaItemEntities)
        syncMetaDataDao.setLastPullTime(Date())
      }
    } catch (e: Exception) {
      throw FetchLanvaRiaFailedException("Database transaction fails for parcel template: ${e.message}", e)
    }
  }

  /**
   * Empties both tables and resets the pull time to null. An SQLiteException is only logged and
   * swallowed, while any other exception propagates.
   */
  fun deleteAll() {
    try {
      lanvaRiaDao.clear()
      lanvaRiaDao.deleteAll()
      syncMetaDataDao.setLastPullTime(null)
    } catch (e: SQLiteException) {
      Logger.e(e, "Unable to delete parcel templates")
    }
  }

  /**
   * A failure to list the templates, whether an IOException or an unsuccessful response, throws
   * FetchLanvaRiaSummariesFailedException. A successful body is passed to syncTemplates as a list
   * of summaries.
   */
  suspend fun refreshSummaries() = withContext(dispatcher) {
    val siteId = siteRepository.loadSelectedSite().id
    val response = try {
      shipmentApi.listParcelTemplates(siteId!!)
    } catch (e: IOException) {
      throw FetchLanvaRiaSummariesFailedException("Couldn't retrieve parcel templates ${e.message}", e)
    }
    if (response.isSuccessful) {
      // Failures while fetching single templates surface as FetchLanvaRiaFailedException.
      // Only a failed listing is reported as a summaries exception.
      syncTemplates(response.body() as List<LanvaRiaSummaryResponse>)
    } else {
      throw FetchLanvaRiaSummariesFailedException(
        "Couldn't retrieve parcel templates summaries list: ${format(response)}",
        HttpException(response)
      )
    }
  }

  /**
   * Returns null when the name is null, when no template matches the name and site id, or when its
   * items are null. Only an IOException from the DAO is wrapped.
   */
  suspend fun fetchLanvaRia(templateName: String?): LanvaRia? = withContext(dispatcher) {
    if (templateName == null) {
      return@withContext null
    }
    val siteId = siteRepository.loadSelectedSite().id
    val entity = try {
      lanvaRiaDao.findOne(templateName, siteId!!)
    } catch (e: IOException) {
      throw FetchLanvaRiaFailedException("Couldn't load shipment parcel template ${e.message}", e)
    }
    val items = try {
      lanvaRiaDao.findAll(templateName, siteId)
    } catch (e: IOException) {
      throw FetchLanvaRiaFailedException("Couldn't load shipment parcel template items ${e.message}", e)
    }
    if (entity != null && items != null) {
      mapper.toTemplate(entity, items)
    } else {
      null
    }
  }

  /**
   * Syncs first and then reads everything back. A FetchLanvaRiaFailedException from either step is
   * rewrapped, so this path reports failures only as FetchLanvaRiaSummariesFailedException.
   */
  suspend fun refreshTemplates(): List<LanvaRia> = withContext(dispatcher) {
    try {
      refreshSummaries()
      loadAll()
    } catch (e: FetchLanvaRiaFailedException) {
      throw FetchLanvaRiaSummariesFailedException("Couldn't retrieve parcel templates ${e.message}", e)
    }
  }

  /**
   * A failure to load the template rows is wrapped. attachItems then loads and attaches the items
   * for each row.
   */
  suspend fun loadAll(): List<LanvaRia> = withContext(dispatcher) {
    val entities = try {
      lanvaRiaDao.getAll()
    } catch (e: Exception) {
      throw FetchLanvaRiaFailedException("Couldn't load shipment parcel templates: ${e.message}", e)
    }
    attachItems(entities!!)
  }
}
