package com.galneto.retail.dravavex.shipments.incoming.count

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.print.shipments.SelectQuantitiesActivity
import com.galneto.retail.dravavex.shipments.incoming.check.CheckActivity
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsActivity
import app.difference.DifferenceListOptionModel
import difference.DifferenceModel
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.garderen.ExpectedInShipmentModel
import resources.R
import app.rfid.connection.ReaderObserverFactory
import app.shipment2.IncomingShipmentModule
import zaltenex.ShipmentAction

/**
 * Hosts counting for an incoming shipment at one location. It routes count events to the identify,
 * quantity selection, check and expected-in-shipments screens.
 */
class CountActivity : AppCompatActivity(), CountFragment.CountEventListener {
    /**
     * Read from the launch intent on each access. A missing extra throws IllegalStateException
     * only when a count is confirmed, not at start.
     */
    private val locationId get() = intent.getStringExtra("EXTRA_LOCATION_ID") ?: error("Location ID is required")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no module instance the task is closed. Returning here skips the layout and the
        // reader observer.
        if (!IncomingShipmentModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(R.layout.countActivity)
        // Ties the reader observer to this activity's lifecycle.
        lifecycle.addObserver(ReaderObserverFactory.create(this))

    }

    override fun onCountDeleted(event: LiveData<String>) {
        event.observe(this) {
            // The emitted string is used directly as the identify input.
            val identifyFeatureType = IdentifyInput(it)
            startActivity(
                IdentifyActivity.createIntent(
                    this,
                    identifyFeatureType,
                    IdentifyStateFactory.createWhitelistedState(R.string.identifyTitle)
                )
            )
        }
    }

    override fun onCountFinished(event: LiveData<DifferenceModel>) {
        event.observe(this) {
            val identifyFeatureType = IdentifyInput(it.code())
            startActivity(
                IdentifyActivity.createIntent(
                    this,
                    identifyFeatureType,
                    IdentifyStateFactory.createWhitelistedState(R.string.identifyTitle)
                )
            )
        }
    }

    override fun onCountChanged(event: LiveData<DifferenceListOptionModel>) {
        event.observe(this) {
            startActivity(
                IdentifyActivity.createIntent(
                    this,
                    IdentifyInput(
                        optionCode = it.optionCode
                    ),
                    IdentifyStateFactory.createWhitelistedState(R.string.identifyTitle)
                )
            )
        }
    }

    /**
     * Opens quantity selection for incoming shipments at the location this activity was started
     * with.
     */
    override fun onCountConfirmed(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(
                SelectQuantitiesActivity.createIntent(
                    this,
                    ShipmentAction.INCOMING_SHIPMENTS,
                    locationId = locationId
                )
            )
        }
    }

    override fun onCountSaved(event: LiveData<Unit>) {
        event.observe(this) {
            // Saving moves on to the check screen and leaves this activity on the back stack.
            startActivity(CheckActivity.createIntent(this))
        }
    }

    override fun onCountReset(event: LiveData<ExpectedInShipmentModel?>) {
        event.observe(this) {
            // A null model opens nothing.
            it?.let { listArticle ->
                startActivity(ExpectedInShipmentsActivity.createIntent(this, listArticle))
            }
        }
    }

    companion object {
        /**
         * Use this to start the activity: locationId fails without the extra set here.
         */
        fun createIntent(context: Context, locationId: String): Intent {
            return Intent(context, CountActivity::class.java).apply {
                putExtra("EXTRA_LOCATION_ID", locationId)
            }
        }
    }
}
