/*
 * Runs an incoming count for the store's goods receiving sub-location and waits until the loading
 * coordinator reports Done. It then puts the count fragment on a host activity and calls the view
 * model's check handler directly. The host fulfils the fragment's contract but counts only check
 * navigation events, and that count is what the last assertion reads.
 */
package com.galneto.retail.dravavex.shipments.incoming.count

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.difference.DifferenceListOptionModel
import app.garderen.ExpectedInShipmentModel
import com.galneto.retail.domain.shipments.incoming.count.LoadingStatus
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingCountFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.differencelist.optionlist.Gtin
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Receiving a shipment with no notices selected: the session module's coordinator loads to Done,
 * and the count screen on that session hands the check step to its host.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class IncomingCountTest {

    /**
     * Every contract hook except the check event does nothing. The check event is observed with
     * the activity as lifecycle owner, so it is counted only while the host is at least started.
     */
    class Host : RegisteredStore.Host(), CountFragment.Contract {
        var checks = 0
        override fun connectToNavigateToCheckEvent(event: LiveData<Unit>) = event.observe(this) { checks++ }
        override fun connectToNavigateToQuadaTiaEvent(event: LiveData<Unit>) = Unit
        override fun connectToOverLongPressedEvent(event: LiveData<Gtin>) = Unit
        override fun connectToJustCountedItemLongPressedEvent(event: LiveData<String>) = Unit
        override fun connectToOptionItemTappedEvent(event: LiveData<ExpectedInShipmentModel>) = Unit
        override fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel>) = Unit
    }

    @get:Rule
    val store = RegisteredStore(Site().apply {
        id = "st-0101"
        // The test starts the count for this child's id, so the count runs at a goods receiving
        // entrance rather than at the store itself.
        children = mutableListOf(Site().apply { id = "st-0101-gr"; name = "Goods receiving"; subtype = Site.SubType.GOODS_RECEIVING_ENTRANCE })
    })

    @Test
    fun loadingEndsDoneAndCheckTapReachesTheHost() {
        val coordinator = store.startIncomingCount("st-0101-gr", Host::class)
        val statuses = mutableListOf<LoadingStatus>()
        coordinator.loadingStatus.observeForever { statuses.add(it) }
        coordinator.startLoading()
        // The coordinator polls the filters with delays on the main looper, so its clock has to move.
        for (i in 0 until 300) if (statuses.lastOrNull() != LoadingStatus.Done) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(LoadingStatus.Done, statuses.last())

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CountFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        store.idle()
        // Calling the view model skips finding the button on screen. The store is idled before and
        // after, so the fragment has hooked its events to the host and the event reaches the
        // observer.
        DataBindingUtil.getBinding<ShipmentsIncomingCountFragmentBinding>(fragment.requireView())!!.viewModel!!.onCheckTapped()
        store.idle()

        assertEquals(1, host.checks)
    }
}
