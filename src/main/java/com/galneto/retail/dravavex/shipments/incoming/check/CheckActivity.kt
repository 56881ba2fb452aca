/*
 * Shows the check step of an incoming shipment once a session exists, and hosts both the check
 * fragment and the finish widget. Each connect method gets a LiveData stream from a fragment and
 * observes it with this activity as lifecycle owner. Handlers therefore run only while the
 * activity is started, and they are removed when it is destroyed. Long presses open the identify
 * screen with a whitelisted state titled identifyTitle. A tapped option item opens the
 * expected-in-shipments list, and a confirmed close ends the task.
 */
package com.galneto.retail.dravavex.shipments.incoming.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.ExpectedInShipmentsActivity
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetFragment
import app.difference.DifferenceListOptionModel
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import com.galneto.retail.dravavex.widget.differencelist.optionlist.Gtin
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.garderen.ExpectedInShipmentModel
import resources.R

class CheckActivity : AppCompatActivity(), CheckFragment.Contract,
    FinishWidgetFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no session there is nothing to check. The whole task is
        // closed, and returning here skips setContentView.
        if (PriraLorSessionModule.instanceOrNull == null) {
            finishAffinity()
            return
        }
        setContentView(R.layout.checkActivity)
    }

    override fun connectToOverLongPressedEvent(event: LiveData<Gtin>) {
        event.observe(this) {
            // The identify input is built from the Gtin's raw value here, while the option header
            // handler below builds it from an option code instead.
            val identifyFeatureType = IdentifyInput(it.value)
            startActivity(
                IdentifyActivity.createIntent(
                    this,
                    identifyFeatureType,
                    IdentifyStateFactory.createWhitelistedState(R.string.identifyTitle)
                )
            )
        }
    }

    override fun connectToOptionItemTappedEvent(event: LiveData<ExpectedInShipmentModel>) {
        event.observe(this) { startActivity(ExpectedInShipmentsActivity.createIntent(this, it)) }
    }

    /**
     * This method belongs to the finish widget contract, not the check fragment contract.
     * finishAffinity finishes this activity and every activity beneath it in the task that shares
     * its affinity.
     */
    override fun connectCloseConfirmedEvent(event: LiveData<Unit>) {
        event.observe(this) {
            finishAffinity()
        }
    }

    override fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel>) {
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

    companion object {

        /**
         * The intent carries no extras, so the only state checked at start is the session module.
         */
        fun createIntent(context: Context) = Intent(context, CheckActivity::class.java)
    }
}
