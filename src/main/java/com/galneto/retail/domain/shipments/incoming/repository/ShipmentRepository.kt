/*
 * Keeps incoming shipments in a local database in step with the shipment API, and derives expected
 * stock from the shipping notices the user has selected. The selection DAO supplies the ids that
 * drive most of the work: fetchShipmentsWithContentForCurrentlySelectedNotices downloads each
 * selected shipment and stores it with its expected and received contents, and
 * getSelectedShipments and the expected-stock queries then read those rows back. Article data is
 * used to split GTINs by whether their article is RFID tagged. Network, parsing, SQLite and
 * store-lookup errors are rethrown as ShipmentException.Failure or Denied, and every public
 * suspend function does its work on the injected dispatcher.
 */
package com.galneto.retail.domain.shipments.incoming.repository

import android.database.sqlite.SQLiteException
import androidx.annotation.WorkerThread
import com.google.gson.JsonParseException
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.incoming.LocalGalteRiaDao
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentContentDao
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentDao
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelDao
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDao
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.expectedstock.model.ExpectedStockListModel
import com.galneto.retail.domain.expectedstock.model.ExpectedStockModel
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import com.galneto.retail.domain.expectedstock.model.allGtinQuantities
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.domain.shipments.incoming.repository.model.ExpectedShipmentModel
import com.galneto.retail.domain.shipments.incoming.repository.model.GtinQuantityModel
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentExpectedStatus
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentModel
import com.galneto.retail.domain.shipments.incoming.repository.model.JalbeVelModel
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import com.galneto.retail.domain.store.StoreException
import app.provider.di.StoreRepository
import app.text.IsoDateFormat as ISODateFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The injectable clock sets both the notice expiry window and the date stamped on expected stock,
 * and the dispatcher defaults to Dispatchers.IO for the blocking DAO and API calls.
 */
