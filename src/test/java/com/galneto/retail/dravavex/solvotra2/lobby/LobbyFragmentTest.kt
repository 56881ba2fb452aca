/*
 * Drives the team-count lobby fragment against a real team-count session started through
 * RegisteredStore. The nested Host activity implements the lobby's contracts and counts
 * check-navigation events. The test attaches the fragment, waits until TeamCountModule reports
 * CONNECTED, then taps reset and check-and-finish on the fragment's bound view model. It expects
 * the single-member confirmation dialog and exactly one check event.
 */
package com.galneto.retail.dravavex.solvotra2.lobby

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil

/**
 * The team-count lobby on its module and a real team-count session: resetting while connected to
 * the stand-in's team-count socket, alone, asks to confirm as the single member, and
 * check-and-finish hands the host its navigation.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class LobbyFragmentTest {

    /**
     * The activity the fragment reports to; only the check navigation is observed, and the other
     * events are accepted and ignored.
     */
    class Host : RegisteredStore.Host(), LobbyFragment.Contract, SelectSubLocationFragment.SubLocationListener {
        var checks = 0
        /**
         * Observed with the activity as lifecycle owner, so each event emitted while it is active
         * adds one to checks.
         */
        override fun connectNavigateToCheckEvent(event: LiveData<Unit>) = event.observe(this) { checks++ }
        override fun connectCloseEvent(event: LiveData<Unit>) = Unit
        override fun onSubLocationSelected(event: LiveData<String>) = Unit
    }

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "ST-0101"; name = "Store 0101" })

    @Test
    fun resetAloneAsksToConfirmAndCheckReachesTheHost() {
        // The session is started before the host activity is built.
        store.startTeamCount(Host::class)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = LobbyFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Polls until the session is connected, so reset runs on a connected team count.
        idleUntil { TeamCountModule.getInstance().connectionStatus.value == TeamCount.Status.CONNECTED }
        // The view model is taken from the fragment's data binding, so the taps go through the
        // same object the layout uses.
        val viewModel = DataBindingUtil.getBinding<Solvotra2LobbyFragmentBinding>(fragment.requireView())!!.viewModel!!

        viewModel.onResetTapped()
        viewModel.onCheckAndFinishTapped()
        store.idle()

        // The latest dialog is the one reset opened; with this device alone in the team, its title
        // is the single-member text.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(store.context.getString(R.string.team_dialog_title_single_member), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(1, host.checks)
    }
}
