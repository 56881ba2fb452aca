/*
 * Shows the compliance loading layout and moves on to DisplayPutOnActivity once its fragment
 * reports loading is done.
 */
package com.galneto.retail.dravavex.displays.compliance.loading

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import app.resources.R
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnActivity

class DisplayLoadingActivity : PermissionActivity(), DisplayLoadingFragment.LoadingCallback {

    override fun onLoaded(event: LiveData<Unit>) {
        // The activity observes as lifecycle owner, and finish() follows startActivity so Back
        // skips the loading screen.
        event.observe(this) {
            startActivity(Intent(this, DisplayPutOnActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_displays_compliance_loading)
    }
}
