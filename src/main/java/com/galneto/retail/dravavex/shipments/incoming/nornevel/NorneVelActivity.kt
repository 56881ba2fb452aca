/*
 * Hosts a screen for one sub location and serves the contracts of both NorneVelFragment and
 * NorneVelListFragment. It is launched through createIntent with a sub location ID and a use case.
 * The getters read these back from the intent on each access and call error if either is missing.
 * Its two events open the load count or quantity selection screens without finishing this
 * activity, so back returns here.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.print.shipments.SelectQuantitiesActivity
import com.galneto.retail.dravavex.shipments.incoming.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListFragment
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase as ShipmentAction

class NorneVelActivity : AppCompatActivity(),
    NorneVelFragment.Contract, NorneVelListFragment.Contract {

    ///////////////////////////////////////////////////////////////////////////
    // Interface
    ///////////////////////////////////////////////////////////////////////////

    override val subLocationId: String get() = intent
        .getStringExtra(EXTRA_SUB_LOCATION_ID)
        ?: error("Cannot start NorneVelActivity without a sub location id! ")

    override val useCase: ShipmentAction get() {
        // The typed getter is only available from API 33 on.
        val serializableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_USE_CASE, ShipmentAction::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_USE_CASE) as? ShipmentAction
        }
        // error throws IllegalStateException, whereas the load notices host throws
        // IllegalArgumentException for the same missing extra.
        return serializableExtra
            ?: error("UseCase should be passed in the intent!")
    }

    override fun connectStartReceivingEvent(event: LiveData<String>) {
        event.observe(this, {
            // The emitted string is the only argument passed besides the context. This activity
            // stays open beneath the new one.
            val intent = LoadCountActivity
                .createIntent(this, it)
            startActivity(intent)
        })
    }

    override fun connectStartQuadaTiaEvent(event: LiveData<Unit>) {
        event.observe(this, {
            // The use case is not passed as is but mapped into zaltenex.ShipmentAction by its
            // name, and the sub location ID is taken from this activity's own intent.
            val intent = SelectQuantitiesActivity
                .createIntent(this, zaltenex.ShipmentAction.valueOf(useCase.name), subLocationId)
            startActivity(intent)
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // Life-cycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_notices)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Launcher
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        private const val EXTRA_SUB_LOCATION_ID = "EXTRA_SUB_LOCATION_ID"
        private const val EXTRA_USE_CASE = "EXTRA_USE_CASE"

        /**
         * The locationId parameter is stored under the sub location key, so subLocationId returns
         * this value.
         */
        fun createIntent(
            context: Context,
            locationId: String,
            useCase: ShipmentAction
        ): Intent {
            return Intent(context, NorneVelActivity::class.java)
                .putExtra(EXTRA_SUB_LOCATION_ID, locationId)
                .putExtra(EXTRA_USE_CASE, useCase)
        }
    }
}
