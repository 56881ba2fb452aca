/*
 * Hosts the destination list and maps its events to navigation. It can be launched in two ways,
 * and each fills one extra: createIntent stores a shipment identifier and createBuilderIntent
 * stores a CreateShipmentContext. The getter for whichever extra was not set returns null. Events
 * carrying a context start an external reference scan, the template picker or the prepared
 * shipment screen with that context, and the finish event closes the activity.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.externalref.ExternalRefScanLauncher
import app.permission.PermissionActivity
import resources.R
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentActivity
import com.galneto.retail.dravavex.shipments.outgoing.templates.SelectLanvaRiaActivity
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

class SelectDestinationActivity : PermissionActivity(), DestinationListFragment.DestinationListHost {

    override val shipmentBuilder: CreateShipmentContext?
        get() {
            // API 33 and later use the typed lookup, and older versions use the deprecated untyped
            // lookup with a safe cast. A missing or differently typed extra therefore gives null
            // in both branches.
            val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "EXTRA_SHIPMENT_BUILDER",
                    CreateShipmentContext::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("EXTRA_SHIPMENT_BUILDER")
                        as? CreateShipmentContext
            }
            return context
        }

    companion object {
        /**
         * Only the identifier extra is set, so shipmentBuilder reads null for an activity launched
         * this way.
         */
        fun createIntent(shipmentIdentifier: ShipmentIdentifier, context: Context) =
            Intent(context, SelectDestinationActivity::class.java).apply {
                putExtra("EXTRA_SHIPMENT_IDENTIFIER", shipmentIdentifier)
            }

        /**
         * Only the builder extra is set, so shipmentIdentifier reads null for this launch.
         */
        fun createBuilderIntent(createShipmentContext: CreateShipmentContext, context: Context) =
            Intent(context, SelectDestinationActivity::class.java).apply {
                putExtra("EXTRA_SHIPMENT_BUILDER", createShipmentContext)
            }
    }

    override val shipmentIdentifier: ShipmentIdentifier?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_SHIPMENT_IDENTIFIER", ShipmentIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("EXTRA_SHIPMENT_IDENTIFIER") as? ShipmentIdentifier
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_destination)
    }

    override fun onCreateShipmentRequested(event: LiveData<CreateShipmentContext>) {
        // The emitted context is passed unchanged to the scan launcher, with this activity as the
        // caller.
        event.observe(this, SelectDestinationObserver {
            ExternalRefScanLauncher.instance.launchExternalRefScan(this, it)
        })
    }

    override fun onSelectTemplateRequested(event: LiveData<CreateShipmentContext>) {
        event.observe(this, SelectDestinationObserver {
            val intent = SelectLanvaRiaActivity.createIntent(it, this)
            startActivity(intent)
        })
    }

    /**
     * Each emission starts a new screen. Observing with this activity as owner delivers emissions
     * only while it is at least started.
     */
    override fun onPrepareRequested(event: LiveData<CreateShipmentContext>) {
        event.observe(this, SelectDestinationObserver {
            val intent = PreparedShipmentActivity.createIntent(it, this)
            startActivity(intent)
        })
    }

    override fun onFinishRequested(event: LiveData<Unit>) {
        event.observe(this, SelectDestinationObserver {
            finish()
        })
    }
}
