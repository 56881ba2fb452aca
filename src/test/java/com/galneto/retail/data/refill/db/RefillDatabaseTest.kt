/*
 * Exercises the refill DAO on an in-memory Room database, where each suggestion is stored together
 * with its options and their SKUs. A shipment whose options are all collected is reported by
 * getShipmentIds with its refill quantity. A shipment with any uncollected option appears among
 * the collectable options instead, with its full option tree. toggleCollected is checked by
 * flipping the only open option of a shipment and seeing the shipment move into the first group.
 */
package com.galneto.retail.data.refill.db

import android.app.Application
import androidx.room.Room
import app.count.origin.CountOrigin
import com.galneto.retail.data.refill.db.entity.RefillOptionEntity
import com.galneto.retail.data.refill.db.entity.RefillOptionWithSkus
import com.galneto.retail.data.refill.db.entity.RefillSkuEntity
import com.galneto.retail.data.refill.db.entity.RefillSuggestionEntity
import com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** RefillDatabase_Impl with the Java RefillDao behind the RefillStore rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefillDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RefillDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val store = db.refillDao()

    @After
    fun close() = db.close()

    /**
     * Stores one suggestion from SR-1 to SF-1, keyed by hash h-<shipmentId>. It holds one option
     * per (code, collected) pair and one SKU named <code>-M under each option. Both queries below
     * filter on these two sub-locations.
     */
    private fun suggestion(shipmentId: String, quantity: Int, vararg collected: Pair<String, Boolean>) =
        store.insertSuggestionWithOptions(
            RefillSuggestionsWithOptions(
                RefillSuggestionEntity(hash = "h-$shipmentId", shipmentId = shipmentId, boxCode = "BOX", externalRef = "REF", useCase = CountOrigin.FROM_SHIPMENTS, source = "SR", receivedItemCount = 4,
                    fromSubLocationId = "SR-1", toSubLocationId = "SF-1", refillQuantity = quantity, onShelfAvailability = 0.5, time = 1_000L),
                collected.map { (code, done) ->
                    RefillOptionWithSkus(
                        RefillOptionEntity(hash = "o-$code", optionCode = code, refillQuantity = 1, isRefillable = true, collected = done),
                        listOf(RefillSkuEntity(skuCode = "$code-M", gtin = "4000000000017", refillQuantity = 1, targetQuantity = null))
                    )
                }
            )
        )

    @Test
    fun shipmentsCountOnlyWhenAllTheirOptionsAreCollected() = runBlocking {
        suggestion("SHIP-1", 3, "A" to true, "B" to true)
        suggestion("SHIP-2", 5, "C" to true, "D" to false)

        // Only SHIP-1 has every option collected, so the pair holds its id alone and its quantity
        // 3. SHIP-2's 5 is left out because option D is still open.
        assertEquals(listOf("SHIP-1") to 3, store.getShipmentIds("SR-1", "SF-1"))
        // SHIP-2 is collectable because it still has an open option, and its quantity 5 is
        // reported beside it.
        val (collectable, quantity) = store.getCollectableOptions("SR-1", "SF-1")
        assertEquals(listOf("SHIP-2"), collectable.map { it.suggestion.shipmentId })
        assertEquals(5, quantity)
        // The uncollected option D still carries its SKU D-M, so the read returns options and
        // SKUs, not just the suggestion row.
        assertEquals(listOf("D-M"), collectable.single().options.single { !it.option.collected }.skus.map { it.skuCode })
    }

    @Test
    fun toggleCollectedFlipsTheStoredOption() = runBlocking {
        suggestion("SHIP-3", 2, "E" to false)

        // The arguments are the hash, shipment id, box code, external ref and option code that
        // suggestion() stored. E started as false.
        store.toggleCollected("h-SHIP-3", "SHIP-3", "BOX", "REF", "E")

        // After the toggle every option of SHIP-3 is collected, so it now belongs with the
        // completed shipments, which shows the flip reached the stored row.
        assertTrue(store.getShipmentIds("SR-1", "SF-1").first.contains("SHIP-3"))
    }
}
