/*
 * Shows the requirements-check layout and waits for its fragment to report that loading is done,
 * then opens the offsite menu with a fade and removes itself. The fragment reaches
 * connectOnLoadingDoneEvent through the Contract.
 */
package com.galneto.retail.dravavex.offsite.checkrequirements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bindings.list.overrideTransition
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.offsite.menu.OffsiteMenuActivity

class CheckOffsiteRequirementsActivity : AppCompatActivity(), CheckOffsiteRequirementsFragment.Contract {

    companion object {
        fun createIntent(context: Context) = Intent(context, CheckOffsiteRequirementsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.check_requirements_layout)
    }

    override fun connectOnLoadingDoneEvent(onLoadingDoneEvent: LiveData<Unit>) {
        // Observing with this activity as owner means the event only reaches the observer while
        // the activity is started, and the observer is dropped on destroy.
        onLoadingDoneEvent.observe(this, Observer {
            startActivity(OffsiteMenuActivity.createIntent(this))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            // Finishing takes this screen off the back stack, so Back from the menu does not
            // return to the check.
            finish()
        })
    }
}
