/*
 * Sets the display-removal scan layout and serves as the scan fragment's Contract. It supplies the
 * sub location id from the launching intent and opens the identify screen for a scanned GTIN.
 * Start it with createIntent, because the id getter throws when the extra is missing.
 */
package com.galneto.retail.dravavex.displays.remove.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.Identify
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput
import com.galneto.retail.dravavex.permissions.PermissionsActivity

class ScanActivity : PermissionsActivity(), ScanFragment.Contract {

    /**
     * The id is read from the intent on every access and not cached; a missing extra makes error()
     * throw IllegalStateException.
     */
    override val subLocationId: String
        get() {
            val extra = intent.getStringExtra(EXTRA_SUB_LOCATION_ID)
                    ?: error("Cannot start RemoveDisplayScanActivity without a sub location id! ")
            return extra
        }

    companion object {

        private const val EXTRA_SUB_LOCATION_ID = "EXTRA_SUB_LOCATION_ID"

        /**
         * Stores locationId under the same key that subLocationId reads back.
         */
        fun createIntent(context: Context, locationId: String) = Intent(context, ScanActivity::class.java).apply {
            putExtra(EXTRA_SUB_LOCATION_ID, locationId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.displays_remove_scan_activity)
    }

    /**
     * Wraps the gtin in an IdentifyInput, with the default identify config titled for display
     * removal, and starts it on top of this activity.
     */
    override fun startIdentify(gtin: String) {
        startActivity(IdentifyActivity.createIntent(
                this,
                IdentifyInput(gtin),
                Identify.getDefaultConfig(R.string.display_remove_display_header_title)
        ))
    }
}
