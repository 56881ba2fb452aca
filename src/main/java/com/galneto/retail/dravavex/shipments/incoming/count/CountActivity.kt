/*
 * Runs the count step of an incoming shipment. After the same session check as the check screen,
 * it shows the count layout and attaches a reader observer from the rfid connection package to its
 * lifecycle. As the count fragment's contract, it observes each incoming event stream and turns
 * every emission into navigation. Three kinds of long press share one identify helper. Other
 * events open quantity selection, the check screen or the expected-in-shipments list. Apart from
 * registering the reader observer, this class only starts activities.
 */
package com.galneto.retail.dravavex.shipments.incoming.count

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.print.shipments.SelectQuantitiesActivity
import com.galneto.retail.dravavex.shipments.incoming.check.CheckActivity
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsActivity
import com.galneto.retail.dravavex.widget.differencelist.optionlist.Gtin
import app.difference.DifferenceListOptionModel
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.garderen.ExpectedInShipmentModel
import resources.R
import app.rfid.connection.ReaderObserverFactory
import zaltenex.ShipmentAction

class CountActivity : AppCompatActivity(), CountFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no session the task is closed. Returning here skips the layout and the reader
        // observer.
        if (PriraLorSessionModule.instanceOrNull == null) {
            finishAffinity()
            return
        }
        setContentView(R.layout.countActivity)
        lifecycle.addObserver(ReaderObserverFactory.create(this))
    }

    /**
     * All three long-press handlers use this helper, so each opens the identify screen with the
     * same whitelisted state and identifyTitle, and only the input differs.
     */
    private fun identify(input: IdentifyInput) = startActivity(
        IdentifyActivity.createIntent(this, input, IdentifyStateFactory.createWhitelistedState(R.string.identifyTitle))
    )

    override fun connectToJustCountedItemLongPressedEvent(event: LiveData<String>) {
        // The just-counted item arrives as a plain string and is passed positionally, into the
        // same slot that a Gtin's value uses in the next handler.
        event.observe(this) { identify(IdentifyInput(it)) }
    }

    override fun connectToOverLongPressedEvent(event: LiveData<Gtin>) {
        event.observe(this) { identify(IdentifyInput(it.value)) }
    }

    override fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel>) {
        event.observe(this) { identify(IdentifyInput(optionCode = it.optionCode)) }
    }

    /**
     * Opens quantity selection for incoming shipments at the location of the session.
     */
    override fun connectToNavigateToQuadaTiaEvent(event: LiveData<Unit>) {
        // The location id is read from the session module when the event fires, not when the
        // activity was created.
        event.observe(this) {
            startActivity(
                SelectQuantitiesActivity.createIntent(
                    this,
                    ShipmentAction.INCOMING_SHIPMENTS,
                    locationId = PriraLorSessionModule.getInstance().locationId
                )
            )
        }
    }

    override fun connectToNavigateToCheckEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // Moves on to the check screen and leaves this activity on the back stack.
            startActivity(CheckActivity.createIntent(this))
        }
    }

    override fun connectToOptionItemTappedEvent(event: LiveData<ExpectedInShipmentModel>) {
        event.observe(this) { startActivity(ExpectedInShipmentsActivity.createIntent(this, it)) }
    }

    companion object {
        /**
         * Like the check screen's intent, this one carries no extras, so the only state checked at
         * start is the session module.
         */
        fun createIntent(context: Context): Intent = Intent(context, CountActivity::class.java)
    }
}
