/*
 * Hosts the reserved menu and turns the fragment's two selection events into screen changes. The
 * customer entry opens ReservedForCustomerMenuActivity and the peak entry opens
 * ReservedForPeakMenuActivity.
 */
package com.galneto.retail.dravavex.reserved.menu

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.reserved.menu.forcustomer.menu.ReservedForCustomerMenuActivity
import com.galneto.retail.dravavex.reserved.menu.forpeak.menu.ReservedForPeakMenuActivity
import app.permission.PermissionActivity
import resources.R

class ReservedMenuActivity : PermissionActivity(),
    ReservedMenuFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reserved_menu)
    }

    override fun onCustomerMenuSelected(event: LiveData<Unit>) {
        // Each value received while the activity is at least started launches a new target screen,
        // and nothing is finished here, so back returns to this menu.
        event.observe(this) {
            startActivity(Intent(this, ReservedForCustomerMenuActivity::class.java))
        }
    }

    override fun onPeakMenuSelected(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(Intent(this, ReservedForPeakMenuActivity::class.java))
        }
    }
}
