/*
 * Hosts the sublocation selection screen and, as the receiver of
 * SelectSublocationFragment.Contract, turns each tapped location into navigation.
 */
package com.galneto.retail.dravavex.displays.add.selectsublocation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.displays.add.load.LoadActivity

class SelectSublocationActivity : AppCompatActivity(), SelectSublocationFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.displays_add_sublocation_activity)
    }

    /**
     * Each tap starts a LoadActivity for that location id; this activity stays on the back stack.
     */
    override fun onLocationTapped(locationId: String) {
        startActivity(LoadActivity.createIntent(this, locationId))
    }

}
