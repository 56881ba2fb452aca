/*
 * Hosts the displays menu layout and turns the menu fragment's events into navigation. Each
 * listener method gets a LiveData, observes it with this activity as lifecycle owner, and starts
 * one screen on every emission: the discover load, the compliance loading screen, or one of two
 * sub-location selections through their navigators.
 */
package com.galneto.retail.dravavex.displays.menu

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.talrezo.DisplayAddNavigator
import app.navigation.SubLocationNavigator
import app.permission.PermissionActivity
import resources.R
import com.galneto.retail.dravavex.displays.compliance.loading.DisplayLoadingActivity
import com.galneto.retail.dravavex.displays.discover.load.LoadActivity

class DisplaysMenuActivity : PermissionActivity(), DisplaysMenuFragment.MenuListener {

    override fun onDiscoverRequested(event: LiveData<Unit>) {
        // Observing with the activity as owner ties the observer to its lifecycle. Each call
        // registers a fresh lambda, so calling one method twice leaves two observers and launches
        // twice per emission.
        event.observe(this) {
            startActivity(LoadActivity.createIntent(this))
        }
    }

    override fun onComplianceRequested(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(Intent(this, DisplayLoadingActivity::class.java))
        }
    }

    override fun onOpenDisplayHub(event: LiveData<Unit>) {
        event.observe(this) {
            DisplayAddNavigator.INSTANCE.openSelectSubLocation(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_displays_menu)
    }

    override fun onOpenDisplayDetails(event: LiveData<Unit>) {
        event.observe(this) {
            SubLocationNavigator.INSTANCE.openSubLocationSelection(this)
        }
    }
}
