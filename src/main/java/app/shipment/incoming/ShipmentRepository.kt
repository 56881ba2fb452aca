/*
 * Keeps incoming shipment data for the currently selected shipment ids in a local database, and
 * derives expected quantities and notice checks from it. Selected ids come from
 * noticeSelectionDao. fetchSelectedShipments downloads each one through shipmentApi and writes its
 * parts in one transaction, and the read methods then query those stored rows. Expected rows are
 * split by the article repository's RFID tagging flag: getExpectedGtinQuantities keeps gtins whose
 * articles are marked NO, and getExpectedStock keeps the rest. checkShipmentExists instead asks
 * the API for in-transit shipments to classify an id as expected or unexpected, and most public
 * methods wrap storage and network errors in ShipmentException.
 */
package app.shipment.incoming

import android.database.sqlite.SQLiteException
import app.article6.ArticleQuery
import app.article6.SyncController
import app.expectedstock3.ExpectedStockListModel
import app.expectedstock3.ExpectedStockModel
import app.expectedstock3.GroupingBy
import app.expectedstock3.ExpectedStockListModelKt
import app.provider.di.StoreRepository
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment.model.ExpectedShipmentModel
import app.shipment.model.GtinQuantityModel
import app.shipment.model.JalbeVelModel
import app.shipment.model.JalbeVelState
import app.shipment3.GalteRiaDao
import app.shipment3.SelectedShipmentStore
import app.shipment3.ShipmentDao
import app.shipment3.JalbeVelDao
import app.shipment3.ShipmentSgtinDao
import app.text.IsoDateFormat
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.domain.store.StoreException
import java.io.IOException
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import site.selection.SiteSelectionPreferences

/**
 * currentTimeMillis supplies the time for the expiry cutoff and the stock date, and dispatcher is
 * where the suspend methods run their database and network work.
 */
