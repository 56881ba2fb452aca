/*
 * Checks the search-list DAO on an in-memory Room database in three ways. It covers lookup of
 * lists by an item value, the split into current and archived lists around a cut-off time, and
 * removal of a list's items and checked observations when the list is deleted. The list helper
 * builds lists that differ only in id, item type, end date and finish time, so each assertion
 * turns on just those fields.
 */
package com.galneto.retail.data.searchlists.db

import android.app.Application
import androidx.room.Room
import com.galneto.retail.data.searchlists.db.entity.PrepareItemCheckedObservationEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** SearchListDatabase_Impl and its DAO on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchListDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SearchListDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.searchListsDao

    @After
    fun close() = db.close()

    /**
     * Every list belongs to STORE-1 with its two other dates at epoch zero. endDate is in
     * milliseconds, and finishedAt stays null unless given.
     */
    private fun list(id: String, itemType: SearchListItemDataType, endDate: Long, finishedAt: Date? = null) =
        SearchListEntity(id, "STORE-1", "list $id", "", SearchListDataType.PRODUCT_RECALL, Date(0L), Date(0L),
            Date(endDate), finishedAt, itemType, "hash-$id")

    @Test
    fun findSearchListsByMatchesAnItemOnlyUnderItsListsItemType() {
        dao.insertSearchLists(listOf(list("A", SearchListItemDataType.SKU_CODE, 10L), list("B", SearchListItemDataType.GTIN, 10L)))
        // "123" is a SKU code item of A and a GTIN item of B; only the GTIN branch may match B.
        dao.insertSearchListItems(listOf(SearchListItemEntity("A", "123", 1, null), SearchListItemEntity("B", "123", 1, null)))

        // Only "123" is stored as an item value. A is expected to match and B not, even though B
        // holds an item with that same value.
        val found = dao.findSearchListsBy("123", "none", "999")

        assertEquals(listOf("A"), found!!.map { it.id })
        assertEquals(SearchListItemDataType.SKU_CODE, found[0].itemType)
    }

    @Test
    fun currentAndArchivedSplitOnEndDateAndFinishedAt_andDeletingAListDropsItsItemsAndObservations() {
        dao.insertSearchLists(listOf(
            list("open", SearchListItemDataType.GTIN, 2_000L),
            list("ended", SearchListItemDataType.GTIN, 1_000L),
            list("finished", SearchListItemDataType.GTIN, 2_000L, finishedAt = Date(500L))
        ))
        // With cut-off 1000 only "open" is current. "ended" ends exactly at 1000, and "finished"
        // has a finish time even though it ends at 2000.
        assertEquals(listOf("open"), dao.getCurrentSearchListsSince(1_000L)!!.map { it.id })
        // The other two come back as archived, so at this cut-off each list lands in exactly one
        // of the two queries.
        assertEquals(setOf("ended", "finished"), dao.getArchivedSearchListsSince(1_000L)!!.map { it.id }.toSet())

        dao.insertSearchListItems(listOf(SearchListItemEntity("open", "111", null, "PICK")))
        // setChecked flags the item stored just above, and the single-item read below shows the
        // flag was persisted.
        dao.setChecked("open", "111", true)
        dao.insertCheckedObservations(listOf(PrepareItemCheckedObservationEntity("open", "111", "30AA")))
        assertTrue(dao.getSearchListItemsById("open")!!.single().checked)

        // Deleting the list must also remove its dependent rows. Both reads below expect empty
        // lists, not null.
        dao.deleteSearchListsForIds(listOf("open"))

        assertEquals(emptyList<SearchListItemEntity>(), dao.getSearchListItemsById("open"))
        assertEquals(emptyList<PrepareItemCheckedObservationEntity>(), dao.getCheckedObservations("open"))
    }
}
