/*
 * Hosts the outgoing shipment description screen and gives its fragment the shipment identifier
 * and edit flag, both read from the extras that createIntent writes. It observes the events the
 * fragment passes in, either to open that shipment's summary or to close the activity.
 */
package com.galneto.retail.dravavex.shipments.outgoing.description

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import resources.R
import com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryActivity
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

class ShipmentDescriptionActivity : PermissionActivity(), ShipmentDescriptionFragment.ShipmentDescriptionHost {
    /**
     * Falls back to false when the intent has no such extra.
     */
    override val isEditMode: Boolean get() = intent.getBooleanExtra("edit_mode", false)

    companion object {
        fun createIntent(shipmentIdentifier: ShipmentIdentifier, isEditMode: Boolean, context: Context): Intent {
            val intent = Intent(context, ShipmentDescriptionActivity::class.java)
            intent.putExtra("shipment_identifier", shipmentIdentifier)
            intent.putExtra("edit_mode", isEditMode)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_description)
    }

    override val shipmentIdentifier: ShipmentIdentifier get() {
        // API 33 and later use the typed lookup, and older versions use the deprecated untyped
        // lookup with a safe cast. A missing or differently typed extra gives null in either
        // branch.
        val identifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "shipment_identifier",
                ShipmentIdentifier::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("shipment_identifier") as? ShipmentIdentifier
        }
        // Throws IllegalStateException when the extra is absent, so reading this requires a launch
        // through createIntent.
        return checkNotNull(identifier) { "Shipment identifier must not be null" }
    }

    override fun onSummaryRequested(event: LiveData<Unit>) {
        event.observe(this, ShipmentDescriptionObserver {
            startActivity(ShipmentSummaryActivity.createIntent(shipmentIdentifier, this))
        })
    }

    override fun onFinishRequested(event: LiveData<Unit>) {
        event.observe(this, ShipmentDescriptionObserver {
            finish()
        })
    }
}
