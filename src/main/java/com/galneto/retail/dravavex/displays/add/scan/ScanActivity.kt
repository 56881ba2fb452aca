/*
 * Hosts the add-display scan layout and answers ScanFragment's Contract. The sub location id it
 * serves comes from the launch intent, so the activity must be started through createIntent.
 */
package com.galneto.retail.dravavex.displays.add.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity

/**
 * This activity handles all callbacks from the [ScanFragment].
 */
internal class ScanActivity : PermissionsActivity(), ScanFragment.Contract {

    companion object {
        private const val EXTRA_SUB_LOCATION_ID = "EXTRA_SUB_LOCATION_ID"

        /**
         * The id is stored under the private extra key that subLocationId reads back.
         */
        fun createIntent(context: Context, locationId: String): Intent {
            return Intent(context, ScanActivity::class.java).apply {
                putExtra(EXTRA_SUB_LOCATION_ID, locationId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.displays_add_scan_activity)
    }

    /**
     * Reads the intent on each access and throws IllegalStateException if the extra is absent.
     */
    override val subLocationId: String
        get() = intent.getStringExtra(EXTRA_SUB_LOCATION_ID) ?: throw IllegalStateException(
            "Cannot start AddDisplayScanActivity without a sub location id! ")
}
