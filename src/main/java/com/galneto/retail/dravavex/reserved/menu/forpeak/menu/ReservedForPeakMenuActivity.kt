/*
 * Hosts the reserved-for-peak menu layout and answers the fragment's MenuListener callbacks by
 * opening sub-location selection. Each callback receives a LiveData event and observes it with
 * this activity as lifecycle owner. Every emission starts SelectSubLocationActivity with
 * ChangeStatusSelectSubLocationActivity, the action's picker texts, icon and sub-location types,
 * and the destination class whose deliverResult takes the chosen sub-location.
 */
package com.galneto.retail.dravavex.reserved.menu.forpeak.menu

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.disposition2.ActionType
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.changestatus.selectsublocation.ChangeStatusSelectSubLocationActivity
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationActivity

class ReservedForPeakMenuActivity : PermissionActivity(), ReservedForPeakMenuFragment.MenuListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.galneto.retail.dravavex.core.R.layout.activity_reserved_for_peak_menu)
    }

    /**
     * Assign and release differ only in the ActionType picker texts, icon and sub-location types and in the destination
     * class that receives the selected sub-location.
     */
    override fun onAssignClicked(event: LiveData<Unit>) {
        // Because the activity is the lifecycle owner, the observer is removed when the activity
        // is destroyed. Each call adds one more observer, so a second call on the same LiveData
        // would open the selection screen twice for one emission.
        event.observe(this, Observer {
            startActivity(
                SelectSubLocationActivity.createIntent(
                    this, ChangeStatusSelectSubLocationActivity::class,
                    ActionType.RESERVED_FOR_PEAK_ASSIGN.subLocationSelection.title,
                    ActionType.RESERVED_FOR_PEAK_ASSIGN.subLocationSelection.subtitle,
                    ActionType.RESERVED_FOR_PEAK_ASSIGN.subLocationSelection.icon,
                    ActionType.RESERVED_FOR_PEAK_ASSIGN.subLocationTypes,
                    ReservedForPeakAssignDestination::class
                )
            )
        })
    }

    override fun onReleaseClicked(event: LiveData<Unit>) {
        event.observe(this, Observer {
            // The only inputs that change here are the RESERVED_FOR_PEAK_RELEASE picker values and
            // ReservedForPeakReleaseDestination, so a pick here leads to the release scan instead
            // of the assign scan.
            startActivity(
                SelectSubLocationActivity.createIntent(
                    this,
                    ChangeStatusSelectSubLocationActivity::class,
                    ActionType.RESERVED_FOR_PEAK_RELEASE.subLocationSelection.title,
                    ActionType.RESERVED_FOR_PEAK_RELEASE.subLocationSelection.subtitle,
                    ActionType.RESERVED_FOR_PEAK_RELEASE.subLocationSelection.icon,
                    ActionType.RESERVED_FOR_PEAK_RELEASE.subLocationTypes,
                    ReservedForPeakReleaseDestination::class
                )
            )
        })
    }
}
