/*
 * Hosts the prepared-shipment screen for a CreateShipmentContext passed in by intent. createIntent
 * stores the context as an extra, and onCreate only inflates the layout. The fragment inside
 * reaches back through ShipmentHost to read that context and to hand over its scan event. Each
 * identifier that event emits starts LoadActivity, which gets a ScanShipmentActivity intent for
 * the same identifier plus the sync types to run.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import app.resources.ActionIcons
import app.resources.Layouts
import app.resources.ResourceIds2
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentActivity
import com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentLoadable
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import sync.SyncType

class PreparedShipmentActivity : PermissionActivity(),
    PreparedShipmentFragment.ShipmentHost {

    companion object {
        /**
         * Shared key: createIntent writes the context under it and the createShipmentContext
         * getter reads it back, so both must use this constant.
         */
        private const val EXTRA_CREATE_SHIPMENT_CONTEXT = "EXTRA_CREATE_SHIPMENT_CONTEXT"

        fun createIntent(
            createShipmentContext: CreateShipmentContext,
            context: Context,
        ): Intent {
            return Intent(context, PreparedShipmentActivity::class.java).apply {
                putExtra(
                    EXTRA_CREATE_SHIPMENT_CONTEXT,
                    createShipmentContext,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_prepared_shipment)
    }

    override fun observeScanEvent(event: LiveData<ShipmentIdentifier>) {
        // Observed with the activity as owner, so events arrive only while it is started. Every
        // emitted identifier launches one new LoadActivity with the date-time offline check and
        // article sync requested.
        event.observe(
            this,
            { shipmentIdentifier ->
                LoadActivity.createIntent(
                    this,
                    ScanShipmentActivity.createIntent(
                        shipmentIdentifier,
                        false,
                        this,
                    ),
                    ActionIcons.shipment_load_icon,
                    ResourceIds2.resourceId2131887901,
                    listOf(
                        SyncType.DATE_TIME_OFFLINE_CHECK,
                        SyncType.ARTICLE_SYNC,
                    ),
                    ScanShipmentLoadable::class,
                    shipmentIdentifier,
                ).let(this::startActivity)
            },
        )
    }

    override val createShipmentContext: CreateShipmentContext
        get() {
            // Re-read from the intent on every access. API 33 and up use the typed lookup, while
            // older versions read a Parcelable and cast it. A missing extra, or one of another
            // type, ends in IllegalArgumentException.
            val arguments = this.intent
            return (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getParcelableExtra(
                    EXTRA_CREATE_SHIPMENT_CONTEXT,
                    CreateShipmentContext::class.java,
                )
                else arguments.getParcelableExtra<Parcelable>(
                    EXTRA_CREATE_SHIPMENT_CONTEXT,
                ) as? CreateShipmentContext
            ) ?: throw IllegalArgumentException(
                "CreateShipmentContext must not be null",
            )
        }
}
