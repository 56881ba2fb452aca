/*
 * Hosts the offsite check screen and turns its fragment's events into navigation. The fragment
 * hands LiveData streams over through CheckFragment.Contract, and each is observed with this
 * activity as lifecycle owner, so handlers run only while the activity is started. Long-presses on
 * item or option headers both open IdentifyActivity with the same whitelisted identify state.
 */
package com.galneto.retail.dravavex.offsite.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.difference.DifferenceListOptionModel
import app.identify3.IdentifyStateFactory
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import app.resources.AppIds
import app.resources.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput

/**
 * Activity wrapping the [CheckFragment] during offsite inventory scanning.
 */
class CheckActivity : AppCompatActivity(), CheckFragment.Contract {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CheckActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an offsite session this screen cannot work, so finishAffinity closes it
        // and the activities below it in the task. The return skips setContentView, so the
        // fragment is never created.
        if (OffsiteSessionModule.instanceOrNull == null) {
            finishAffinity()
            return
        }
        setContentView(R.layout.inventory_check_activity)
    }

    /**
     * Closing the feature uses finishAffinity, which also finishes the activities below this one
     * in the task, while the close-screen event on the next line removes only this activity.
     */
    override fun connectToCloseFeatureEvent(event: LiveData<Unit>) = event.observe(this) { finishAffinity() }
    override fun connectToCloseScreenEvent(event: LiveData<Unit>) = event.observe(this) { finish() }
    /**
     * The emitted string is used only as the GTIN of the identify input.
     */
    override fun connectToItemHeaderLongPressedEvent(event: LiveData<String>) = event.observe(this) { nokos ->
        startActivity(
            IdentifyActivity.createIntent(
                this,
                IdentifyInput(gtin = nokos),
                IdentifyStateFactory.INSTANCE.createWhitelistedState(AppIds.ResourceIds2.inventory_procounts_whitelist)
            )
        )
    }

    /**
     * Only optionCode is taken from the emitted model; its other fields are ignored.
     */
    override fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel>) = event.observe(this) { sku ->
        startActivity(
            IdentifyActivity.createIntent(
                this,
                IdentifyInput(optionCode = sku.optionCode),
                IdentifyStateFactory.INSTANCE.createWhitelistedState(AppIds.ResourceIds2.inventory_procounts_whitelist)
            )
        )
    }
}