class ShipmentRepository(
    private val articleRepository: SyncController,
    private val selectedSiteRepository: SiteSelectionPreferences,
    private val shipmentApi: ShipmentApi,
    private val storeRepository: StoreRepository,
    private val shipmentContentDao: ShipmentSgtinDao,
    private val jalbeVelDao: JalbeVelDao,
    private val noticeSelectionDao: SelectedShipmentStore,
    private val shipmentDao: ShipmentDao,
    private val localGalteRiaDao: GalteRiaDao,
    private val shipmentDb: ShipmentsDatabase,
    private val mapper: ShipmentMapper,
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // Formats the cutoff instant that checkShipmentExists sends to listShipments.
    private val isoDateFormat = IsoDateFormat()

    // Returns one GtinQuantityModel per stored expected row whose article reports rfidTaggedMethod
    // NO, without merging rows per gtin, and drops gtins the article query does not return. For
    // example, rows (A,3),(A,2),(B,5) with only A marked NO give [(A,3),(A,2)].
    suspend fun getExpectedGtinQuantities() = withContext(dispatcher) {
        loadSelectedShipments().run {
            // Distinct gtins keep the article query to one entry per article when several selected
            // shipments expect the same gtin.
            val gtins = map(ExpectedGtinQuantityEntity::gtin).distinct()

            when {
                // With no selected rows, the article query is skipped and an empty list is
                // returned.
                gtins.isNotEmpty() -> {
                    val articles = articleRepository.applyFilter(ArticleQuery().addGtins(gtins))
                        .filter { it.rfidTaggedMethod == Article.RfidTaggedMethod.NO }
                        .map(Article::gtin)

                    filter { articles.contains(it.gtin) }
                        .map { GtinQuantityModel(it.gtin, it.quantity) }
                }
                else -> emptyList()
            }
        }
    }

    // Counts selected ids only; it does not check that a stored shipment exists for each one.
    suspend fun countSelectedShipments(): Int = withContext(dispatcher) {
        noticeSelectionDao.getSelectedIds().count()
    }

    suspend fun getSelectedShipmentDetails() = withContext(dispatcher) {
        // Results follow the order of getSelectedIds. A selected id with no stored shipment aborts
        // the whole call with an IllegalArgumentException that is not wrapped, so the selection
        // must have been stored by fetchSelectedShipments first.
        noticeSelectionDao.getSelectedIds().map { id ->
            val shipmentForSelectedId = shipmentDao.getShipmentById(id) ?: throw IllegalArgumentException("Shipment with id $id does not exist!")
            // All four shipmentContentDao lookups are keyed by the shipment id and handed to the
            // mapper in this order.
            mapper.toShipmentDetail(
                shipmentForSelectedId,
                shipmentContentDao.findBySgtin(id),
                shipmentContentDao.findByStatus(id),
                shipmentContentDao.findByTimestamp(id),
                shipmentContentDao.findByUseCase(id)
            )
        }
    }

    // Builds a single-entry list grouped by GTIN. The total quantity is the sum over the remaining
    // rows and the count is the number of rows, so rows (A,3),(A,2),(C,4) give 9 and 3. When
    // storeId is null, the selected site id is used.
    suspend fun getExpectedStock(storeId: String? = null): ExpectedStockListModel = withContext(dispatcher) {
        try {
            val toList = loadSelectedShipments().run {
                val articles = filterUntrackedExpected(this)
                ExpectedStockListModel(
                    GroupingBy.GTIN,
                    listOf(
                        ExpectedStockModel(
                            storeId ?: selectedSiteRepository.getSelectedSiteId()!!,
                            Date(currentTimeMillis()),
                            articles.sumOf { it.quantity },
                            articles.size,
                            mapper.toExpectedQuantityModels(articles)
                        )
                    )
                )
            }
            toList
        } catch (e: Exception) {
            // Every failure is rewrapped here as Failure, including a missing selected site id and
            // the ShipmentException from filterUntrackedExpected.
            throw ShipmentException.Failure("Unable to fetch the expected stock for the selected shipments", e)
        }
    }

    // True only when the selection has notice rows and the expected stock flattens to nothing.
    // Because of &&, getExpectedStock runs only when notices exist, and its ShipmentException is
    // not a SQLiteException, so it passes out unwrapped.
    suspend fun hasSelectedNotices(): Boolean = withContext(dispatcher) {
        try {
            jalbeVelDao
                .getByShipmentIds(noticeSelectionDao.getSelectedIds().toList())
                .isNotEmpty() && ExpectedStockListModelKt.flattenQuantities(getExpectedStock()).isEmpty()
        } catch (e: SQLiteException) {
            throw ShipmentException.Failure("Unable to get selected notices", e)
        }
    }

    suspend fun hasRefillQuantities(): Boolean = withContext(dispatcher) {
        try {
            // A null refillQuantity counts as 0, so only explicit non-zero values make this true;
            // an empty selection gives false.
            jalbeVelDao
                .getByShipmentIds(noticeSelectionDao.getSelectedIds().toList())
                .any { (it.refillQuantity ?: 0) != 0 }
        } catch (e: SQLiteException) {
            throw ShipmentException.Failure("Unable to get selected notices", e)
        }
    }

    // Queries in-transit shipments for this id together with the expiry cutoff. It returns
    // IsExpected when the API lists none and IsUnexpected built from the most recently modified
    // summary otherwise.
    suspend fun checkShipmentExists(shipmentId: String) = withContext(dispatcher) {
        val shippingNoticeExpirationInDays = settingsRepository.getSettingValue(Settings.ShippingNoticeExpirationInDays)
        // The cutoff is now minus the configured number of days; for example, 7 days subtracts
        // 604,800,000 ms before ISO formatting.
        val shippingNoticeExpiresAt = isoDateFormat.format(currentTimeMillis.invoke() - TimeUnit.DAYS.toMillis(shippingNoticeExpirationInDays.toLong()))

        val response = try {
            shipmentApi.listShipments(null, null, shipmentId, ShipmentStatusData.INTRANSIT, shippingNoticeExpiresAt)
        } catch (e: IOException) {
            // Only IOException is wrapped here; a non-success HTTP status is turned into Denied
            // below.
            throw ShipmentException.Failure("Couldn't check shipment is exist ${e.message}", e)
        }

        when {
            response.isSuccessful -> {
                val summaryResponse: List<ShipmentSummaryResponse> = response.body()!!
                when {
                    // A non-empty result leads to resolving the source and destination store names
                    // of the chosen summary.
                    summaryResponse.isNotEmpty() -> resolveShipmentLocations(summaryResponse)
                    else -> JalbeVelState.IsExpected.INSTANCE
                }
            }
            else -> throw ShipmentException.Denied("Couldn't check shipment is exist : ${ApiErrorFormatter.format(response)}", HttpException(response))
        }
    }

    // Removes only shipment rows, whereas clearCaches also clears notices, the selection and
    // localGalteRiaDao.
    suspend fun deleteShipments() {
        withContext(dispatcher) {
            try {
                shipmentDao.deleteAll()
            } catch (e: SQLiteException) {
                throw ShipmentException.Failure("Unable to delete shipments", e)
            }
        }
    }

    // Runs on the caller's thread rather than the dispatcher. The four clears run in order, and a
    // SQLiteException stops the remaining ones, so a failure in shipmentDao.deleteAll leaves
    // notices, selection and localGalteRiaDao data untouched.
    fun clearCaches() {
        try {
            shipmentDao.deleteAll()
            jalbeVelDao.deleteAll()
            noticeSelectionDao.clearSelection()
            localGalteRiaDao.clear()
        } catch (e: SQLiteException) {
            // Errors are ignored.
        }
    }

    suspend fun fetchSelectedShipments() {
        withContext(dispatcher) {
            try {
                // toList takes a snapshot of the selection before any network call starts.
                val shipmentIds = noticeSelectionDao.getSelectedIds().toList()
                storeShipments(shipmentIds)
            } catch (e: SQLiteException) {
                // Only SQLiteException is wrapped here; Denied and Failure from storeShipments
                // propagate as thrown.
                throw ShipmentException.Failure("Unable to fetch selected shipments", e)
            }
        }
    }

    // Flattens the expected gtin rows of every selected shipment into one list, reading them per
    // id through shipmentContentDao.findByStatus.
    private fun loadSelectedShipments() = noticeSelectionDao.getSelectedIds()
        .map { selectedId -> shipmentContentDao.findByStatus(selectedId) }
        .flatten()

    // Picks the summary with the latest lastModifiedTime, taking the first one on ties. Summaries
    // without a time are ignored, and if none has one, Collections.max throws
    // NoSuchElementException. The origin name is null when source is null, and either name falls
    // back to the store id when the store is unknown.
    private suspend fun resolveShipmentLocations(shipments: List<ShipmentSummaryResponse>): JalbeVelState {
        val closest = Collections.max(shipments.mapNotNull { it.lastModifiedTime })
        val closestResponse = shipments.first { it.lastModifiedTime == closest }
        val originName = fetchStoreName(closestResponse.source)
        return JalbeVelState.IsUnexpected(
            ExpectedShipmentModel(
                fetchStoreName(closestResponse.destination)!!,
                mapShipmentSummary(closestResponse, originName).apply { setExpected(false) }
            )
        )
    }

    // Shipments are fetched and persisted one at a time, each in its own transaction, so when a
    // later id fails the earlier ones remain stored. A non-success response throws Denied, which
    // neither catch below intercepts.
    private suspend fun storeShipments(shipmentIds: List<String>) {
        withContext(dispatcher) {
            try {
                shipmentIds.forEach { id ->
                    val shipmentResponse = shipmentApi.retrieveShipment(id)
                    when {
                        shipmentResponse.isSuccessful -> {
                            val response = shipmentResponse.body()!!

                            persistShipments(
                                entity = mapper.toShipmentEntity(response),
                                expectedGtinQuantities = mapper.toExpectedGtinQuantityEntities(response),
                                expectedSgtins = mapper.toExpectedSgtinEntities(response),
                                receivedGtinQuantities = mapper.toReceivedGtinQuantityEntities(response),
                                receivedSgtins = mapper.toReceivedSgtinEntities(response)
                            )
                        }
                        else -> throw ShipmentException.Denied(
                            "Unable to fetch selected shipments -> code: ${ApiErrorFormatter.format(shipmentResponse)}",
                            HttpException(shipmentResponse)
                        )
                    }
                }
            } catch (e: JsonParseException) {
                throw ShipmentException.Failure("Unable to parse shipment", e)
            } catch (e: IOException) {
                throw ShipmentException.Failure("Unable to fetch selected shipments", e)
            }
        }
    }

    private suspend fun persistShipments(
        entity: ShipmentEntity,
        expectedGtinQuantities: List<ExpectedGtinQuantityEntity>,
        expectedSgtins: List<ExpectedSgtinEntity>,
        receivedGtinQuantities: List<ReceivedGtinQuantityEntity>,
        receivedSgtins: List<ReceivedSgtinEntity>,
    ) {
        withContext(dispatcher) {
            // The five writes run in one database transaction, so a failure in any of them leaves
            // none of this shipment's rows changed.
            shipmentDb.runInTransaction {
                shipmentDao.insertShipment(entity)
                shipmentContentDao.insertAll(expectedGtinQuantities)
                shipmentContentDao.updateAll(expectedSgtins)
                shipmentContentDao.deleteAll(receivedGtinQuantities)
                shipmentContentDao.upsertAll(receivedSgtins)
            }
        }
    }

    // Only JsonParseException from the mapper is converted into Failure; other mapper errors pass
    // through.
    private fun mapShipmentSummary(response: ShipmentSummaryResponse, originName: String?): JalbeVelModel = try {
        mapper.toShipmentModelFromSummary(response, originName)
    } catch (e: JsonParseException) {
        throw ShipmentException.Failure("Couldn't parse shipment summary response ${e.message}", e)
    }

    // A null id yields null without a lookup. StoreException.NotFound yields the id itself as the
    // name, and any other StoreException becomes a Failure naming the id.
    private suspend fun fetchStoreName(storeId: String?): String? = when (storeId) {
        null -> null
        else -> try {
            storeRepository.getStore(storeId).name
        } catch (_: StoreException.NotFound) {
            // Unknown stores fall back to their id.
            storeId
        } catch (e: StoreException) {
            throw ShipmentException.Failure("Unable to fetch store $storeId", e)
        }
    }

    // Keeps rows whose gtin is not among articles marked rfidTaggedMethod NO, so rows for tagged
    // articles and rows for gtins the article query does not return are both kept, the complement
    // of getExpectedGtinQuantities. For example, rows A, B and D, with A marked NO and D unknown,
    // keep B and D.
    private suspend fun filterUntrackedExpected(expectedQuantityEntities: List<ExpectedGtinQuantityEntity>): List<ExpectedGtinQuantityEntity> {
        return when {
            // Empty input skips the article query.
            expectedQuantityEntities.isEmpty() -> emptyList()
            else -> try {
                val foundArticles = articleRepository.applyFilter(ArticleQuery().addGtins(expectedQuantityEntities.map(ExpectedGtinQuantityEntity::gtin).distinct()))
                val rfidList = foundArticles
                    .filter { it.rfidTaggedMethod == Article.RfidTaggedMethod.NO }
                    .map(Article::gtin)

                expectedQuantityEntities.filter { !rfidList.contains(it.gtin) }
            } catch (e: Exception) {
                // Any exception from the query or the filtering is reported as Failure, which
                // getExpectedStock then wraps once more.
                throw ShipmentException.Failure("Unable to retrieve articles", e)
            }
        }
    }
}
