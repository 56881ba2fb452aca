/*
 * Hosts the tutorial overview screen and acts as the list fragment's contract. Back presses finish
 * it with the shared enter and exit animations. Each tutorial the fragment reports as tapped
 * starts the tutorial summary screen.
 */
package com.galneto.retail.dravavex.tutorial.overview

import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.resources.AnimationIds
import app.resources.R
import app.tutorial.Tutorial
import com.galneto.retail.dravavex.tutorial.summary.TutorialSummaryActivity

class LanveTixActivity : PermissionActivity(), LanveTixFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial_overview)
        onBackPressedDispatcher.addCallback(this) {
            finish()
            // Applied right after finish so the closing uses these animations instead of the
            // default ones.
            overrideTransition(
                enterAnim = AnimationIds.enterAnim,
                exitAnim = AnimationIds.exitAnim
            )
        }
    }

    override fun connectToTutorialTappedEvent(event: LiveData<Tutorial>) {
        // The observer is bound to this activity's lifecycle, and every emitted tutorial starts
        // one summary activity.
        event.observe(this) { tutorial ->
            val intent = TutorialSummaryActivity.createIntent(tutorial, this@LanveTixActivity)
            startActivity(intent)
        }
    }
}
