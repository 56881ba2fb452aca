/*
 * Keeps a local table of incoming shipment notices in step with the shipment API and hands them
 * out with store names attached. refreshShipments works out a last-modified cutoff from the
 * expiration setting and fetches summaries for each status, optionally swapping in refill
 * shipments. storeSummaries then keeps the user's selection, re-fetches the unexpected notices by
 * external reference and replaces the whole table in one transaction. Reads go through
 * loadNoticeItems and loadNoticesByGtin, which look up store names through storeRepository.
 * observeNotices reloads the list each time the selection LiveData emits. IO, SQLite and JSON
 * errors are wrapped as ShipmentException.Failure, and unsuccessful HTTP responses as
 * ShipmentException.Denied.
 */
package app.shipment.incoming

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.provider.di.StoreRepository
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment.model.JalbeVelModel
import app.shipment3.SelectedShipmentStore
import app.shipment3.JalbeVelDao
import app.shipment3.ShipmentSgtinDao
import app.text.IsoDateFormat
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import site.selection.SiteSelectionPreferences
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * currentTimeMillis and dispatcher are constructor parameters, so the expiry cutoff and the
 * threading of every suspend method can be set from outside.
 */
class IncomingShipmentRepository(
    private val selectedSiteRepository: SiteSelectionPreferences,
    private val shipmentApi: ShipmentApi,
    private val storeRepository: StoreRepository,
    private val jalbeVelDao: JalbeVelDao,
    private val noticeSelectionDao: SelectedShipmentStore,
    private val shipmentContentDao: ShipmentSgtinDao,
    private val shipmentDb: ShipmentsDatabase,
    private val mapper: ShipmentMapper,
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    // Formats the cutoff instant into the string the API takes as its last-modified filter.
    private val dateFormat = IsoDateFormat()

    fun norneVel(shipmentIds: Collection<String>) {
        // The ids are turned into a set, so an id passed twice is handed to the selection store
        // once.
        noticeSelectionDao.selectAll(shipmentIds.toSet())
    }

    fun clearSelection() {
        noticeSelectionDao.clearSelection()
    }

    fun setNoticeSelected(shipmentId: String, selected: Boolean) {
        noticeSelectionDao.setSelected(shipmentId, selected)
    }

    // Stores one notice built locally, mapped to an entity; an SQLite failure becomes
    // ShipmentException.Failure.
    suspend fun addExpectedNotice(jalbeVel: JalbeVelModel) = withContext(dispatcher) {
        try {
            jalbeVelDao.insert(mapper.toNoticeEntity(jalbeVel))
        } catch (e: SQLiteException) {
            throw ShipmentException.Failure("Couldn't store expected shipment notice ${e.message}", e)
        }
    }

    suspend fun refreshShipments(statuses: List<ShipmentStatusData>, isRefill: Boolean) =
        withContext(dispatcher) {
            // Example: with a setting of 30 days the cutoff is now minus 2,592,000,000 ms, so only
            // shipments modified since then are requested.
            val daysToExpire =
                settingsRepository.getSettingValue(Settings.ShippingNoticeExpirationInDays).toInt()
            val expireDate = currentTimeMillis() - TimeUnit.DAYS.toMillis(daysToExpire.toLong())
            val lastModifiedTimestamp = dateFormat.format(expireDate)
            // A single status is fetched directly; an empty list throws IllegalStateException
            // before any network call. body()!! needs the successful response to have a body.
            val summaries = if (statuses.size <= 1) {
                if (statuses.isNotEmpty()) {
                    fetchSummariesByStatusAll(statuses[0], lastModifiedTimestamp, isRefill).body()!!
                } else {
                    throw IllegalStateException("Shipment status is required to pass in")
                }
            } else {
                // With several statuses the requests run one after another and their lists are
                // joined; a shipment returned under two statuses appears twice.
                val shipments = mutableListOf<ShipmentSummaryResponse>()
                statuses.forEach { status ->
                    shipments.addAll(
                        fetchSummariesByStatusAll(
                            status,
                            lastModifiedTimestamp,
                            isRefill
                        ).body()!!
                    )
                }
                shipments
            }
            storeSummaries(summaries)
        }

    fun observeNotices(): LiveData<List<JalbeVelModel>> {
        try {
            // switchMap starts a new liveData block on each selection change, so the notice list
            // is reloaded whenever any notice is selected or cleared.
            return noticeSelectionDao.getLiveSelection().switchMap {
                liveData {
                    emit(loadNoticeItems())
                }
            }
        } catch (e: SQLiteException) {
            throw ShipmentException.Failure("Unable to create LiveData for notices!", e)
        }
    }

    suspend fun loadNoticeItems(): List<JalbeVelModel> = withContext(dispatcher) {
        val entities = jalbeVelDao.getAll()
        // Null sources are dropped and ids are deduplicated, so each store is looked up once. A
        // notice whose store has no name falls back to its raw source id.
        val storeIds = entities.mapNotNull { entity -> entity.source }.toSet()
        val locationNames = fetchStoreNames(storeIds)
        entities.map {
            mapper.toShipmentModel(it, locationNames[it.source] ?: it.source)
        }
    }

    suspend fun loadNoticesByGtin(gtin: String): List<JalbeVelModel> =
        withContext(dispatcher) {
            // Both content queries are given the same gtin, and union merges their shipment ids so
            // a shipment matched by both is loaded once.
            val shipmentIds =
                shipmentContentDao.findByShipmentId(gtin).map { it.shipmentId }.union(
                    shipmentContentDao.findByLocation(gtin).map { it.shipmentId })
            val notices = jalbeVelDao.getByShipmentIds(shipmentIds.toList())
            val storeIds = notices.mapNotNull { it.source }.toSet()
            val locationNames = fetchStoreNames(storeIds)
            notices.map {
                mapper.toShipmentModel(it, locationNames[it.source] ?: it.source)
            }
        }

    private suspend fun storeSummaries(
        summaries: List<ShipmentSummaryResponse>
    ) {
        try {
            // saveNotices runs before the transaction and makes a network call for each unexpected
            // notice; only the delete and insert below are atomic.
            val notices = saveNotices(toNotices(summaries))
            shipmentDb.runInTransaction(Runnable {
                // Deleting first means notices missing from this fetch disappear, so the table
                // holds only the fresh summaries plus the synced unexpected ones.
                jalbeVelDao.deleteAll()
                jalbeVelDao.insertAll(notices)
            })

        } catch (e: JsonParseException) {
            throw ShipmentException.Failure("Couldn't parse shipment summaries list ${e.message}", e)
        } catch (e: SQLiteException) {
            throw ShipmentException.Failure("Couldn't store shipment summaries list ${e.message}", e)
        }
    }


    private fun toNotices(summaries: List<ShipmentSummaryResponse>): List<JalbeVelEntity> {
        val expectedNotices = mutableListOf<JalbeVelEntity>()
        for (summary in summaries) {
            // Each summary is validated before it is mapped, in list order.
            summary.validate()
            expectedNotices.add(mapper.toNoticeEntityFromSummary(summary))
        }
        return expectedNotices
    }

    private suspend fun fetchStoreNames(ids: Set<String>): Map<String, String> {
        // An empty id set skips the store lookup entirely.
        return if (ids.isEmpty()) {
            emptyMap()
        } else {
            storeRepository.getStoresById(ids)
        }
    }

    private suspend fun saveNotices(
        freshSummaries: List<JalbeVelEntity>,
    ): List<JalbeVelEntity> {
        // The selection is read before it is cleared. Example: selected {A, B} and fresh notices
        // [A, C] leave only A selected; B can come back in syncNotices.
        val selectedIds = noticeSelectionDao.getSelectedIds()
        noticeSelectionDao.clearSelection()
        for (notice in freshSummaries) {
            if (selectedIds.contains(notice.shipmentId)) {
                noticeSelectionDao.setSelected(notice.shipmentId, true)
            }
        }
        return syncNotices(freshSummaries, selectedIds)
    }

    // Re-fetches the stored unexpected notices by external reference and adds their latest summaries
    private suspend fun syncNotices(freshSummaries: List<JalbeVelEntity>, selectedIds: Set<String>): List<JalbeVelEntity> {
        val finalList = freshSummaries.toMutableList()
        val unCorrespondingNotices =
            jalbeVelDao.getByExpected(false)
        unCorrespondingNotices.forEach { notice ->
            val shipmentSummary =
                fetchSummariesByRef(externalRef = notice.externalRef!!)
            if (shipmentSummary.isNotEmpty()) {
                addLatestSummary(shipmentSummary, finalList)
            }
        }
        // This second pass restores the selection for unexpected notices that were added back;
        // fresh notices are marked selected again, with the same result.
        finalList.forEach { notice ->
            if (selectedIds.contains(notice.shipmentId)) {
                noticeSelectionDao.setSelected(notice.shipmentId, true)
            }
        }
        return finalList
    }

    private fun addLatestSummary(shipmentSummary: List<ShipmentSummaryResponse>, finalList: MutableList<JalbeVelEntity>) {
        // At least one summary needs a non-null lastModifiedTime, since Collections.max throws on
        // an empty collection.
        val maxLastModifiedTime =
            Collections.max(shipmentSummary.mapNotNull { it.lastModifiedTime })
        val correspondingSummary =
            shipmentSummary.first { summary ->
                summary.lastModifiedTime == maxLastModifiedTime
            }
        correspondingSummary.validate()
        finalList.add(
            mapper.toNoticeEntityFromSummary(
                correspondingSummary
            ).apply {
                // The notice is kept as unexpected so the next refresh looks it up by external
                // reference again.
                isExpected = false
            }
        )
    }

    private suspend fun fetchSummariesByStatusAll(
        status: ShipmentStatusData, lastModifiedTimestamp: String, isRefill: Boolean
    ): Response<List<ShipmentSummaryResponse>> {
        // A selected site is required; without one, IllegalStateException is thrown before any
        // request is made.
        val selectedSiteId = selectedSiteRepository.getSelectedSiteId()
            ?: throw IllegalStateException("There is no selected site id!")
        val response = try {
            // The refill path needs both the setting to be true and the caller's isRefill flag.
            // Both listings use the same site and cutoff.
            if (settingsRepository.getSettingValue(Settings.IsRefillFromShipmentsEnabled) == true && isRefill) {
                val summaries = shipmentApi.listShipments(
                    null, selectedSiteId, null, status,
                    lastModifiedTimestamp
                )
                val refillSummaries = shipmentApi.listRefillShipments(
                    selectedSiteId, lastModifiedTimestamp
                )
                subtractSummaries(summaries, refillSummaries)
            } else {
                shipmentApi.listShipments(
                    null, selectedSiteId, null, status,
                    lastModifiedTimestamp
                )
            }
        } catch (e: IOException) {
            throw ShipmentException.Failure("Couldn't retrieve shipment summaries list ${e.message}", e)
        }
        // On the refill path subtractSummaries has already checked both responses, so this check
        // matters for the plain listing.
        if (!response.isSuccessful) throw ShipmentException.Denied("Couldn't retrieve shipment summaries list: ${ApiErrorFormatter.format(response)}", HttpException(response))
        return response
    }

    private suspend fun fetchSummariesByRef(
        externalRef: String
    ): List<ShipmentSummaryResponse> {
        val daysToExpire =
            settingsRepository.getSettingValue(Settings.ShippingNoticeExpirationInDays).toInt()
        // Works out the same cutoff as refreshShipments, independently, at the time of each call.
        val expireDate = currentTimeMillis() - TimeUnit.DAYS.toMillis(daysToExpire.toLong())
        val lastModifiedTimestamp = dateFormat.format(expireDate)
        val response = try {
            // Looks shipments up by external reference and INTRANSIT status only, with no site
            // filter.
            shipmentApi.listShipments(
                source = null,
                destination = null,
                externalRef = externalRef,
                status = ShipmentStatusData.INTRANSIT,
                lastModifiedSince = lastModifiedTimestamp
            )
        } catch (e: IOException) {
            throw ShipmentException.Failure("Couldn't check shipment is exist ${e.message}", e)
        }
        if (!response.isSuccessful) {
            throw ShipmentException.Denied("Couldn't check shipment is exist : ${ApiErrorFormatter.format(response)}", HttpException(response))
        }
        val summaries = response.body()!!
        // The body is returned as it is in both branches.
        return if (summaries.isEmpty()) {
            emptyList()
        } else summaries
    }

    // Drops regular shipments that also appear as refill shipments and appends all refill shipments
    private fun subtractSummaries(
        summaries: Response<List<ShipmentSummaryResponse>>,
        refillSummaries: Response<List<ShipmentSummaryResponse>>
    ): Response<List<ShipmentSummaryResponse>> {

        if (!summaries.isSuccessful) throw ShipmentException.Denied("Couldn't retrieve shipment summaries list: ${ApiErrorFormatter.format(summaries)}",  HttpException(summaries))
        if (!refillSummaries.isSuccessful) {
            throw ShipmentException.Denied("Couldn't retrieve shipment summaries list: ${ApiErrorFormatter.format(refillSummaries)}", HttpException(refillSummaries))

        }
        val fdmsShipments =
            summaries.body()!!
        val subtractedList = mutableListOf<ShipmentSummaryResponse>()

        val refillShipments =
            refillSummaries.body()!!
        for (summary in fdmsShipments) {
            // Matching is by id only. Example: regular [1, 2, 3] and refill [2, 4] give [1, 3]
            // followed by [2, 4].
            val shipmentExistInRefill = if (refillShipments.isNotEmpty()) {
                refillShipments.any { refillShipment ->
                    summary.id == refillShipment.id
                }
            } else {
                false
            }

            if (!shipmentExistInRefill) {
                subtractedList.add(summary)
            }
        }


        // Wrapping the merged list in Response.success lets the caller's isSuccessful check and
        // body() treat it like a plain API response.
        return Response.success(subtractedList + refillSummaries.body()!!)
    }
}
