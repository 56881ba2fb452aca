/*
 * Hosts the shipments menu layout and turns the fragment's two menu events into navigation: the
 * incoming choice opens a location picker and the outgoing choice starts the load screen.
 */
package com.galneto.retail.dravavex.shipments.menu

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import app.shipments.incoming.IncomingShipmentsMenu
import resources.R
import com.galneto.retail.dravavex.shipments.outgoing.load.LoadActivity

class ShipmentsMenuActivity : PermissionActivity(), ShipmentsMenuFragment.MenuHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipments_menu)
    }

    /**
     * The event is observed with the activity as lifecycle owner. Emissions reach the lambda only
     * while the activity is at least started, and the observer is removed when the activity is
     * destroyed.
     */
    override fun onIncomingSelected(event: LiveData<Unit>) {
        event.observe(this, ShipmentsMenuObserver {
            IncomingShipmentsMenu.showLocationPicker(this)
        })
    }

    override fun onOutgoingSelected(event: LiveData<Unit>) {
        event.observe(this, ShipmentsMenuObserver {
            val intent = Intent(this, LoadActivity::class.java)
            startActivity(intent)
        })
    }
}
