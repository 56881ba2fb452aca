/*
 * Hosts the pickups load screen and keeps the location id in its intent, where LoadFragment reads
 * it through LoadHost. Each scan request the fragment emits starts ScanActivity.
 */
package com.galneto.retail.dravavex.pickups.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.pickups.scan.ScanActivity
import app.permission.PermissionActivity
import resources.ResourceIds

class LoadActivity :
    PermissionActivity(),
    LoadFragment.LoadHost {

    companion object {
        /**
         * The location id comes first and the context second.
         */
        fun createIntent(locationId: String, context: Context): Intent {
            return Intent(context, LoadActivity::class.java)
                .putExtra("pickup_in_location_id", locationId)
        }
    }

    override fun observeScanRequests(event: LiveData<Unit>) {
        event.observe(this, Observer { startActivity(ScanActivity.newIntent(this)) })
    }

    override fun getLocationId(): String {
        // A missing extra fails here with an IllegalStateException carrying this message. An extra
        // that is present but holds null passes the check and throws at the !! instead.
        check(intent.hasExtra("pickup_in_location_id")) { "Location id must not be null" }
        return intent.getStringExtra("pickup_in_location_id")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.activity_pickups_load)
    }
}
