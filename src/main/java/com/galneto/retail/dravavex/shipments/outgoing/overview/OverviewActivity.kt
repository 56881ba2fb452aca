/*
 * Hosts the overview screen and turns the fragment's navigation events into screen changes. Each
 * listener method observes the LiveData it is given. On every emission it starts the type
 * selection, requirements check or shipment summary screen, using an intent built from the emitted
 * value. This activity never finishes itself, so pressing back on those screens returns here.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.shipments.outgoing.requirementscheck.RequirementsCheckActivity
import com.galneto.retail.dravavex.shipments.outgoing.summary.ShipmentSummaryActivity
import com.galneto.retail.dravavex.shipments.outgoing.types.SelectTypeActivity
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

class OverviewActivity : AppCompatActivity(), OverviewFragment.OverviewEventListener {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(ResourceIdsBlockOne.overviewActivityLayout)
    }

    override fun onSelectTypeEvent(event: LiveData<CreateShipmentContext?>) {
        // The !! throws on a null emission, so whatever feeds this LiveData must only post a
        // non-null context. The same holds for the requirements event.
        event.observe(
            this
        ) { context ->
            startActivity(
                SelectTypeActivity.createIntent(context!!, this)
            )
        }
    }

    override fun onRequirementsEvent(event: LiveData<CreateShipmentContext?>) {
        event.observe(
            this
        ) { context ->
            startActivity(
                RequirementsCheckActivity.createIntent(context!!, this)
            )
        }
    }

    /**
     * Follows the same pattern, but the intent is built from a shipment identifier instead of a
     * creation context.
     */
    override fun onSummaryEvent(event: LiveData<ShipmentIdentifier?>) {
        event.observe(
            this
        ) { identifier ->
            startActivity(
                ShipmentSummaryActivity.createIntent(identifier!!, this)
            )
        }
    }
}
