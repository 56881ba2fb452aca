/*
 * Shows the filter summary while a filter builder exists and otherwise finishes the whole task. As
 * FilterSummaryFragment's contract, it maps three navigation events to activity starts, each
 * observed with this activity as lifecycle owner so that every emission starts one screen.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyActivity
import com.galneto.retail.dravavex.solvotra2.status.StatusActivity
import app.permission.PermissionActivity
import resources.AnimationType
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupActivity
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule
import app.bindings.list.overrideTransition as applyTransition

class FilterSummaryActivity : PermissionActivity(), FilterSummaryFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return after finishAffinity keeps the layout and observer from being set up without
        // a filter builder.
        if (!FilterBuilderModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(ResourceIdsBlockOne.activityFilterSummary)
        // No count-closed behaviour is added here because FilterSummaryFragment adds one in
        // onViewCreated.
        lifecycle.addObserver(CountBehaviourModule.provideNotifyFilterChangedBehaviour(this))
    }

    override fun connectNavigateToTeamStatusEvent(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(Intent(this, StatusActivity::class.java))
            // The status screen and the edit-filter screen open with the enter and exit
            // animations, applied right after their start call.
            applyTransition(
                enterAnim = AnimationType.enter,
                exitAnim = AnimationType.exit
            )
        }
    }

    override fun connectNavigateToEditFilterEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // The filter groups open in edit mode.
            startActivity(SelectFilterGroupActivity.createIntent(this, true))
            applyTransition(
                enterAnim = AnimationType.enter,
                exitAnim = AnimationType.exit
            )
        }
    }

    override fun connectNavigateToLobby(event: LiveData<Unit>) {
        event.observe(this) {
            // The lobby opens without an overridden transition, unlike the other two destinations.
            startActivity(Intent(this, LobbyActivity::class.java))
        }
    }
}
