package com.galneto.retail.dravavex.solvotra2.finish

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule

/**
 * The last screen of a team count on this device, opened once it has finished counting.
 */
class FinishActivity : PermissionActivity(), FinishFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a count session (the count was closed meanwhile) the whole task is closed, and
        // the early return skips the layout and the observers.
        if (!TeamCountSessionModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(R.layout.solvotra2_finish_activity)
        lifecycle.addObserver(CountBehaviourModule.provideNotifyCountClosedBehaviour(this))
        lifecycle.addObserver(CountBehaviourModule.provideNotifyFilterChangedBehaviour(this))
    }

    /**
     * Closing ends the count on this device: this activity and every count screen below it go.
     */
    override fun connectCloseEvent(event: LiveData<Unit>) {
        event.observe(this) { finishAffinity() }
    }
}
