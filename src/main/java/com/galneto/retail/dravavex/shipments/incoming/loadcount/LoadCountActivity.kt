package com.galneto.retail.dravavex.shipments.incoming.loadcount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData as D_2
import com.galneto.retail.dravavex.shipments.incoming.count.CountActivity
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetFragment
import resources.LayoutIds
import app.bindings.list.overrideTransition

class LoadCountActivity : AppCompatActivity(), LoadCountFragment.Listener, FinishWidgetFragment.ResultCallback {

    override fun onCountRequested(event: D_2<Unit>) {
        event.observe(this) {
            startActivity(
                CountActivity.createIntent(this,
                    locationId)
            )
            // The fade is applied after startActivity and before finish, so the switch to
            // CountActivity fades instead of sliding.
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            // Finishing here keeps Back in CountActivity from returning to this loading screen.
            finish()
        }
    }

    override fun onResult(event: D_2<Unit>) {
        event.observe(this) {
            // Closes this activity and those below it in the task that share its affinity.
            finishAffinity()
        }
    }

    override val locationId: String
        get() = intent.getStringExtra("EXTRA_LOCATION_ID") ?: throw IllegalStateException("Cannot start LoadCountActivity without a location id!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityLoadCount)
    }

    companion object {
        fun createIntent(context: Context, locationId: String): Intent {
            val intent = Intent(context, LoadCountActivity::class.java)
            intent.putExtra("EXTRA_LOCATION_ID", locationId)
            return intent
        }
    }
}
