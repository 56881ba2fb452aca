/*
 * Hosts the shipment load step and acts as the Contract for both the loading fragment and the
 * finish widget, turning their events into navigation. When loading is done it moves on to
 * CountActivity, and a confirmed close ends the whole flow.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadcount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.shipments.incoming.count.CountActivity
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetFragment
import resources.LayoutIds
import app.bindings.list.overrideTransition

class LoadCountActivity : AppCompatActivity(), LoadCountFragment.Contract, FinishWidgetFragment.Contract {

    override fun connectOnLoadingDoneEvent(event: LiveData<Unit>) {
        // The activity is the lifecycle owner, so events arrive only while it is at least started.
        // finish() removes this screen from the back stack, so Back from the count screen doesn't
        // return here.
        event.observe(this) {
            startActivity(CountActivity.createIntent(this))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            finish()
        }
    }

    override fun connectCloseConfirmedEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // Finishes this activity and every activity below it in the task that shares its
            // affinity.
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityLoadCount)
    }

    companion object {
        /** LoadCountModule reads the location from EXTRA_SUB_LOCATION_ID. */
        fun createIntent(context: Context, locationId: String): Intent {
            val intent = Intent(context, LoadCountActivity::class.java)
            intent.putExtra("EXTRA_SUB_LOCATION_ID", locationId)
            return intent
        }
    }
}
