/*
 * Shows the print-station loading layout. Once the load fragment hands over its load event, it
 * moves on to PrintStationActivity with a fade and finishes itself.
 */
package com.galneto.retail.dravavex.printstation.load

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.printstation.PrintStationActivity
import app.permission.PermissionActivity
import resources.R
import app.bindings.list.overrideTransition

class LoadActivity : PermissionActivity(), LoadFragment.LoadEventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.print_station_load_activity)
    }

    /**
     * Observed with this activity as owner, so the switch happens only while it is started. finish
     * takes it off the back stack, so going back does not reopen the loading screen.
     */
    override fun onLoadEvent(event: LiveData<Unit>) {
        event.observe(this, Observer<Unit?> {
            startActivity(Intent(this, PrintStationActivity::class.java))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            finish()
        })
    }
}
