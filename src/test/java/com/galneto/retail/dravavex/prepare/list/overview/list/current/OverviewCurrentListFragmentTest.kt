/*
 * Three search lists go into the app's own search list database: one started, one upcoming and one
 * already ended, each relative to now. OverviewCurrentListFragment is then added to a ThemedHost
 * activity, and its RecyclerView is read. The test waits for four adapter items and lays the
 * RecyclerView out by hand so that child views exist. It then checks their bindings in order: the
 * upcoming header, the upcoming list, the started header and the started list. Before each test
 * the app is registered with the backend and a SelectedStore provider is installed; teardown
 * undoes both and recycles DataModule.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.current

import androidx.databinding.DataBindingUtil
import app.location2.LocationProviderHolder
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.PrepareOverviewListFragmentBinding
import com.galneto.retail.dravavex.databinding.PrepareOverviewListHeaderBinding
import com.galneto.retail.dravavex.databinding.PrepareOverviewListItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.ThemedHost
import storebackend.registerApp
import testsupport.SelectedStore
import testsupport.idleUntil
import java.util.Date

/** The current prepare tab, on the app's search list database: upcoming lists first, then started ones; ended lists are left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewCurrentListFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun register() {
        backend.registerApp(context)
        LocationProviderHolder.installProvider(SelectedStore())
    }

    @After
    fun stop() {
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    @Test
    fun upcomingSectionComesBeforeStartedAndEndedListsAreLeftOut() {
        // One hour in milliseconds.
        val hour = 3_600_000L
        // Wall-clock time is used because no clock is passed to the fragment. "started" spans now,
        // "upcoming" begins in one hour, and "ended" closed an hour ago.
        val now = System.currentTimeMillis()
        // Only the id varies; the title "list <id>" is what the item assertions match.
        fun list(id: String, starts: Long, ends: Long) = SearchListEntity(id, "st-0101", "list $id", "", SearchListDataType.RESERVE,
            Date(0L), Date(starts), Date(ends), null, SearchListItemDataType.GTIN, "hash-$id")
        // runBlocking waits until the rows are written, so they exist before the fragment starts.
        // The IO dispatcher keeps the Room call off the main thread, where Room would reject it.
        runBlocking(Dispatchers.IO) {
            DataModule.getInstance(context).provideSearchListDatabase().searchListsDao.insertSearchLists(listOf(
                list("started", now - hour, now + hour), list("upcoming", now + hour, now + 2 * hour), list("ended", now - 2 * hour, now - hour)))
        }

        val host = Robolectric.buildActivity(ThemedHost::class.java).setup().get()
        val fragment = OverviewCurrentListFragment()
        // commitNow runs the transaction at once, so requireView() on the next line already has
        // the fragment's view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = DataBindingUtil.getBinding<PrepareOverviewListFragmentBinding>(fragment.requireView())!!.prepareOverviewListRv
        // Four items means two section headers and two lists, so the ended list is not counted.
        idleUntil { list.adapter!!.itemCount == 4 }
        // A RecyclerView creates its child views only during layout; without these two calls
        // childCount would be 0. The 1000x2000 bounds leave room for all four rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        val shown = (0 until list.childCount).map { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) }
        assertEquals(R.string.prepare_lobby_section_upcoming, (shown[0] as PrepareOverviewListHeaderBinding).title)
        assertEquals("list upcoming", (shown[1] as PrepareOverviewListItemBinding).model!!.title)
        assertEquals(R.string.prepare_lobby_section_started, (shown[2] as PrepareOverviewListHeaderBinding).title)
        assertEquals("list started", (shown[3] as PrepareOverviewListItemBinding).model!!.title)
    }
}
