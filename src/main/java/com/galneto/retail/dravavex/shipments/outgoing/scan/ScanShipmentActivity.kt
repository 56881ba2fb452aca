/*
 * Runs the shipment scanning screen. It sets its layout, attaches an observer from
 * ReaderObserverFactory to its lifecycle, and gives ScanShipmentFragment.Contract the shipment
 * identifier and edit flag taken from its launch intent. Each connect method observes a LiveData
 * event with this activity as lifecycle owner and maps it to navigation: open the shipment
 * description, close the task, or finish only this screen.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import app.rfid.connection.ReaderObserverFactory
import app.resources.AppIds
import com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionActivity
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

internal class ScanShipmentActivity : PermissionActivity(), ScanShipmentFragment.Contract {

    /**
     * This is false when the extra is absent. createIntent stores its isScanMode argument under
     * this key.
     */
    override val editMode: Boolean get() = intent.getBooleanExtra("edit_mode", false)


    override fun connectNavigateToShipmentDescriptionEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // The identifier comes from this screen's intent and false is passed as the second
            // argument. This activity is not finished, so it stays below the description screen.
            this@ScanShipmentActivity.startActivity(
                ShipmentDescriptionActivity.createIntent(shipmentIdentifier, false, this@ScanShipmentActivity)
            )
        }
    }

    override fun connectFinishScanningWithErrorEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // The error event closes the whole task stack, while the back and edit events end only
            // this screen.
            finishAffinity()
        }
    }

    override fun connectBackNavigationEvent(event: LiveData<Unit>) {
        event.observe(this) {
            finish()
        }
    }

    override fun connectFinishScanningWithEditOnEvent(event: LiveData<Unit>) {
        event.observe(this) {
            finish()
        }
    }

    companion object {

        fun createIntent(shipmentIdentifier: ShipmentIdentifier, isScanMode: Boolean, context: Context): Intent {
            val intent = Intent(context, ScanShipmentActivity::class.java)
            intent.putExtra("shipment_identifier", shipmentIdentifier)
            intent.putExtra("edit_mode", isScanMode)
            return intent
        }
    }


    override val shipmentIdentifier: ShipmentIdentifier
        get() {
            // Above S_V2 the typed lookup is used. Below it, the untyped call plus a safe cast
            // turns a wrong-typed extra into null.
            val viewModel: Parcelable? =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) getIntent().getParcelableExtra(
                    "shipment_identifier",

                    ShipmentIdentifier::class.java
                )
                else getIntent().getParcelableExtra<Parcelable>(
                    "shipment_identifier"
                ) as? ShipmentIdentifier
            // A missing identifier throws IllegalStateException. The value is re-read from the
            // intent on every access.
            return (viewModel ?: throw IllegalStateException("Shipment identifier must not be null")) as ShipmentIdentifier
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.ResourceIdsBlockOne.activity_scan_shipment)
        // The observer receives this activity's lifecycle events for as long as the screen lives.
        lifecycle.addObserver(ReaderObserverFactory.create(this))
    }
}
