/*
 * Tests the lobby's sub-location picker on a real team-count session for a store with no stock
 * rooms or sales floors. A Host activity collects each selected location id. The test adds the
 * fragment, idles, reads the view model's Result state and taps its only selectable row. It then
 * checks that row's name, the adapter's item count and the id the host received.
 */
package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation

import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The lobby's sub-location list on a real team-count session: a store without stock rooms or
 * sales floors offers the store itself, and tapping it hands its id to the host.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class SelectSubLocationFragmentTest {

    class Host : RegisteredStore.Host(), SelectSubLocationFragment.SubLocationListener {
        val selected = mutableListOf<String>()
        /**
         * Each emitted id is appended while the activity is active, so one tap should leave
         * exactly one entry.
         */
        override fun onSubLocationSelected(event: LiveData<String>) = event.observe(this) { selected += it }
    }

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "ST-0101"; name = "Store 0101" })

    @Test
    fun storeWithoutSubLocationsOffersItselfAndTheTapReachesTheHost() {
        store.startTeamCount(Host::class)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = SelectSubLocationFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        store.idle()
        // The helper returns the fragment's own view model, so the tap below reaches the same
        // instance the list is built from.
        val viewModel = SelectSubLocationFragmentHelper.INSTANCE.getViewModel(fragment)

        // The cast fails the test unless the state is a Result.
        val rows = (viewModel.viewState.value as SelectSubLocationViewState.Result).listItems
        // single() also asserts that the list items hold exactly one entry.
        viewModel.onLocationTapped((rows.single() as ListItem.SelectableLocation).locationId)
        store.idle()

        assertEquals("Store 0101", (rows.single() as ListItem.SelectableLocation).locationName)
        // The header and the store's own row.
        assertEquals(2, DataBindingUtil.getBinding<Solvotra2LobbyLocationslistFragmentBinding>(fragment.requireView())!!.subLocationsListRv.adapter!!.itemCount)
        assertEquals(listOf("ST-0101"), host.selected)
    }
}
