/*
 * Hosts the take-off screen and turns the fragment's event streams into navigation. Each option
 * code on the identify stream starts IdentifyActivity with the default config, and each code on
 * the details stream opens DisplayTakeOffDetailsActivity. A done event or the back button ends the
 * screen with RESULT_OK. Observers are bound to this activity's lifecycle, so they stop when it is
 * destroyed.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

import android.app.Activity
import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import app.config.ConfigFactory
import app.permission.PermissionActivity
import app.resources.AppIds
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsActivity
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput

class DisplayTakeOffActivity : PermissionActivity(), DisplayTakeOffFragment.Contract {

    override fun onIdentifyRequested(event: LiveData<String>) {
        event.observe(this) {
            val input = IdentifyInput(optionCode = it)
            val config = ConfigFactory.createDefaultConfig()
            startActivity(IdentifyActivity.createIntent(this, input, config))
        }
    }

    override fun onDetailsRequested(event: LiveData<String>) {
        event.observe(this) {
            DisplayTakeOffDetailsActivity.start(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.ResourceIdsBlockOne.displayTakeOffLayout)
        onBackPressedDispatcher.addCallback(this) {
            closeWithOk()
        }
    }

    override fun onDoneRequested(event: LiveData<Unit>) {
        event.observe(this) { closeWithOk() }
    }

    /**
     * Back and done both lead here, so a caller waiting for a result always sees RESULT_OK.
     * setResult comes before finish so that the result is delivered with it.
     */
    private fun closeWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
