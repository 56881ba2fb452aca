/*
 * Hosts the count screen of a team count session and finishes the whole task when no session
 * exists. After the layout is set, a reader observer and the count-closed and filter-changed
 * behaviours follow the activity lifecycle; as CountFragment's contract, it closes when the
 * fragment's close event fires.
 */
package com.galneto.retail.dravavex.solvotra2.count

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule
import app.permission.PermissionActivity
import app.rfid.connection.ReaderObserverFactory
import app.resources.ResourceIdsBlockOne

class CountActivity : PermissionActivity(), CountFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same guard as the other team-counting screens: no layout or observers are set up without
        // a count session.
        if (!TeamCountSessionModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(ResourceIdsBlockOne.activityCount)

        val readerObserver = ReaderObserverFactory.create(this)
        lifecycle.addObserver(readerObserver)
        lifecycle.addObserver(CountBehaviourModule.provideNotifyCountClosedBehaviour(this))
        lifecycle.addObserver(CountBehaviourModule.provideNotifyFilterChangedBehaviour(this))
    }

    override fun connectCloseEvent(event: LiveData<Unit>) {
        // Each emission finishes only this activity, and observing with the activity as owner
        // removes the observer when it is destroyed.
        event.observe(this) {
            finish()
        }
    }
}
