/*
 * Wires ConnectionStatusObserver to a LiveData connection state, a SearchListRepository on an
 * in-memory Room database and a MessageBus, all using one fixed clock. The stored sync metadata
 * says the lists were retrieved 50 hours before now. Starting the observer while disconnected must
 * post one WarningCountPair, and switching the LiveData to CONNECTED must remove it. Main-looper
 * work is idled after each change, before the bus is read.
 */
package app.searchlist2

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.connectivity.ConnectionState
import app.message.MessageBus
import app.message.WarningCountPair
import app.resources.AppIds
import app.searchlist.SearchListMapper
import app.searchlists.SearchListRepository
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import kotlinx.coroutines.Dispatchers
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

/** Offline with search lists fetched 50 hours ago shows a 2-day warning; going online removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectionStatusObserverTest {

    @Test
    fun offlineSinceTheLastFetchShowsWholeDaysAndReconnectingDismissesIt() {
        // Observers are registered directly only on the thread Android names "main".
        val testThreadName = Thread.currentThread().name
        // The original thread name is put back at the end of the test.
        Thread.currentThread().name = "main"
        // A fixed time in epoch milliseconds that the mapper, repository and observer all use as
        // now, so the 50-hour gap is exact.
        val now = 1_000_000_000_000L
        // allowMainThreadQueries lets the DAO run on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SearchListDatabase::class.java)
            .allowMainThreadQueries().build()
        // 50 hours is two whole days plus two hours, which gives the count of 2 asserted below.
        db.searchListsDao.insertSyncMetaData(SearchListSyncMetaDataEntity(retrievedOn = Date(now - TimeUnit.HOURS.toMillis(50)), count = 1, totalCount = 1))
        val repository = SearchListRepository(db, db.searchListsDao, SearchListMapper { now }, { now }, Dispatchers.Unconfined)
        val bus = MessageBus()
        val connection = MutableLiveData(ConnectionState.DISCONNECTED)
        // The observer gets the same now lambda, so its elapsed time matches the stored metadata.
        val observer = ConnectionStatusObserver(connection, repository, bus, { now }, Dispatchers.Unconfined)
        // Reading this owner's lifecycle throws, so onStart and onStop must work without it.
        val owner = object : LifecycleOwner { override val lifecycle: Lifecycle get() = error("unused") }

        observer.onStart(owner)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if there is no warning or more than one.
        val warning = bus.lifecycle.value!!.filterIsInstance<WarningCountPair>().single()
        assertEquals(2, warning.count)
        // The code is the offline-days id, and the count carries the whole days.
        assertEquals(AppIds.offlineDays, warning.code)

        // Reconnecting should clear every WarningCountPair from the bus.
        connection.value = ConnectionState.CONNECTED
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bus.lifecycle.value!!.none { it is WarningCountPair })
        // Stops the observer before the database it reads from is closed.
        observer.onStop(owner)
        db.close()
        Thread.currentThread().name = testThreadName
    }
}
