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
import difference.DifferenceModel
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.garderen.ExpectedInShipmentModel
import resources.R
import app.shipment2.IncomingShipmentModule

/**
 * Hosts the check step of an incoming shipment. It turns events from CheckFragment and the finish
 * widget into navigation.
 */
class CheckActivity : AppCompatActivity(), CheckFragment.Listener,
    FinishWidgetFragment.ResultCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no IncomingShipmentModule instance there is nothing to check. The whole task is
        // closed, and returning here skips setContentView.
        if (!IncomingShipmentModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(R.layout.checkActivity)
    }

    override fun onIdentifyLocation(event: LiveData<DifferenceModel>) {
        // Observed with this activity as owner, so a screen opens for each emitted value only
        // while the activity is active.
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

    override fun onOpenExpectedInShipments(event: LiveData<ExpectedInShipmentModel?>) {
        event.observe(this) {
            // A null model opens nothing.
            it?.let { listArticle ->
                startActivity(ExpectedInShipmentsActivity.createIntent(this, listArticle))
            }
        }
    }

    override fun onResult(event: LiveData<Unit>) {
        event.observe(this) {
            // Finishing closes every activity in this task, not only this one.
            finishAffinity()
        }
    }

    override fun onIdentifyArticle(event: LiveData<DifferenceListOptionModel>) {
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

        fun createIntent(context: Context) = Intent(context, CheckActivity::class.java)
    }
}
