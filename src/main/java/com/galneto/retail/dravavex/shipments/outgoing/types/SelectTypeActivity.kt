/*
 * Hosts the shipment type list and navigates on its events. The shipment context travels as an
 * intent extra written by createIntent and is exposed through lookup for TypeListFragment's host
 * contract. Each context emitted by the LiveData passed to onTypeSelected starts
 * RequirementsCheckActivity. Any emission from the LiveData passed to onTypesChanged closes this
 * activity and those below it in its task through finishAffinity.
 */
package com.galneto.retail.dravavex.shipments.outgoing.types

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import resources.R
import com.galneto.retail.dravavex.shipments.outgoing.requirementscheck.RequirementsCheckActivity
import com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListFragment
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

/**
 * This activity displays the list of shipment types.
 * Once a type has been selected, this activity starts the [RequirementsCheckActivity].
 */
class SelectTypeActivity : PermissionActivity(), TypeListFragment.TypeListHost {

    override val lookup: CreateShipmentContext
        get() {
            // Re-read on every access; on API 33 and above the typed overload is used, below it a
            // safe cast, and a missing or wrong-typed extra throws IllegalArgumentException.
            val intent = intent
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
        setContentView(R.layout.activity_select_type)
    }

    override fun onTypesChanged(event: LiveData<Unit>) {
        // The Unit value is ignored; any emission finishes this activity together with the
        // activities below it in the task that share its affinity.
        event.observe(this) { finishAffinity() }
    }

    override fun onTypeSelected(event: LiveData<CreateShipmentContext>) {
        // Observed with this activity as owner, so a context emitted while stopped starts the next
        // screen on return, and none after destruction.
        event.observe(this) { createShipmentContext ->
            // Select type to goto requirements check
            startActivity(
                RequirementsCheckActivity.createIntent(
                    createShipmentContext,
                    this
                )
            )
        }
    }

    companion object Launcher {
        // Keys
        private const val EXTRA_CREATE_SHIPMENT_CONTEXT = "EXTRA_CREATE_SHIPMENT_CONTEXT"

        /**
         * Required way to start this activity, because lookup throws when the extra is absent.
         */
        fun createIntent(createShipmentContext: CreateShipmentContext, context: Context): Intent {
            val intent = Intent(context, SelectTypeActivity::class.java)
            intent.putExtra(EXTRA_CREATE_SHIPMENT_CONTEXT, createShipmentContext)
            return intent
        }
    }
}
