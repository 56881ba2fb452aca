/*
 * Builds an in-memory set of hex EPC strings from the stock of each configured nearby store and
 * rejects any value in that set. If the nearby filter is enabled, it then removes EPCs sent in
 * in-transit shipments between each nearby store and the selected site. Loading starts in a
 * coroutine launched at construction, so `evaluate` can run while the set is still filling. Stock
 * is fully added before any removal begins, and the size check runs only after all removals
 * finish; it sets either `LoadedState` or `ErrorState`.
 */
package app.rfid.filter

import app.flow3.ScopedWorker
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.site4.SiteViewModel
import app.tdt.TdtModule
import client.ApiErrorFormatter
import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import io.Logger
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * An article filter that:
 * - Populates its blacklist from the store stock of the nearby stores configured in the settings
 * - If enabled, loads shipments in transit from the nearby stores to the current store, and removes their articles from its blacklist
 * - Accepts every article that is not in its blacklist
 * - Flags itself as failed if the blacklist exceeds the configured size limitation
 *
 * While the filter is active, articles found in the stock of nearby stores are rejected.
 * Once setup can be scanned against locally (no API calls per check)
 */
internal class NearbyStockBlacklist(
    private val syneTorRepository: SyneTorRepository,
    private val settingsRepository: SettingsRepository,
    private val siteRepository: SiteViewModel,
    private val shipmentApi: ShipmentApi,
    private val nearbyFilterEnabled: Boolean,
    private val tdt: TdtModule,
    dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(10)
) : ScopedWorker(dispatcher),
    ArticleFilter2 {
    /**
     * Read once at construction. If the final set is larger than this, the state becomes
     * `ErrorState`, but the set stays filled.
     */
    private val maxBlacklistSize: Int =
        settingsRepository.getSettingValue(Settings.NearbyStoresFilterTotalMaxEpcLimit)
    /**
     * Written by loading coroutines and read by `evaluate` on other threads, hence the
     * synchronized wrapper.
     */
    private val blacklist: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Volatile so callers on other threads see the state the loading coroutine writes last.
     */
    @Volatile
    private var filterState: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadingState

    override val state: ArticleFilter2.FilterState
        get() = filterState

    init {
        // Runs on the worker's dispatcher (by default IO, limited to 10 in parallel), so the
        // constructor returns before loading ends.
        launch {
            loadBlacklist()
        }
    }

    /**
     * During loading the set is empty or partial, so most values pass. Callers should check
     * `state` first.
     */
    override suspend fun evaluate(epcUri: String): Boolean = !blacklist.contains(epcUri)

    private suspend fun loadBlacklist() {
        try {
            // `id` may be null. The `!!` below only throws when the shipment step runs, and that
            // exception ends up as `ErrorState`.
            val siteId = siteRepository.loadSelectedSite().id
            // Must finish before shipment removal; otherwise removals could happen before the
            // stock EPCs are added and would be lost.
            loadStoreStock()
            if (nearbyFilterEnabled) {
                launchStoreLoads(siteId!!)
            }
            // Checked after removals, so in-transit EPCs do not count. For example, with a limit
            // of 1000, 1200 stock EPCs minus 300 sent ones leaves 900, which loads.
            if (blacklist.size > maxBlacklistSize) {
                Logger.error("Failed to load entire store stock as blacklist as max size exceeded > $maxBlacklistSize")
                filterState = ArticleFilter2.FilterState.ErrorState
            } else {
                filterState = ArticleFilter2.FilterState.LoadedState
                Logger.info("Filter loaded with ${blacklist.size} items in the blacklist")
            }
        } catch (e: Exception) {
            Logger.error("Failed to load nearby store stock and shipments as blacklist: ${e.message}")
            filterState = ArticleFilter2.FilterState.ErrorState
        }
    }

    private suspend fun launchStoreLoads(siteId: String) {
        // Waits for every per-store load. One failure cancels the others and rethrows into
        // `loadBlacklist`.
        coroutineScope {
            val nearbyStores = settingsRepository.getSettingValue(Settings.NearbyStores)
            nearbyStores.forEach { storeSiteId ->
                launch {
                    loadShipments(siteId, storeSiteId)
                }
            }
        }
    }

    private suspend fun loadStoreStock() {
        val stock = settingsRepository.getSettingValue(Settings.NearbyStores)
            .map {
                // Every fetch starts before any is awaited, so they run in parallel. A failed
                // fetch rethrows from `await`.
                async {
                    syneTorRepository.fetchStock(
                        it,
                        Site.supportedLocationTypes(),
                        EPCIS.Disposition.entries
                    )
                }
            }
            .map { it.await() }

        stock.asSequence()
            .map { it.stocks }
            .flatten()
            .map { it.epcUris }
            .flatten()
            .map { tdt.epcUriToHexString(it) }
            .distinct()
            .toList()
            .forEach {
                blacklist.add(it)
            }
    }

    private suspend fun removeSentShipments(shipmentItem: ShipmentSummaryResponse) {
        // A non-success response throws `IOException`, which fails the whole load.
        val response = shipmentApi.retrieveShipment(shipmentItem.id)
        if (!response.isSuccessful) {
            throw IOException(ApiErrorFormatter.format(response))
        }

        val apiShipment: ShipmentResponse? = response.body()
        // A null body removes nothing, and `removeAll` ignores values not in the set.
        apiShipment?.sentSgtins
            .orEmpty()
            .map { tdt.epcUriToHexString(it) }
            .toSet()
            .let { blacklist.removeAll(it) }
    }

    private suspend fun loadShipments(
        siteId: String,
        storeSiteId: String
    ) {
        // Lists `INTRANSIT` shipments for this pair of sites, leaving the other filters null.
        val shipmentsResponse = shipmentApi.listShipments(
            storeSiteId,
            siteId,
            null,
            ShipmentStatusData.INTRANSIT,
            null
        )
        if (!shipmentsResponse.isSuccessful) {
            throw IOException(ApiErrorFormatter.format(shipmentsResponse))
        }

        coroutineScope {
            // A null body means no shipments. Each shipment's details load in their own coroutine,
            // and all are joined before this returns.
            shipmentsResponse.body()?.forEach { shipmentItem ->
                launch {
                    removeSentShipments(shipmentItem)
                }
            }
        }
    }

    companion object
}
