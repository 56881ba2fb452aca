/*
 * Shows the sub-location selection layout and, as the fragment's Contract, answers each tapped
 * location id by starting LoadActivity for that id.
 */
package com.galneto.retail.dravavex.displays.remove.selectsublocation

import android.os.Bundle
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.displays.remove.load.LoadActivity
import com.galneto.retail.dravavex.permissions.PermissionsActivity

class SelectSubLocationActivity : PermissionsActivity(), SelectSubLocationFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.displays_remove_sublocation_activity)
    }

    /*
     * SelectSubLocationFragment.Contract
     */

    override fun onLocationTappedEvent(locationId: String) {
        // Reached through SelectSubLocationModule, which looks up this activity as its fragment's
        // Contract.
        startActivity(LoadActivity.createIntent(this, locationId))
    }

}
