package com.galneto.retail.dravavex.displays.add.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.displays.add.scan.ScanActivity
import com.galneto.retail.dravavex.permissions.PermissionsActivity

/**
 * Runs the checks and syncs that adding displays needs for the chosen sub location, then opens
 * the scan screen for it.
 */
class LoadActivity : PermissionsActivity(), LoadFragment.Contract {

    companion object {
        private const val EXTRA_LOCATION_ID = "extra_location_id"

        fun createIntent(context: Context, locationId: String): Intent {
            return Intent(context, LoadActivity::class.java).apply {
                putExtra(EXTRA_LOCATION_ID, locationId)
            }
        }
    }

    /**
     * Read from the intent on every access. It throws if the activity was not started through
     * createIntent.
     */
    override val locationId: String
        get() = intent
            .getStringExtra(EXTRA_LOCATION_ID)
            ?: throw IllegalStateException("Cannot start AddDisplayLoadActivity without a sub location id! ")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.displays_add_load_activity)
    }

    /**
     * The scan screen replaces this one, so back from scanning returns to the sub location list.
     */
    override fun connectNavigateToScanEvent(event: LiveData<String>) {
        event.observe(this) { subLocationId ->
            startActivity(ScanActivity.createIntent(this, subLocationId))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }
}
