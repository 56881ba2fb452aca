/*
 * Hosts the take-off details screen, which is opened with an option code. For each code the
 * fragment emits on its identify stream, it starts IdentifyActivity in scan-only mode with the
 * details identify text.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.permission.PermissionActivity
import app.resources.AppIds
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput

class DisplayTakeOffDetailsActivity : PermissionActivity(), DisplayTakeOffDetailsFragment.Contract {

    override fun onIdentifyRequested(event: LiveData<String>) {
        event.observe(this) {
            val input = IdentifyInput(optionCode = it)
            val config = IdentifyStateFactory.createScanOnlyState(AppIds.ResourceIdsBlockTwo.takeOffDetailsIdentifyText)

            startActivity(IdentifyActivity.createIntent(this, input, config))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.ResourceIdsBlockOne.displayTakeOffDetailsLayout)
    }

    companion object {
        /**
         * The code travels under the key extra_option_code, so whatever reads it must use the same
         * key. A non-Activity context would also need FLAG_ACTIVITY_NEW_TASK to start the
         * activity.
         */
        fun start(context: Context, optionCode: String) {
            val intent = Intent(context, DisplayTakeOffDetailsActivity::class.java)
            intent.putExtra("extra_option_code", optionCode)
            context.startActivity(intent)
        }
    }
}
