/*
 * Hosts the sub-location selection screen. Once the fragment callback hands it a LiveData, it
 * opens the load screen for each value emitted.
 */
package com.galneto.retail.dravavex.pickups.selectsublocation

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.pickups.load.LoadActivity
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne

class SelectSubLocationActivity : PermissionActivity(), SelectSubLocationFragment.SubLocationListener {

    /**
     * Set only by onSubLocationsChanged and null until then.
     */
    var subLocations: LiveData<String?>? = null
        private set

    private fun observeSubLocations() {
        // Each call adds a new observer owned by the activity. A null emission throws at the !!.
        subLocations?.observe(this) { result: String? ->
            startActivity(LoadActivity.createIntent(result!!, this))
        }
    }

    override fun onSubLocationsChanged(value: LiveData<String?>) {
        subLocations = value
        observeSubLocations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.selectSubLocationLayout)
    }
}
