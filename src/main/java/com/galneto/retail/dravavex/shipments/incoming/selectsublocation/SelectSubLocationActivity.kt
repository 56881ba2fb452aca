/*
 * Shows the select_sub_location layout and, as the fragment's Contract, observes the
 * location-tapped event it is given. Each emitted location id opens LoadNoticesActivity for
 * incoming shipments at that location.
 */
package com.galneto.retail.dravavex.shipments.incoming.selectsublocation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesActivity
import resources.R
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase

class SelectSubLocationActivity : AppCompatActivity(), SelectSubLocationFragment.Contract {

    /**
     * The activity is the lifecycle owner here, so the observer is removed when the activity is
     * destroyed.
     */
    override fun connectLocationTappedEvent(event: LiveData<String>) {
        event.observe(this) { selectedLocationId: String ->
            startActivity(LoadNoticesActivity.createIntent(this, UseCase.INCOMING_SHIPMENTS, selectedLocationId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_sub_location)
    }
}
