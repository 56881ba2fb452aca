/*
 * A PrepareOutdatedMessageManager is checked against a hand-driven ConnectionState LiveData and a
 * SearchListRepository over an in-memory Room database that holds one sync record. The manager,
 * the repository and the mapper all read the same fixed clock. The order of calls matters:
 * onResume first, then DISCONNECTED must post exactly one PrepareOutdatedMessage, then CONNECTED
 * must leave the bar empty. The main looper is idled after each status change, so values posted to
 * the messages LiveData reach the recording observer before the next assertion.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.connectivity.ConnectionState
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import com.galneto.retail.domain.messagebar.Message
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.PrepareOutdatedMessage
import com.galneto.retail.domain.searchlists.mapper.SearchListMapper
import com.galneto.retail.domain.searchlists.repository.SearchListRepository
import com.galneto.retail.dravavex.R
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit
import testsupport.clearPendingPost

/** Prepare overview: offline with search lists synced 50 hours ago shows "2 days old"; back online dismisses it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrepareOutdatedMessageManagerTest {

    /**
     * Robolectric runs the test on the main thread, and the Unconfined dispatcher keeps DAO calls
     * there too; Room rejects main-thread queries unless this is allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SearchListDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun offlineWithOldSyncShowsDaysAndOnlineDismisses() {
        // A fixed epoch time shared by every clock makes the sync age exactly 50 hours, whatever
        // the wall clock says.
        val now = 1_000_000_000_000L
        // 50 hours is two whole days plus two hours, and the test expects the shown amount to be
        // 2.
        db.searchListsDao.insertSyncMetaData(
            SearchListSyncMetaDataEntity(retrievedOn = Date(now - TimeUnit.HOURS.toMillis(50)), count = 1, totalCount = 1)
        )
        val repository = SearchListRepository(db, db.searchListsDao, SearchListMapper { now }, { now }, Dispatchers.Unconfined)
        // clear() is called on the type, so message state outlives any one instance; clearing it
        // here and at the end keeps other tests' messages out of this one.
        MessageBarRepository.clear()
        val messageBar = MessageBarRepository()
        clearPendingPost(messageBar.messages)
        val messages = mutableListOf<List<Message>>()
        messageBar.messages.observeForever { messages.add(it) }
        val status = MutableLiveData<ConnectionState>()
        val manager = PrepareOutdatedMessageManager(status, repository, messageBar, { now }, Dispatchers.Unconfined)
        // createUnsafe builds a registry without main-thread checks; the owner is only passed to
        // onResume.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }

        manager.onResume(owner)
        status.value = ConnectionState.DISCONNECTED
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the bar holds no message or more than one.
        val shown = messages.last().single() as PrepareOutdatedMessage
        assertEquals(2, shown.amount)
        assertEquals(R.plurals.general_offline_data_is_days_x_old, shown.text)

        status.value = ConnectionState.CONNECTED
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(messages.last().isEmpty())
        MessageBarRepository.clear()
    }
}