class ShipmentRepository(
    private val articleRepository: ArticleRepository,
    private val selectedSiteRepository: SelectedSiteRepository,
    private val shipmentApi: ShipmentApiV2,
    private val storeRepository: StoreRepository,
    private val shipmentContentDao: ShipmentContentDao,
    private val jalbeVelDao: JalbeVelDao,
    private val noticeSelectionDao: JalbeVelSelectionDao,
    private val shipmentDao: ShipmentDao,
    private val localGalteRiaDao: LocalGalteRiaDao,
    private val shipmentDb: ShipmentsDatabase,
    private val mapper: ShipmentMapper,
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // Formats the lower date bound sent with the shipment summary query in
    // checkShipmentIsExpected.
    private val isoDateFormat = ISODateFormat()

    // Parse errors from the mapper are rethrown as Failure, with the parser's message added to the
    // text.
    private fun mapSummaryToNotice(response: ShipmentSummaryResponse, sourceName: String?): JalbeVelModel {
        return try {
            mapper.mapSummaryResponseToModel(response, sourceName)
        } catch (e: JsonParseException) {
            throw ShipmentException.Failure("Couldn't parse shipment summary response ${e.message}", e)
        }
    }

    // Falls back to the location id when no store is known for it
    private suspend fun resolveStoreName(locationId: String?): String? {
        // A null location id gives null without any lookup. Only a store that is not found falls
        // back to the raw id; any other StoreException aborts with Failure.
        return locationId?.let {
            try {
                storeRepository.getStore(it).name
            } catch (e: StoreException.NotFound) {
                locationId
            } catch (e: StoreException) {
                throw ShipmentException.Failure("Unable to fetch store $locationId", e)
            }
        }
    }

    // Shipments are requested one at a time, and each one is stored in its own transaction before
    // the next request. If the third of five ids fails, the first two stay saved and the rest are
    // never requested. An empty list makes no request.
    private suspend fun fetchShipments(shipmentIds: List<String>) {
        withContext(dispatcher) {
            try {
                shipmentIds.forEach {
                    val response = shipmentApi.getShipment(it)
                    if (response.isSuccessful) {
                        val body = checkNotNull(response.body())
                        // All five pieces are mapped from the same response body, so the shipment
                        // row and its content rows come from one consistent snapshot.
                        val entity = mapper.mapShipmentResponseToEntity(body)
                        val expectedGtinEntities = mapper.mapShipmentResponseToExpectedGtinQuantityEntities(body)
                        val expectedSgtinEntities = mapper.mapShipmentResponseToExpectedSgtinEntities(body)
                        val recvGtinEntities = mapper.mapShipmentResponseToReceivedGtinQuantityEntities(body)
                        val recvSgtinEntities = mapper.mapShipmentResponseToReceivedSgtinEntities(body)
                        storeShipmentData(entity, expectedGtinEntities, expectedSgtinEntities, recvGtinEntities, recvSgtinEntities)
                    } else {
                        // A non-successful response ends the whole loop. The HttpException carries
                        // the response so callers can inspect the status.
                        throw ShipmentException.Denied(
                            "Unable to fetch selected shipments -> code: ${response.errorDescription()}",
                            HttpException(response)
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

    private suspend fun storeShipmentData(
        entity: ShipmentEntity,
        expectedGtinQuantities: List<ExpectedGtinQuantityEntity>,
        expectedSgtins: List<ExpectedSgtinEntity>,
        receivedGtinQuantities: List<ReceivedGtinQuantityEntity>,
        receivedSgtins: List<ReceivedSgtinEntity>
    ) {
        withContext(dispatcher) {
            // Running the five inserts in one transaction means a shipment is never left stored
            // without its contents, or only partly stored.
            shipmentDb.runInTransaction {
                shipmentDao.insertShipment(entity)
                shipmentContentDao.insertExpectedGtinQuantities(expectedGtinQuantities)
                shipmentContentDao.insertExpectedSgtins(expectedSgtins)
                shipmentContentDao.insertReceivedGtinQuantities(receivedGtinQuantities)
                shipmentContentDao.insertReceivedSgtins(receivedSgtins)
            }
        }
    }

    // Keeps rows whose GTIN has no article marked RfidTaggedMethod.NO, which includes GTINs with
    // no article at all. For example, rows A, B and C with articles A(NO) and B(YES) give rows B
    // and C. Empty input returns before any article query.
    private suspend fun excludeUntaggedEntities(entities: List<ExpectedGtinQuantityEntity>): List<ExpectedGtinQuantityEntity> {
        if (entities.isEmpty()) return emptyList()
        return try {
            // Distinct GTINs keep the article query small when several shipments hold the same
            // GTIN.
            val gtins = entities.map { it.gtin }.distinct()
            val articles = articleRepository.query(ArticleQuery().gtin(gtins))

            val nonTaggedArticles = articles
                .filter { it.rfidTaggedMethod == Article.RfidTaggedMethod.NO }
                .map { it.gtin }

            entities.filterNot { nonTaggedArticles.contains(it.gtin) }
        } catch (e: Exception) {
            throw ShipmentException.Failure("Unable to retrieve articles", e)
        }
    }

    // Concatenates the rows of every selected notice without merging them, so a GTIN found in two
    // shipments appears twice. This function does not switch threads itself, so callers run it
    // inside withContext(dispatcher).
    private fun expectedGtinQuantitiesOfSelectedNotices() = noticeSelectionDao.getSelectedNoticeIds()
        .flatMap { shipmentContentDao.getExpectedGtinQuantitiesByShipmentId(it) }

    // Picks the summary with the latest lastModifiedTime. When times tie, the first such summary
    // in the list wins. Collections.max needs at least one non-null time.
    private suspend fun unexpectedStatusFor(responses: List<ShipmentSummaryResponse>): ShipmentExpectedStatus {
        val latestModified = Collections.max(responses.mapNotNull { it.lastModifiedTime })
        val notice = responses.first { it.lastModifiedTime == latestModified }
        val sourceName = resolveStoreName(notice.source)
        // The source name may be null, but a summary with no destination fails here with
        // IllegalStateException.
        val destinationName = checkNotNull(resolveStoreName(notice.destination))
        val unexpectedNotice = mapSummaryToNotice(notice, sourceName)
            .apply { this.isExpected = false }

        return ShipmentExpectedStatus.IsUnexpected(ExpectedShipmentModel(destinationName, unexpectedNotice))
    }

    // Blocking call for a worker thread. The four tables are cleared one after another, not in a
    // transaction, and an SQLiteException is swallowed, so a failure in an early clear silently
    // skips the later ones.
    @WorkerThread
    fun deleteAllIncomingShipmentRelatedData() {
        try {
            shipmentDao.clear()
            jalbeVelDao.clear()
            noticeSelectionDao.clear()
            localGalteRiaDao.clear()
        } catch (_: SQLiteException) {
            // ignore
        }
    }

    // Asks the API for in-transit summaries matching this shipment id, limited by a date N days
    // before now, where N comes from settings. With 7 days, the bound is the current time minus
    // 604,800,000 ms, in ISO format. A non-empty result becomes IsUnexpected; an empty one becomes
    // NotFound.
    suspend fun checkShipmentIsExpected(shipmentId: String): ShipmentExpectedStatus {
        return withContext(dispatcher) {
            val days = settingsRepository.get(Settings.ShippingNoticeExpirationInDays)
            val response = try {
                shipmentApi.getShipmentSummaries(
                    null,
                    null,
                    shipmentId,
                    ShipmentStatusData.INTRANSIT,
                    isoDateFormat.format(
                        currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
                    )
                )
            } catch (e: IOException) {
                throw ShipmentException.Failure("Couldn't check shipment is exist ${e.message}", e)
            }

            // Only IOException is wrapped around the call itself. An HTTP error response is turned
            // into Denied here instead.
            if (!response.isSuccessful) {
                throw ShipmentException.Denied(
                    "Couldn't check shipment is exist : ${response.errorDescription()}",
                    HttpException(response)
                )
            }

            val body = checkNotNull(response.body())

            when {
                body.isNotEmpty() -> unexpectedStatusFor(body)
                else -> ShipmentExpectedStatus.NotFound
            }
        }
    }

    // Clears only the shipment table. Notices, the notice selection and the table behind
    // localGalteRiaDao are kept, unlike in deleteAllIncomingShipmentRelatedData.
    suspend fun deleteAllFullShipmentsWithContents() {
        withContext(dispatcher) {
            try {
                shipmentDao.clear()
            } catch (t: SQLiteException) {
                throw ShipmentException.Failure("Unable to delete shipments", t)
            }
        }
    }

    suspend fun fetchShipmentsWithContentForCurrentlySelectedNotices() {
        withContext(dispatcher) {
            try {
                // The selected ids are read once up front. Only SQLiteException from that read is
                // wrapped here, because fetchShipments does its own error mapping.
                fetchShipments(noticeSelectionDao.getSelectedNoticeIds().toList())
            } catch (t: SQLiteException) {
                throw ShipmentException.Failure("Unable to fetch selected shipments", t)
            }
        }
    }

    // The reverse of excludeUntaggedEntities: keeps only rows whose article is marked
    // RfidTaggedMethod.NO, so GTINs with no article are dropped. Rows are not merged, and article
    // lookup errors are not wrapped.
    suspend fun getGtinQuantitiesForNonTaggedItemsInSelectedShipments(): List<GtinQuantityModel> =
        withContext(dispatcher) {
            val entities = expectedGtinQuantitiesOfSelectedNotices()

            val gtins = entities.map { it.gtin }.distinct()
            // Skips the article query when no notice is selected or the selected shipments have no
            // expected GTIN rows.
            if (gtins.isEmpty()) return@withContext emptyList()

            val articles = articleRepository.query(ArticleQuery().gtin(gtins))

            val untaggedGtins = articles
                .filter { it.rfidTaggedMethod == Article.RfidTaggedMethod.NO }
                .map { it.gtin }

            entities
                .filter { it.gtin in untaggedGtins }
                .map { GtinQuantityModel(it.gtin, it.quantity) }
        }

    // Counts selected ids whether or not their shipments have been fetched yet.
    suspend fun getSelectedShipmentCount(): Int {
        return withContext(dispatcher) {
            noticeSelectionDao.getSelectedNoticeIds().size
        }
    }

    suspend fun getSelectedShipments(): List<ShipmentModel> {
        return withContext(dispatcher) {
            val result = mutableListOf<ShipmentModel>()

            // Every selected id must already have a stored shipment, or requireNotNull throws
            // IllegalArgumentException. This makes a prior fetch of the selected shipments a
            // precondition. The order of results follows the ids returned by the selection DAO.
            noticeSelectionDao.getSelectedNoticeIds().map { shipmentId ->
                val shipmentEntity = requireNotNull(shipmentDao.getShipmentById(shipmentId)) {
                    "Shipment with id $shipmentId does not exist!"
                }

                val expectedSgtins = shipmentContentDao.getExpectedSgtinsByShipmentId(shipmentId)
                val expectedGtins = shipmentContentDao.getExpectedGtinQuantitiesByShipmentId(shipmentId)
                val receivedSgtins = shipmentContentDao.getReceivedSgtinsByShipmentId(shipmentId)
                val receivedGtins = shipmentContentDao.getReceivedGtinQuantitiesByShipmentId(shipmentId)

                mapper.mapShipmentEntityToModel(shipmentEntity, expectedSgtins, expectedGtins, receivedSgtins, receivedGtins)
            }.let { result.addAll(it) }

            result
        }
    }

    // Builds a single GTIN-grouped expected stock model from the tagged rows of all selected
    // shipments. With rows A×3 and B×5, the total quantity is 8 and the count is 2. The count is
    // of rows, so the same GTIN in two shipments is counted twice. Any failure, including a
    // missing selected site, becomes Failure.
    suspend fun getTotalExpectedShipmentContent(siteId: String? = null): ExpectedStockListModel {
        return withContext(dispatcher) {
            try {
                val expectedStockEntities = excludeUntaggedEntities(expectedGtinQuantitiesOfSelectedNotices())
                // The values are packed into a list and read back by index with casts, so their
                // order must match the ExpectedStockModel constructor. Reordering them causes a
                // ClassCastException, which the catch below turns into Failure.
                val firstExpectedStock = StockGroupType.GTIN
                    .let { stockGroupType ->
                        listOf(
                            siteId ?: checkNotNull(selectedSiteRepository.getSelectedSiteId()),
                            Date(currentTimeMillis()),
                            expectedStockEntities.sumOf { it.quantity },
                            expectedStockEntities.size,
                            mapper.mapExpectedGtinQuantityEntitiesToExpectedStockModels(expectedStockEntities)
                        ).let { expectedStockProperties ->
                            @Suppress("UNCHECKED_CAST")
                            stockGroupType to ExpectedStockModel(
                                expectedStockProperties[0] as String,
                                expectedStockProperties[1] as Date,
                                expectedStockProperties[2] as Int,
                                expectedStockProperties[3] as Int,
                                expectedStockProperties[4] as List<GtinQuantity>
                            )
                        }
                    }

                // The list always holds exactly one model, grouped by GTIN.
                return@withContext ExpectedStockListModel(firstExpectedStock.first, listOf(firstExpectedStock.second))
            } catch (t: Exception) {
                throw ShipmentException.Failure("Unable to fetch the expected stock for the selected shipments", t)
            }
        }
    }

    // Returns false when none of the selected ids match a stored notice. Otherwise it returns true
    // only when no expected quantities remain after untagged articles are removed. Errors from
    // getTotalExpectedShipmentContent pass through as ShipmentException, not through the
    // SQLiteException handler.
    suspend fun selectedShipmentsContainNoTaggedArticles(): Boolean {
        return withContext(dispatcher) {
            try {
                jalbeVelDao.getNoticesByIdList(noticeSelectionDao.getSelectedNoticeIds().toList())
                    .run {
                        when {
                            this.isNotEmpty() -> {
                                val allGtinQuantity = getTotalExpectedShipmentContent().allGtinQuantities()
                                return@withContext allGtinQuantity.isEmpty()
                            }
                            else -> false
                        }
                    }
            } catch (t: SQLiteException) {
                throw ShipmentException.Failure("Unable to get selected notices", t)
            }
        }
    }
}
