package com.galneto.retail.dravavex.offsite.check

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.difference.DifferenceListOptionModel
import app.identify3.IdentifyStateFactory
import app.inventory.sync.InventorySync
import app.resources.AppIds
import app.resources.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput

/**
 * Activity wrapping the [CheckFragment] during offsite inventory scanning.
 */
class CheckActivity : AppCompatActivity(), CheckFragment.ResultCallbacks {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CheckActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an InventorySync instance this screen cannot work, so finishAffinity closes it
        // and the activities below it in the task. The return skips setContentView, so the
        // fragment is never created.
        if (!InventorySync.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(R.layout.inventory_check_activity)
    }

    /**
     * Observers are bound to this activity's lifecycle, so events act only while it is started and
     * are dropped on destroy.
     */
    override fun onExitApp(event: LiveData<Unit>) = event.observe(this) { finishAffinity() }
    override fun onCloseRequested(event: LiveData<Unit>) = event.observe(this) { finish() }
    override fun onIdentifyBySerial(event: LiveData<String>) = event.observe(this) { nokos ->
        startActivity(
            IdentifyActivity.createIntent(
                this,
                IdentifyInput(nokos),
                IdentifyStateFactory.createWhitelistedState(whitelist = AppIds.ResourceIds2.inventory_procounts_whitelist)
            )
        )
    }

    /**
     * Uses the same whitelist as the serial lookup.
     */
    override fun onIdentifyByProduct(event: LiveData<DifferenceListOptionModel>) = event.observe(this) { sku ->
        startActivity(
            IdentifyActivity.createIntent(
                this,
                IdentifyInput(pocmd = sku.optionCode),
                IdentifyStateFactory.createWhitelistedState(whitelist = AppIds.ResourceIds2.inventory_procounts_whitelist)
            )
        )
    }
}
