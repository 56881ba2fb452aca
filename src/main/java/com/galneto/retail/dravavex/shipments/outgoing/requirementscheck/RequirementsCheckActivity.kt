/*
 * Shows the requirements-check layout and serves as the
 * RequirementsCheckFragment.RequirementsHost. A CreateShipmentContext arrives in the intent built
 * by createIntent and is read back through requirementsViewModel. When the loading-done event
 * fires, the same context goes to SelectDestinationActivity and this screen finishes.
 */
package com.galneto.retail.dravavex.shipments.outgoing.requirementscheck

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.resources.AppIds
import com.galneto.retail.dravavex.shipments.outgoing.destination.list.SelectDestinationActivity
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

internal class RequirementsCheckActivity : AppCompatActivity(),
    RequirementsCheckFragment.RequirementsHost {

    override val requirementsViewModel: CreateShipmentContext get() {
        // Above S_V2 the typed lookup is used. Below it, the untyped call plus a safe cast turns a
        // wrong-typed extra into null.
        val parcel: Parcelable? =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                getIntent().getParcelableExtra(
                    "EXTRA_CREATE_SHIPMENT_CONTEXT",
                    CreateShipmentContext::class.java
                )
            } else {
                (getIntent().getParcelableExtra<Parcelable>("EXTRA_CREATE_SHIPMENT_CONTEXT") as? CreateShipmentContext)
            }
        // A missing extra throws IllegalArgumentException. The intent is re-read on every access,
        // so nothing is cached.
        return (parcel ?: throw IllegalArgumentException("CreateShipmentContext must not be null")) as CreateShipmentContext
    }

    override fun observeLoadingDone(onLoadingDoneEvent: LiveData<Unit>) {
        onLoadingDoneEvent.observe(this) {
            this@RequirementsCheckActivity.startActivity(
                SelectDestinationActivity.createBuilderIntent(
                    requirementsViewModel,
                    this@RequirementsCheckActivity
                )
            )
            // Finishing after the launch takes this screen off the back stack, so Back from
            // destination selection skips it.
            finish()
        }
    }

    companion object {

        fun createIntent(createShipmentContext: CreateShipmentContext, context: Context): Intent {
            val intent = Intent(context, RequirementsCheckActivity::class.java)
            // This key must match the one requirementsViewModel reads.
            intent.putExtra("EXTRA_CREATE_SHIPMENT_CONTEXT", createShipmentContext)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.ResourceIdsBlockOne.activity_requirements_check)
    }
}
