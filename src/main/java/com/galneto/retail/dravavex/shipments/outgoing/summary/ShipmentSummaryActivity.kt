/*
 * Shows the summary screen for one outgoing shipment and turns navigation events into screen
 * changes. The shipment identifier travels in the launch intent, and getShipmentIdentifier reads
 * it back for every navigation target. Each connect or observe method attaches a lifecycle-bound
 * observer to a LiveData supplied by a caller, so nothing navigates until those methods have been
 * called. Launch it through createIntent, because a missing identifier extra makes
 * getShipmentIdentifier throw.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.permission.PermissionActivity
import app.resources.AppIds
import app.resources.R
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionActivity
import com.galneto.retail.dravavex.shipments.outgoing.destination.list.SelectDestinationActivity
import com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentActivity
import com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentLoadable
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewFragment
import com.galneto.retail.dravavex.shipments.outgoing.viewitems.ViewItemsActivity
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import sync.SyncType

class ShipmentSummaryActivity : PermissionActivity(),
    ShipmentSummaryFragment.SummaryHost,
    OverviewFragment.Contract {
    companion object {
        /**
         * The extra key written here must match the key read in getShipmentIdentifier; if only one
         * of them changes, every later read throws.
         */
        fun createIntent(shipmentIdentifier: ShipmentIdentifier, context: Context): Intent =
            Intent(context, ShipmentSummaryActivity::class.java).apply {
                putExtra("shipment_identifier", shipmentIdentifier)
            }
    }

    override fun connectNavigateToScanItemsEvent(event: LiveData<Unit>) {
        // Observers registered with this activity as owner receive events only while it is started
        // and are removed when it is destroyed.
        event.observe(this, Observer {
            // The scan intent is not started directly but handed to LoadActivity together with the
            // required sync types, the loadable class and the same identifier.
            startActivity(
                LoadActivity.createIntent(
                    this,
                    createIntent = ScanShipmentActivity.createIntent(getShipmentIdentifier(), true, this),
                    iconCode = AppIds.ActionIcons.scanShipment,
                    titleRes = R.string.scan_item,
                    requiredSyncs = listOf(
                        SyncType.DATE_TIME_OFFLINE_CHECK,
                        SyncType.ARTICLE_SYNC
                    ),
                    loadable = ScanShipmentLoadable::class,
                    shipmentIdentifier = getShipmentIdentifier(),
                )
            )
        })
    }

    override fun connectNavigateToChangeDescriptionEvent(event: LiveData<Unit>) {
        event.observe(this, Observer {
            // From this screen the description of an existing shipment is always edited.
            startActivity(
                ShipmentDescriptionActivity.createIntent(
                    shipmentIdentifier = getShipmentIdentifier(),
                    isEditMode = true,
                    context = this,
                )
            )
        })
    }

    override fun connectNavigateToViewItemsEvent(event: LiveData<Unit>) {
        event.observe(this, Observer {
            startActivity(ViewItemsActivity.createIntent(getShipmentIdentifier(), this))
        })
    }

    override fun connectNavigateToChangeDestinationEvent(event: LiveData<Unit>) {
        event.observe(this, Observer {
            startActivity(
                SelectDestinationActivity.createIntent(
                    shipmentIdentifier = getShipmentIdentifier(),
                    context = this,
                )
            )
        })
    }

    override fun observeFinishAffinity(event: LiveData<Unit>) {
        // finishAffinity finishes this activity and every activity below it in the current task
        // that shares its affinity.
        event.observe(this, Observer { finishAffinity() })
    }

    // The typed getParcelableExtra overload is only available from API 33 on
    override fun getShipmentIdentifier(): ShipmentIdentifier =
        when {
            // Both branches can yield null: a missing extra, or a value of another type failing
            // the safe cast, ends in the IllegalStateException.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra(
                "shipment_identifier",
                ShipmentIdentifier::class.java,
            )

            else -> intent.getParcelableExtra<Parcelable>("shipment_identifier") as? ShipmentIdentifier
        } ?: throw IllegalStateException("Shipment identifier must not be null")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the layout is set here; no observers are registered in onCreate.
        setContentView(AppIds.ResourceIdsBlockOne.activityShipmentSummary)
    }
}
