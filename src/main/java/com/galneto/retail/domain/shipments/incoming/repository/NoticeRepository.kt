/*
 * Keeps a local table of shipping notices for the selected site in step with the shipment API and
 * maps stored rows to models. Each model carries a store name resolved from the notice source.
 * refreshNoticesForThisStore fetches summaries per status and re-fetches notices previously stored
 * as unexpected by external reference. It then swaps the table contents in one transaction and
 * restores the user's earlier selections that still exist. Reads and writes run on the injected
 * dispatcher. Network, HTTP, parse and database failures surface as ShipmentException variants.
 */
package com.galneto.retail.domain.shipments.incoming.repository

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.google.gson.JsonParseException
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelDao
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDao
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentContentDao
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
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
import java.util.concurrent.TimeUnit

/**
 * The shipping notices addressed to the selected site: fetched from the server, kept in the notice
 * table, and selected or deselected by the user before counting.
 */
class NoticeRepository(
    private val selectedSiteRepository: SelectedSiteRepository,
    private val shipmentApi: ShipmentApiV2,
    private val storeRepository: StoreRepository,
    private val jalbeVelDao: JalbeVelDao,
    private val noticeSelectionDao: JalbeVelSelectionDao,
    private val shipmentContentDao: ShipmentContentDao,
    private val shipmentDb: ShipmentsDatabase,
    private val mapper: ShipmentMapper,
    private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    // Used only by expiryBound to format the cut-off time sent to the server.
    private val isoDateFormat = ISODateFormat()

    /**
     * Every change of the selection reloads the whole notice list.
     */
    val liveNotices: LiveData<List<JalbeVelModel>>
        get() = noticeSelectionDao.getSelectedNoticeIdsUpdates().switchMap {
            // Each emission of selection updates starts a fresh load of all notices on the
            // dispatcher. Every read of liveNotices builds a new chain.
            liveData { emit(getNotices()) }
        }

    fun updateNoticeSelectedState(shipmentId: String, isSelected: Boolean) {
        // The write runs on the caller's thread, not on the dispatcher.
        noticeSelectionDao.setSelected(shipmentId, isSelected)
    }

    suspend fun addNotice(notice: JalbeVelModel) = withContext(dispatcher) {
        try {
            jalbeVelDao.insertNotice(mapper.mapNoticeModelToEntity(notice))
        } catch (e: SQLiteException) {
            // Database errors on insert become ShipmentException.Failure. The SQLite message is
            // kept in the text.
            throw ShipmentException.Failure("Couldn't store shipment notice ${e.message}", e)
        }
    }

    suspend fun getNotices(): List<JalbeVelModel> = withContext(dispatcher) {
        // Each notice's store name is resolved on the way out, which can throw
        // ShipmentException.Failure for store errors other than NotFound.
        toModels(jalbeVelDao.getNotices())
    }

    /**
     * The notices of the shipments that list the GTIN, as a counted quantity or as an SGTIN.
     */
    suspend fun getNoticesByGtin(gtin: String): List<JalbeVelModel> = withContext(dispatcher) {
        // union removes duplicates, so a shipment that lists the GTIN both as a quantity and as
        // SGTINs is looked up once.
        val shipmentIds = shipmentContentDao.getExpectedGtinQuantitiesByGtin(gtin).map { it.shipmentId }
            .union(shipmentContentDao.getExpectedSgtinsByGtin(gtin).map { it.shipmentId })
        toModels(jalbeVelDao.getNoticesByIdList(shipmentIds.toList()))
    }

    /**
     * Replaces the stored notices by the server's notices for the selected site, one request per
     * status. Notices stored as unexpected are looked up again by their external reference, and
     * selected notices stay selected when they are still there.
     */
    suspend fun refreshNoticesForThisStore(statuses: List<ShipmentStatusData>) = withContext(dispatcher) {
        // An empty list would send no request at all and wipe the table, so it is rejected up
        // front with IllegalStateException.
        check(statuses.isNotEmpty()) { "Shipment status is required to pass in" }
        val siteId = selectedSiteRepository.getSelectedSiteId()
            ?: throw IllegalStateException("There is no selected site id!")
        // The same cut-off is used for every request in this refresh.
        val lastModifiedSince = expiryBound()
        // One request per status; the results are concatenated. A network or HTTP failure aborts
        // the refresh before anything is stored.
        val summaries = statuses.flatMap { status -> fetchSummaries(siteId, null, status, lastModifiedSince) }
        try {
            val fresh = summaries.map { mapper.mapSummaryResponseToEntity(it) }.toMutableList()
            // Reads the old stored rows before they are cleared. Each unexpected notice costs one
            // more request, always with status INTRANSIT, whatever statuses were passed in.
            jalbeVelDao.getNoticesByExpected(false).forEach { notice ->
                val byRef = fetchSummaries(null, notice.externalRef, ShipmentStatusData.INTRANSIT, lastModifiedSince)
                if (byRef.isNotEmpty()) {
                    // Only when the server still knows the external reference. Otherwise the
                    // unexpected notice is dropped by the replacement below.
                    fresh.add(latestOf(byRef))
                }
            }
            // Read before the selection table is cleared, so the user's choices can be carried
            // over to the new rows.
            val selectedIds = noticeSelectionDao.getSelectedNoticeIds()
            // Clear and insert form one transaction, so readers see either the old list or the new
            // one.
            shipmentDb.runInTransaction {
                jalbeVelDao.clear()
                jalbeVelDao.insertNotices(fresh)
            }
            noticeSelectionDao.clear()
            // Selections whose shipment id is no longer in the fresh list are lost.
            fresh.filter { selectedIds.contains(it.shipmentId) }
                .forEach { noticeSelectionDao.setSelected(it.shipmentId, true) }
        } catch (e: JsonParseException) {
            // Only parse and SQLite errors are translated here. ShipmentException from
            // fetchSummaries passes through unchanged.
            throw ShipmentException.Failure("Couldn't parse shipment summaries list ${e.message}", e)
        } catch (e: SQLiteException) {
            throw ShipmentException.Failure("Couldn't store shipment summaries list ${e.message}", e)
        }
    }

    private fun latestOf(summaries: List<ShipmentSummaryResponse>): JalbeVelEntity {
        // Summaries without a last modified time are skipped when picking the newest. For example,
        // times 09:00, 11:00 and none give 11:00.
        val latestModified = Collections.max(summaries.mapNotNull { it.lastModifiedTime })
        // With several summaries sharing the newest time, the first one in server order wins. It
        // is stored as unexpected so the next refresh looks it up by reference again.
        return mapper.mapSummaryResponseToEntity(summaries.first { it.lastModifiedTime == latestModified })
            .apply { isExpected = false }
    }

    // The server is asked only for notices modified since now minus the configured expiration. For
    // example, 30 days is 2,592,000,000 ms before currentTimeMillis, formatted as an ISO date.
    private fun expiryBound(): String {
        val days = settingsRepository.get(Settings.ShippingNoticeExpirationInDays)
        return isoDateFormat.format(currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong()))
    }

    private suspend fun fetchSummaries(
        destination: String?,
        externalRef: String?,
        status: ShipmentStatusData,
        lastModifiedSince: String,
    ): List<ShipmentSummaryResponse> {
        val response = try {
            // The first API argument is always null here. Only destination or external reference
            // narrows the query.
            shipmentApi.getShipmentSummaries(null, destination, externalRef, status, lastModifiedSince)
        } catch (e: IOException) {
            throw ShipmentException.Failure("Couldn't retrieve shipment summaries list ${e.message}", e)
        }
        // Reaching the server but getting a non-2xx reply is reported as Denied, with the HTTP
        // exception as cause, unlike network errors, which become Failure.
        if (!response.isSuccessful) {
            throw ShipmentException.Denied(
                "Couldn't retrieve shipment summaries list: ${response.errorDescription()}",
                HttpException(response)
            )
        }
        // A successful reply with no body throws IllegalStateException.
        return checkNotNull(response.body())
    }

    // Store names are fetched one notice at a time, in list order.
    private suspend fun toModels(entities: List<JalbeVelEntity>): List<JalbeVelModel> =
        entities.map { mapper.mapNoticeEntityToModel(it, storeName(it.source)) }

    /**
     * The store's name, or the location id itself when no store is known for it.
     */
    private suspend fun storeName(locationId: String?): String? =
        locationId?.let {
            try {
                storeRepository.getStore(it).name
            } catch (e: StoreException.NotFound) {
                // An unknown store falls back to showing the raw location id. A null source gives
                // a null name without any lookup.
                locationId
            } catch (e: StoreException) {
                // Other store errors abort the whole mapping.
                throw ShipmentException.Failure("Unable to fetch store $locationId", e)
            }
        }
}
