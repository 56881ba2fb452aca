/*
 * Shows the location picker for the UseCase put in its intent and opens the load screen for each
 * location id the fragment reports as tapped. The fragment passes its LiveData through
 * connectLocationTappedEvent. The use case for the next screen is read from SelectLocationModule
 * when the tap arrives, not when this intent is built.
 */
package com.galneto.retail.dravavex.offsite.selectlocation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.offsite.load.LoadActivity
import resources.ResourceIds

class SelectLocationActivity :
    AppCompatActivity(),
    SelectLocationFragment.Contract {

    companion object {
        /**
         * The use case is stored under the key EXTRA_USE_CASE, so putExtra needs UseCase to be
         * Serializable or Parcelable.
         */
        fun createIntent(context: Context, useCase: UseCase): Intent {
            return Intent(context, SelectLocationActivity::class.java)
                .putExtra("EXTRA_USE_CASE", useCase)
        }

        private fun openLoad(activity: SelectLocationActivity, locationId: String) {
            val useCase = SelectLocationModule.getUseCase(activity)
            activity.startActivity(
                LoadActivity.createIntent(
                    activity,
                    useCase,
                    locationId
                )
            )
        }
    }

    override fun connectLocationTappedEvent(event: LiveData<String>) {
        // Each emitted id starts a new load screen.
        event.observe(this, Observer { openLoad(this, it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.activity_select_location)
    }
}
