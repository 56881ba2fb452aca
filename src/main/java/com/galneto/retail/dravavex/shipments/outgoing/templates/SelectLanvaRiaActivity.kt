/*
 * Hosts the template list screen and turns the list's events into navigation. The shipment context
 * arrives as a parcelable intent extra written by createIntent and is read back through the
 * createShipmentContext getter, which the list fragment reaches through its listener interface.
 * Each LiveData handed to onShipmentStart or onExternalRefScan is observed with this activity as
 * lifecycle owner. Each context it emits opens the prepared shipment screen or starts the external
 * reference scan.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates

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
import com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListFragment
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

/**
 * This activity displays the list of [LanvaRiaListFragment].
 */
internal class SelectLanvaRiaActivity : PermissionActivity(),
    LanvaRiaListFragment.LanvaRiaListener {

    override val createShipmentContext: CreateShipmentContext
        get() {
            // The extra is read from the intent again on every access, and a missing or
            // wrong-typed extra ends in IllegalArgumentException instead of a null result.
            val intent = intent
            // API 33 and above use the typed getParcelableExtra overload; older versions use the
            // untyped one with a safe cast, so a wrong-typed extra also yields null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    EXTRA_CREATE_SHIPMENT_CONTEXT,
                    CreateShipmentContext::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>(EXTRA_CREATE_SHIPMENT_CONTEXT) as? CreateShipmentContext
            } ?: throw IllegalArgumentException("CreateShipmentContext must not be null")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_parcel_template)
    }

    override fun onShipmentStart(event: LiveData<CreateShipmentContext>) {
        // Because the activity is the owner, the observer is removed when the activity is
        // destroyed, and a value emitted while stopped is delivered on the next start.
        event.observe(this) { createShipmentContext ->
            startActivity(
                PreparedShipmentActivity.createIntent(
                    createShipmentContext,
                    this
                )
            )
        }
    }

    override fun onExternalRefScan(event: LiveData<CreateShipmentContext>) {
        event.observe(this) { createShipmentContext ->
            ExternalRefScanLauncher.instance.launchExternalRefScan(
                this, createShipmentContext
            )
        }
    }

    companion object Launcher {
        // Keys
        private const val EXTRA_CREATE_SHIPMENT_CONTEXT = "EXTRA_CREATE_SHIPMENT_CONTEXT"

        /**
         * Callers must start this activity through this intent, since the getter throws when the
         * extra is absent.
         */
        fun createIntent(createShipmentContext: CreateShipmentContext, context: Context): Intent {
            val intent = Intent(context, SelectLanvaRiaActivity::class.java)
            intent.putExtra(EXTRA_CREATE_SHIPMENT_CONTEXT, createShipmentContext)
            return intent
        }
    }
}
