/*
 * Hosts the view-items screen and gives its fragment the shipment to show. The shipment identifier
 * is passed in the Intent from createIntent and read back through shipmentIdentifier. Identify
 * events from the fragment open IdentifyActivity.
 */
package com.galneto.retail.dravavex.shipments.outgoing.viewitems

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.permission.PermissionActivity
import app.resources.Layouts
import app.resources.Strings
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

class ViewItemsActivity : PermissionActivity(),
    ViewItemsFragment.ShipmentHost {

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in
         * shipmentIdentifier.
         */
        private const val SHIPMENT_IDENTIFIER_KEY = "shipment_identifier"

        fun createIntent(shipmentIdentifier: ShipmentIdentifier, context: Context): Intent {
            return Intent(context, ViewItemsActivity::class.java).also {
                it.putExtra(SHIPMENT_IDENTIFIER_KEY, shipmentIdentifier)
            }
        }
    }

    /**
     * The getter reads the Intent again on every access and does not cache the value.
     */
    override val shipmentIdentifier: ShipmentIdentifier
        get() {
            // API 33 and later use the type-checked overload. Older versions use the deprecated
            // form with a safe cast, so an extra of the wrong type becomes null.
            val shipmentIdentifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(SHIPMENT_IDENTIFIER_KEY, ShipmentIdentifier::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(SHIPMENT_IDENTIFIER_KEY) as? ShipmentIdentifier
            }
            // Throws IllegalStateException when the extra is missing, for example when the
            // activity was started without createIntent.
            return checkNotNull(shipmentIdentifier) { "Shipment identifier must not be null" }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(Layouts.activity_view_items)
    }

    /**
     * Each emitted value, including null, starts a new IdentifyActivity. The observer is tied to
     * this activity's lifecycle.
     */
    override fun onIdentifyRequested(event: LiveData<String?>) {
        event.observe(this) {
            startActivity(
                IdentifyActivity.createIntent(
                    this,
                    IdentifyInput(it),
                    IdentifyStateFactory.createWhitelistedState(
                        Strings.identify_title
                    )
                )
            )
        }
    }

}
