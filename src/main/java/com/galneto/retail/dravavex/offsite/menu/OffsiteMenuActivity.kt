/*
 * Hosts the offsite menu layout and turns each UseCase emitted by the fragment's select-location
 * event into a launch of SelectLocationActivity for that use case. The fragment hands its LiveData
 * over through connectNavigateToSelectLocationEvent, and this activity observes it.
 */
package com.galneto.retail.dravavex.offsite.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationActivity
import resources.ResourceIds
import com.galneto.retail.domain.offsite.UseCase

class OffsiteMenuActivity :
    AppCompatActivity(),
    OffsiteMenuFragment.Contract {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OffsiteMenuActivity::class.java)
        }

        private fun openSelectLocation(activity: OffsiteMenuActivity, useCase: UseCase) {
            val intent = SelectLocationActivity.createIntent(activity, useCase)
            activity.startActivity(intent)
        }
    }

    override fun connectNavigateToSelectLocationEvent(event: LiveData<UseCase>) {
        // With this activity as lifecycle owner, each value is delivered only while the activity
        // is at least started, and the observer is dropped when the activity is destroyed.
        event.observe(this, Observer { openSelectLocation(this, it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.activity_offsite_menu)
    }
}
