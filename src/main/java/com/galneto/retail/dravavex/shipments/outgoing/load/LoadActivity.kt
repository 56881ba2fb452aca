/*
 * Hosts the loading screen. When the load event it is handed emits, it opens the shipments
 * overview with a fade and closes itself.
 */
package com.galneto.retail.dravavex.shipments.outgoing.load

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewActivity
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne

class LoadActivity : PermissionActivity(), LoadFragment.LoadEventListener {
    override fun onLoadEvent(event: LiveData<Unit?>) {
        // The activity is the observer's owner, so the switch waits until the activity is started.
        // Calling finish() right after starting the overview takes this screen off the back stack,
        // so pressing back cannot return to it.
        event.observe(this) {
            startActivity(Intent(this, OverviewActivity::class.java))
            overrideTransition(
                enterAnim = android.R.anim.fade_in,
                exitAnim = android.R.anim.fade_out
            )
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(ResourceIdsBlockOne.loadActivityLayout)
    }
}
