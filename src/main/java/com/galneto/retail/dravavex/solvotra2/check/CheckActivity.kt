/*
 * Hosts the team count check screen and turns the LiveData events its fragments hand over into
 * navigation: closing the whole task, opening the finish screen, or opening the details of a
 * tapped difference group. The fragments call the connect methods with their events, and each
 * observer is tied to this activity's lifecycle. onCreate first checks that a team count session
 * exists and closes the task if not. Only after that check does it set the layout and attach the
 * count-closed and filter-changed behaviours.
 */
package com.galneto.retail.dravavex.solvotra2.check

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.solvotra2.checkdetails.CheckDetailsActivity
import com.galneto.retail.dravavex.solvotra2.finish.FinishActivity
import com.galneto.retail.dravavex.solvotra2.widget.finishing.FinishWidgetFragment
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel as SelectedGroup
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule

class CheckActivity : PermissionActivity(), CheckFragment.Contract,
    FinishWidgetFragment.Contract {

    /**
     * Called with a close event; each emission runs finishAffinity, which finishes this activity
     * and those below it in the task that share its affinity.
     */
    override fun connectCloseEvent(event: LiveData<Unit>) {
        event.observe(this) { finishAffinity() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a count session the whole task is closed. The early return skips setting the
        // layout and adding the observers.
        if (!TeamCountSessionModule.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(AppIds.ResourceIdsBlockOne.checkLayout)

        // Both behaviours are added as lifecycle observers, so they get this activity's lifecycle
        // callbacks from here on.
        lifecycle.addObserver(CountBehaviourModule.provideNotifyCountClosedBehaviour(this))
        lifecycle.addObserver(CountBehaviourModule.provideNotifyFilterChangedBehaviour(this))
    }

    override fun connectNavigateToFinishEvent(event: LiveData<Unit>) {
        event.observe(this) {
            val intent = Intent(this, FinishActivity::class.java)
            startActivity(intent)
        }
    }

    override fun connectNavigateToCheckDetailsEvent(event: LiveData<SelectedGroup>) {
        event.observe(this) { selectedGroup: SelectedGroup ->
            val intent = Intent(this, CheckDetailsActivity::class.java).apply {
                // The selected group is passed as an extra under this key, so the receiving screen
                // has to read the same key to get it back.
                putExtra("diff_list_selected_group", selectedGroup)
            }
            startActivity(intent)
        }
    }

}
