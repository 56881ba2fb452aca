/*
 * Hosts the reserve-for-customer menu and, for the release or the assign entry, opens
 * SelectSubLocationActivity set up from the matching ActionType. The title, subtitle, icon and
 * sub-location types come from that action type. The destination class passed along is the one
 * that later starts the load screen with the same action type.
 */
package com.galneto.retail.dravavex.reserved.menu.forcustomer.menu

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.changestatus.selectsublocation.ChangeStatusSelectSubLocationActivity
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationActivity
import app.disposition2.ActionType
import app.permission.PermissionActivity
import resources.R

class ReservedForCustomerMenuActivity : PermissionActivity(),
    ReservedForCustomerMenuFragment.Listener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reserved_for_customer_menu)
    }

    override fun onCustomerReleaseSelected(event: LiveData<Unit>) {
        // Each value received opens a fresh picker, and this menu stays on the back stack
        // underneath it.
        event.observe(this) {
            // Inside with, subLocationSelection and subLocationTypes resolve on the action type, so the
            // activity needs this@ReservedForCustomerMenuActivity.
            with(ActionType.RESERVED_FOR_CUSTOMER_RELEASE) {
                // The destination class decides what happens once a sub-location is picked. It
                // must match the action type used for the title, icon and sub-location types.
                this@ReservedForCustomerMenuActivity.startActivity(
                    SelectSubLocationActivity.createIntent(
                        this@ReservedForCustomerMenuActivity,
                        ChangeStatusSelectSubLocationActivity::class,
                        subLocationSelection.title,
                        subLocationSelection.subtitle,
                        subLocationSelection.icon,
                        subLocationTypes,
                        ReservedForCustomerReleaseDestination::class
                    )
                )
            }
        }
    }

    override fun onCustomerAssignSelected(event: LiveData<Unit>) {
        event.observe(this) {
            // This handler has the same shape as the release handler, with ASSIGN paired to
            // ReservedForCustomerAssignDestination, whose payload also names
            // RESERVED_FOR_CUSTOMER_ASSIGN.
            with(ActionType.RESERVED_FOR_CUSTOMER_ASSIGN) {
                this@ReservedForCustomerMenuActivity.startActivity(
                    SelectSubLocationActivity.createIntent(
                        this@ReservedForCustomerMenuActivity,
                        ChangeStatusSelectSubLocationActivity::class,
                        subLocationSelection.title,
                        subLocationSelection.subtitle,
                        subLocationSelection.icon,
                        subLocationTypes,
                        ReservedForCustomerAssignDestination::class
                    )
                )
            }
        }
    }
}
