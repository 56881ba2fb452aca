/*
 * Runs OffsiteWhitelistFilter against a stub stock api that records each store it is queried for
 * and returns one EPC URI, only for OFF-1. The site has a stock-room child and an offsite-storage
 * child. Nothing starts the filter explicitly: it loads on its own on Dispatchers.IO. The test
 * therefore polls loadingStatus before checking which hex tags it lets through.
 */
package com.galneto.retail.domain.offsite.filter

import androidx.lifecycle.LiveData
import app.location.LocationRepository
import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.data.synetor.api.model.SyneTorItemApiModel
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.domain.model.Site
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import synetor.SyneTorApi

/** Offsite counting lets through only tags that the stock service places in the store's offsite storages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OffsiteWhitelistFilterTest {

    /**
     * A fixed LocationRepository: every site lookup returns the one site given to it, and the
     * other members do nothing or return null or an empty list.
     */
    private class Store(private val site: Site) : LocationRepository {
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    private fun location(id: String, subtype: Site.SubType) = Site().apply { this.id = id; this.subtype = subtype; name = id }

    @Test
    fun onlyTagsStockedInAnOffsiteStorageAreAllowedThrough() {
        val tdt = TDTModule.instance.provideTDT()
        val stockedHex = "3074257BF7194E4000001A85"
        val otherHex = "3074257BF7194E4000001A86"
        val asked = mutableListOf<String>()
        val api = object : SyneTorApi {
            override suspend fun getEpcState(epcUri: String): Response<EpcStateResponse> = throw UnsupportedOperationException()
            override suspend fun retrieveGroupedByDisposition(store: String, dispositions: Array<String>, locationTypes: Array<String>): Response<SyneTorListResponse> {
                asked += store
                // Only the URI that tdt makes from stockedHex is returned, and only for OFF-1;
                // every other store gets an empty list.
                val epcs = if (store == "OFF-1") listOf(tdt.pureEpcUriFromHex(stockedHex)) else emptyList()
                return Response.success(SyneTorListResponse(listOf(SyneTorItemApiModel(store, Date(), epcs.size, epcs, null))))
            }
        }
        val site = Site().apply {
            id = "STORE"
            children = mutableListOf(location("SR-1", Site.SubType.STOCK_ROOM), location("OFF-1", Site.SubType.OFFSITE_STORAGE))
        }

        // SyneTorRepository runs unconfined, while the filter's loading runs on IO threads that
        // the loop below waits for.
        val filter = OffsiteWhitelistFilter(SyneTorRepository(api, Dispatchers.Unconfined), SiteRepository(Store(site)), tdt, Dispatchers.IO)
        val until = System.currentTimeMillis() + 5_000
        // Waits at most 5 seconds. If loading never ends, the status assertion below fails instead
        // of the test hanging.
        while (filter.loadingStatus == Filter.LoadingState.Loading && System.currentTimeMillis() < until) Thread.sleep(10)

        assertEquals(Filter.LoadingState.Loaded, filter.loadingStatus)
        // Only OFF-1 is queried, so the stock-room child SR-1 is skipped by its subtype.
        assertEquals(listOf("OFF-1"), asked)
        runBlocking {
            assertTrue(filter.isAllowedThrough(stockedHex))
            // otherHex differs from stockedHex only in its last character and was never returned
            // by the api, so it is held back.
            assertFalse(filter.isAllowedThrough(otherHex))
        }
    }
}
