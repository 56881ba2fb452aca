/*
 * Builds a set of hex EPCs held in stock at nearby stores, and rejects any candidate found in it.
 * Construction launches the load on a scope built from the given dispatcher. loadingState starts
 * as Loading and ends as Loaded or Error. isAllowedThrough reads the set as it stands, so it can
 * pass EPCs that a load still in progress will add later.
 */
package com.galneto.retail.domain.filters

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.filters.Filter.LoadingState
import com.galneto.retail.domain.synetor.SyneTorException
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This filter checks that the given ePC is not in the stock of any of the nearby stores
 */
class NearbyStoresStockBlacklistFilter(
    private val stockRepository: SyneTorRepository,
    private val settingsRepository: SettingsRepository,
    private val tdt: TDT,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher), Filter {

    /**
     * Read once at construction, so a later change to the setting does not affect this instance.
     */
    private val maxEpcLimit = settingsRepository.get(Settings.NearbyStoresFilterTotalMaxEpcLimit).toInt()

    // Keep it as a set so we have ensure uniqueness
    private val blacklist: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    @Volatile
    private var loadingState: LoadingState = LoadingState.Loading

    init {
        launch() {
            loadBlacklist()
        }
    }

    private suspend fun loadBlacklist() {
        try {
            val location = settingsRepository.get(Settings.NearbyStores)

            // Every nearby store gets its own async fetch, and all are started before any await,
            // so the fetches overlap.
            val asyncItems = location.map {
                async {
                    stockRepository.fetchStock(it, Site.supportedLocationTypes(), EPCIS.Disposition.getAll())
                }
            }

            // Awaited one by one, in order
            val items = asyncItems.map { it.await() }

            items
                .flatMap { it.stocks }
                .flatMap { it.epcUris }
                .map { tdt.hexFromEpcUri(it) }
                .forEach {
                    blacklist.add(it)
                }

            // The limit is checked only after every EPC is added, and it counts unique hex values.
            // With a limit of 1000 and 1200 distinct EPCs, the state becomes Error, but the set
            // keeps all 1200 entries.
            if (blacklist.size > maxEpcLimit) {
                Timber.e("Failed to load entire store stock as blacklist as max size exceeded > $maxEpcLimit")
                loadingState = LoadingState.Error
                return
            }

            loadingState = LoadingState.Loaded
            Timber.i("Filter loaded with ${blacklist.size} items in the blacklist")
        } catch (e: SyneTorException.RemoteLoadingFailedException) {
            Timber.e("Failed to load entire store stock as blacklist: ${e.message}")
            loadingState = LoadingState.Error
        }
    }

    override val loadingStatus: LoadingState
        get() = loadingState

    /**
     * This is an exact, case-sensitive string match against the hex produced by hexFromEpcUri.
     */
    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        return !blacklist.contains(candidateEpcHex)
    }
}
