/*
 * Uses a fresh in-memory Room database for each test instance, holding one search list with one
 * item. It checks SearchListRepository.persistCheckEvent against getCheckedObservations. The
 * repository's mapper and clock both return a fixed now, so the stored timestamp can be asserted
 * exactly. The database is closed after each test.
 */
package app.searchlists

import androidx.room.Room
import app.searchlist.SearchListMapper
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reader2.EpcTag
import java.util.Date

/**
 * A checked prepare item keeps the EPCs it was checked with; unchecking it drops them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchListRepositoryTest {

    /**
     * Built once per test instance. allowMainThreadQueries lets code running inside runBlocking on
     * the test thread query it directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SearchListDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun checkingStoresTheEpcsAndUncheckingDropsThem() = runBlocking {
        val now = 1_000_000_000_000L
        // Unconfined runs the repository's coroutines inline on the test thread.
        val repository = SearchListRepository(db, db.searchListsDao, SearchListMapper { now }, { now }, Dispatchers.Unconfined)
        val epc = "3034257BF400B7800004CB2F"
        val day = Date(now)
        // The list and its item are inserted first, because the check events below refer to them
        // by list-1 and item-1.
        db.searchListsDao.insertSearchLists(listOf(SearchListEntity("list-1", "store-1", "Recall", "", SearchListDataType.PRODUCT_RECALL, day, day, day, null, SearchListItemDataType.GTIN, "h")))
        db.searchListsDao.insertSearchListItems(listOf(SearchListItemEntity("list-1", "item-1", 1, null)))

        // The tag carries 5 as its third value, but the stored time asserted below is now. So the
        // check time comes from the repository's clock, not from the tag.
        repository.persistCheckEvent("list-1", "item-1", true, setOf(EpcTag(epc, 1.toShort(), 5L)))
        val checked = repository.getCheckedObservations("list-1")
        assertEquals(listOf(epc), checked.map { it.epc })
        assertEquals(listOf(now), checked.map { it.timeMillis })

        // Unchecking with an empty set removes the EPCs that the earlier check stored for this
        // item.
        repository.persistCheckEvent("list-1", "item-1", false, emptySet())
        assertTrue(repository.getCheckedObservations("list-1").isEmpty())
    }
}
