/*
 * Hosts the put-on layout and implements the fragment's Contract, so LiveData events from the
 * fragment open other screens. A take-off event starts DisplayTakeOffActivity for a result, and
 * onActivityResult routes its return by request code. An identify event carries an option code
 * into IdentifyActivity with the default config. Every observer uses this activity as lifecycle
 * owner.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.config.ConfigFactory
import app.permission.PermissionActivity
import app.resources.R
import com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffActivity
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput
import io.Logger

class DisplayPutOnActivity : PermissionActivity(), DisplayPutOnFragment.Contract {
    companion object {
        /**
         * Request codes must differ so onActivityResult can tell which launch returned.
         */
        private const val REQUEST_CODE_TAKE_OFF = 8542
        private const val REQUEST_CODE_FILTER_RESULT = 8543
    }

    private fun startTakeOff() {
        startActivityForResult(Intent(this, DisplayTakeOffActivity::class.java), REQUEST_CODE_TAKE_OFF)
    }

    private fun onTakeOffReturned() {
        Logger.log("returned from take off suggestions - should show updated put on suggestions list")
    }

    private fun onFiltersApplied() {
        Logger.log("Apply filters")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, and any request code not listed falls through unhandled.
        when (requestCode) {
            REQUEST_CODE_TAKE_OFF -> onTakeOffReturned()
            REQUEST_CODE_FILTER_RESULT -> onFiltersApplied()
        }
    }

    override fun onTakeOffRequested(event: LiveData<Unit>) {
        // Each emission starts a new take-off screen for a result.
        event.observe(this) { startTakeOff() }
    }

    override fun onIdentifyRequested(event: LiveData<String>) {
        event.observe(this) {
            // Started without a request code, so no result from identify comes back here.
            startActivity(IdentifyActivity.createIntent(this, IdentifyInput(optionCode = it), ConfigFactory.createDefaultConfig()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_displays_compliance_put_on)
    }

}
