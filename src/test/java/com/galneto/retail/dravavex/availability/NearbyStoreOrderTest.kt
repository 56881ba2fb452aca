/*
 * Runs under Robolectric with a plain Application and builds each store with the helper below, so
 * only name, quantity and distance vary. The first test sorts with AvailableNearbyStoreComparator.
 * The second checks that AvailableNearbyStoreUtil and StoreFilters cut the same list the same way,
 * and that the short list caps the count.
 */
package com.galneto.retail.dravavex.availability

import android.app.Application
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStoreComparator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Nearby stores: stock first, then nearest, then by name; the short list keeps five plus those near the first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearbyStoreOrderTest {

    /**
     * Location is set to the name so no two test stores share a location; results are read back by
     * name alone.
     */
    private fun store(name: String, quantity: Int, distance: Int) = AvailableNearbyStore().apply {
        this.name = name
        this.location = name
        this.quantity = quantity
        this.distance = distance
    }

    @Test
    fun storesWithStockComeFirstThenByDistanceThenByName() {
        // "a" and "b" tie on 2 units at 900 m, so the name decides. "near" leads with 1 unit, so
        // the sort uses whether a store has stock, not how much. "empty" is last although it is
        // the closest, at 10 m.
        val stores = listOf(store("b", 2, 900), store("empty", 0, 10), store("a", 2, 900), store("far", 5, 4000), store("near", 1, 300))
        val sorted = stores.sortedWith(AvailableNearbyStoreComparator())
        assertEquals(listOf("near", "a", "b", "far", "empty"), sorted.map { it.name })
    }

    @Test
    fun nearestStoresKeepFiveAndAnyCloserThanOneAndAHalfTimesTheFirst() {
        // s5 at 1400 m comes last in the expected list, so the helpers keep input order rather
        // than re-sorting by distance. s6 at 7000 m is neither among the first five nor within the
        // threshold.
        val stores = listOf(200, 3000, 4000, 5000, 6000, 1400, 7000).mapIndexed { i, d -> store("s$i", 1, d) }
        // The first store is at 200 m, so the threshold is the 1000 m minimum: 1400 m still counts.
        assertEquals(listOf("s0", "s1", "s2", "s3", "s4", "s5"), AvailableNearbyStoreUtil.nearestStores(stores).map { it.name })
        assertEquals(listOf("s0", "s1", "s2", "s3", "s4", "s5"), StoreFilters.filterNearby(stores).map { it.name })
        // Six stores qualify here, but the short list stops at five.
        assertEquals(5, AvailableNearbyStoreUtil.shortListNearbyStores(stores).size)
        // An empty input gives an empty result rather than failing on a missing first store.
        assertEquals(emptyList<AvailableNearbyStore>(), AvailableNearbyStoreUtil.nearestStores(emptyList()))
    }
}
