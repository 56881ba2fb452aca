/*
 * Hosts the program screen and reacts to passport events raised through
 * ProgramFragment.ProgramListener. Opening a passport starts ProgramMenuActivity on top of this
 * activity. Closing or refreshing one with a full EPC calls finishAffinity, which ends this
 * activity and those below it in the task that share its affinity. A partial EPC leaves everything
 * open.
 */
package com.galneto.retail.dravavex.program.write

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.resources.R
import app.rfid.connection.ReaderObserverFactory
import com.galneto.retail.dravavex.program.menu.ProgramMenuActivity
import tag.EpcTag

class ProgramActivity : PermissionActivity(), ProgramFragment.ProgramListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program)
        // Added in onCreate so the reader observer follows this activity's lifecycle from creation
        // on.
        lifecycle.addObserver(ReaderObserverFactory.create(this))
    }

    override fun onPassportOpened(event: LiveData<Unit>) {
        event.observe(this) {
            val intent = Intent(this, ProgramMenuActivity::class.java)
            // This activity is not finished, so Back from the menu returns here.
            startActivity(intent)
        }
    }

    override fun onPassportClosed(event: LiveData<EpcTag>) {
        event.observe(this) { epc ->
            if (!epc.isPartialEpc)
                finishAffinity()
        }
    }

    override fun onPassportRefreshed(event: LiveData<EpcTag>) {
        event.observe(this) { epc ->
            if (!epc.isPartialEpc)
                finishAffinity()
        }
    }

    companion object {
        fun start(activity: Activity, programParameters: EpcTag) {
            val intent = Intent(activity, ProgramActivity::class.java)
            intent.putExtra("program_parameters", programParameters)
            activity.startActivity(intent)
            // Passes 0 for both the enter and the exit animation, right after the new activity is
            // started.
            activity.overrideTransition(enterAnim = 0, exitAnim = 0)
        }
    }
}
