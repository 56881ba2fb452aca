/*
 * Tests the finish widget after the team count has lost its backend. The test starts a session and
 * attaches FinishWidgetFragment to a Host that counts close and finish events. It waits for
 * CONNECTED, stops the backend and waits for DISCONNECTED. It then taps finish and close on the
 * widget's current view model. The offline dialog must show, close must reach the host once, and
 * finish must never reach it.
 */
package com.galneto.retail.dravavex.solvotra2.widget.finishing

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.domain.model.Site
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil

/**
 * The team-count finish widget on its module and a real team-count session: finishing after the
 * team count lost its connection (the backend went away) is refused with the offline dialog, and
 * closing reaches the host.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class FinishWidgetFragmentTest {

    class Host : RegisteredStore.Host(), FinishWidgetFragment.Contract {
        var closes = 0
        var finishes = 0
        /**
         * Both events are observed with the activity as owner, so the counters show how often each
         * one reached the host.
         */
        override fun connectCloseEvent(event: LiveData<Unit>) = event.observe(this) { closes++ }
        override fun connectNavigateToFinishEvent(event: LiveData<Unit>) = event.observe(this) { finishes++ }
    }

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "ST-0101" })

    @Test
    fun finishWhileDisconnectedShowsOfflineAndCloseReachesTheHost() {
        store.startTeamCount(Host::class)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FinishWidgetFragment()).commitNow()
        store.idle()
        // Waiting for CONNECTED first means the later DISCONNECTED comes from stopping the
        // backend, not from a session that never connected.
        idleUntil { TeamCountModule.getInstance().connectionStatus.value == TeamCount.Status.CONNECTED }
        store.stopBackend()
        idleUntil { TeamCountModule.getInstance().connectionStatus.value == TeamCount.Status.DISCONNECTED }
        // The view model is fetched from the module after the disconnect, not from a binding.
        val viewModel = FinishWidgetModule.currentViewModel(host)

        viewModel.onFinishButtonTapped()
        store.idle()
        viewModel.onCloseTapped()
        store.idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(store.context.getString(R.string.team_finish_offline_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(1, host.closes)
        // Finishing is refused while offline, so the finish navigation never fires.
        assertEquals(0, host.finishes)
    }
}
