package com.galneto.retail.dravavex.shipments.incoming.selectsublocation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesActivity
import resources.R
import zaltenex.ShipmentAction

class SelectSubLocationActivity : AppCompatActivity(), SelectSubLocationFragment.EventHandler {

    /**
     * Every call adds another observer. Each emitted location id starts LoadNoticesActivity for
     * incoming shipments.
     */
    override fun onEvent(event: LiveData<String>) {
        event.observe(this) { selectedLocationId: String ->
            startActivity(LoadNoticesActivity.LAUNCHER.createIntent(this, ShipmentAction.INCOMING_SHIPMENTS, selectedLocationId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_sub_location)
    }
}
