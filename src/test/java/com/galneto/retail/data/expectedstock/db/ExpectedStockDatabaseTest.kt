/*
 * Builds an in-memory ExpectedStockDatabase. It stores one expected-stock list for STORE-1 with id
 * 7 and two GTIN quantity rows that point at it. Reading by location returns the list together
 * with its quantities, and an unknown location returns null.
 */
package com.galneto.retail.data.expectedstock.db

import android.app.Application
import androidx.room.Room
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** ExpectedStockDatabase_Impl (schema version 3) and its DAO on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpectedStockDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExpectedStockDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun expectedStockOfALocationComesBackWithItsGtinQuantities() {
        val dao = db.expectedStockDao()
        // The id is set to 7 before insert so the item rows below can reference it.
        val list = ExpectedStockEntity(ExpectedStockGroupingByDataType.values().first(), "STORE-1", 5, 2, Date(1_000L)).apply { id = 7 }
        dao.insertExpectedStockList(list)
        // The third argument, 7, ties each item to the list.
        dao.insertExpectedStockItemsList(listOf(GtinQuantityEntity("4000000000017", 2, 7), GtinQuantityEntity("4000000000024", 3, 7)))

        // The result carries the entity and its gtinQuantities together; the !! throws if nothing
        // is found.
        val stored = dao.getExpectedStockByLocation("STORE-1")!!

        assertEquals("STORE-1", stored.entity.locationId)
        // Compared as a set, so the order the rows come back in does not matter.
        assertEquals(setOf("4000000000017" to 2, "4000000000024" to 3), stored.gtinQuantities.map { it.gtin to it.quantity }.toSet())
        assertNull(dao.getExpectedStockByLocation("STORE-2"))
    }
}
