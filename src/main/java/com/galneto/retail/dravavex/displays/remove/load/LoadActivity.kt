/*
 * Hosts the display-removal loading screen and hands off to the scan screen when loading
 * completes. It gives the fragment contract the location id taken from its launch intent. When the
 * navigation event fires, it starts ScanActivity for the emitted id with a fade and finishes
 * itself. Callers should build the launch intent with createIntent so the id extra is present.
 */
package com.galneto.retail.dravavex.displays.remove.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.displays.remove.scan.ScanActivity
import com.galneto.retail.dravavex.permissions.PermissionsActivity

class LoadActivity : PermissionsActivity(), LoadFragment.Contract {

    override fun connectNavigateToScanEvent(event: LiveData<String>) {
        event.observe(this, Observer { subLocationId ->
            startAndFinish(ScanActivity.createIntent(this, subLocationId))
        })
    }

    /**
     * Read from the intent on every access and throws if the extra is missing.
     */
    override val locationId: String
        get() = intent
            .getStringExtra(EXTRA_LOCATION_ID)
            ?: throw IllegalStateException("Cannot start RemoveDisplayLoadActivity without a sub location id! ")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.displays_remove_load_activity)

    }

    /**
     * Finishing right after the start removes this loading screen from the back stack.
     */
    private fun startAndFinish(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    companion object {
        private const val EXTRA_LOCATION_ID = "extra_location_id"

        fun createIntent(context: Context, locationId: String): Intent {
            return Intent(context, LoadActivity::class.java).apply {
                putExtra(EXTRA_LOCATION_ID, locationId)
            }
        }
    }
}
