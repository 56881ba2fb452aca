/*
 * Checks that the team-count menu offers to resume a count this device has already finished. The
 * test starts a session and attaches MenuFragment to a Host activity. It then writes a
 * TeamInfoModel straight into the module's teamInfo LiveData, holding one client whose status is
 * FINISHED. Confirming the resulting dialog must deliver the running count's id to the host's
 * existing-count event.
 */
package com.galneto.retail.dravavex.solvotra2.menu

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.dravavex.counting.RegisteredStore
import com.galneto.retail.dravavex.domain.model.Site
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The team-count menu on its module and a real team count: when this device already finished in
 * the running count, the menu offers to resume it, and confirming joins that count.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class MenuFragmentTest {

    /**
     * Only the existing-count event is observed; the other navigation events are accepted and
     * ignored, so reaching any of them leaves joined empty.
     */
    class Host : RegisteredStore.Host(), MenuFragment.Contract {
        val joined = mutableListOf<String>()
        override fun connectNavigateToCountEvent(event: LiveData<Unit>) = Unit
        override fun connectNavigateToExistingCountEvent(event: LiveData<String>) = event.observe(this) { joined += it }
        override fun connectNavigateToNewPartialCountEvent(event: LiveData<Unit>) = Unit
        override fun connectNavigateToExistingPartialCountEvent(event: LiveData<String>) = Unit
        override fun connectCloseFeatureEvent(event: LiveData<Unit>) = Unit
    }

    @get:Rule
    val store = RegisteredStore(Site().apply { id = "ST-0101" })

    @Test
    fun finishedDeviceIsOfferedToResumeAndJoinsTheRunningCount() {
        store.startTeamCount(Host::class)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MenuFragment()).commitNow()
        // The seventh argument is the flag the team widget test uses to mark this device, so the
        // menu sees itself as finished. The cast on the next line works only because the module
        // exposes a MutableLiveData.
        val me = ClientModel("C-1", "TC-1", "", "ST-0101", CurrentStatus.FINISHED, true, true, true)
        (TeamCountModule.getInstance().teamInfo as MutableLiveData<TeamInfoModel>).value =
            TeamInfoModel(teamCountId = "TEAM-7", organisationId = "ORG", clients = listOf(me), isInactive = false)
        store.idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicking the positive button confirms the resume, after which the host should have
        // received TEAM-7 once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        store.idle()

        assertEquals(listOf("TEAM-7"), host.joined)
    }
}
