/*
 * Hosts the load notices screen and serves LoadNoticesFragment.Contract. It hands the fragment a
 * location ID and a use case, and turns the fragment's two navigation events into activity starts.
 * Launchers build the intent with createIntent, which writes both extras. The contract getters
 * read them back from the intent on every access and throw if either is missing. Both navigation
 * handlers finish this activity after starting the next one, so back does not return here.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadnotices

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase as ShipmentAction
import com.galneto.retail.dravavex.shipments.incoming.selectsublocation.SelectSubLocationActivity
import app.bindings.list.overrideTransition
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelActivity

class LoadNoticesActivity : AppCompatActivity(), LoadNoticesFragment.Contract {

    ///////////////////////////////////////////////////////////////////////////
    // Interface
    ///////////////////////////////////////////////////////////////////////////

    override val locationId: String
        get() = intent
            .getStringExtra(EXTRA_LOCATION_ID)
            ?: throw IllegalArgumentException("Selected sublocation ID should be passed in the intent!")

    override val useCase: ShipmentAction
        get() {
            // The typed getter is only available from API 33 on.
            val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_USE_CASE, ShipmentAction::class.java)
            } else {
                // On older APIs the untyped getter returns any Serializable. The safe cast turns a
                // value of the wrong type into null, which then hits the same exception as a
                // missing extra.
                intent.getSerializableExtra(EXTRA_USE_CASE) as? ShipmentAction
            }
            return serializableExtra
                ?: throw IllegalArgumentException("UseCase should be passed in the intent!")
        }

    override fun connectNavigateToSelectSubLocationEvent(event: LiveData<Unit>) {
        // Because the activity is the lifecycle owner, values are delivered only while it is
        // started, and the observer is dropped when it is destroyed.
        event.observe(this, {
            startActivity(Intent(this, SelectSubLocationActivity::class.java))
            finish()
        })
    }

    override fun connectNavigateToNorneVelEvent(event: LiveData<String>) {
        event.observe(this, {
            // The emitted string becomes the next screen's sub location ID, and the use case read
            // from this activity's intent is forwarded unchanged.
            val intent = NorneVelActivity
                .createIntent(this, it, useCase)
            startActivity(intent)
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            finish()
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // Life-cycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_notice)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Launcher
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        private const val EXTRA_USE_CASE = "EXTRA_USE_CASE"
        private const val EXTRA_LOCATION_ID = "EXTRA_LOCATION_ID"

        /**
         * The parameter order differs from NorneVelActivity.createIntent, which takes the ID
         * before the use case.
         */
        fun createIntent(context: Context,
                         useCase: ShipmentAction,
                         locationId: String): Intent {
            return Intent(context, LoadNoticesActivity::class.java)
                .putExtra(EXTRA_USE_CASE, useCase)
                .putExtra(EXTRA_LOCATION_ID, locationId)
        }
    }
}
