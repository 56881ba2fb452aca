/*
 * Shows the load-count layout and acts as the fragment's Contract. Each connect method observes a
 * navigation event for the activity's lifecycle. When the event fires, it opens the lobby, filter
 * summary or resume screen with a fade and finishes this activity. createIntent is the entry point
 * and can carry the id of an existing count to join.
 */
package com.galneto.retail.dravavex.solvotra2.loadcount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.solvotra2.filtersummary.FilterSummaryActivity
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyActivity
import com.galneto.retail.dravavex.solvotra2.resume.ResumeActivity

class LoadCountActivity : PermissionActivity(), LoadCountFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.LOAD_COUNT_LAYOUT)
    }

    override fun connectNavigateToLobbyEvent(event: LiveData<Unit>) =
        event.observe(this) {
            startActivity(Intent(this, LobbyActivity::class.java))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            // Finishing after startActivity removes the loading screen from the back stack, so
            // Back on the next screen does not return here.
            finish()
        }

    override fun connectNavigateToFilterSummaryEvent(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(Intent(this, FilterSummaryActivity::class.java))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            finish()
        }
    }

    override fun connectNavigateToResumeEvent(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(Intent(this, ResumeActivity::class.java))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            finish()
        }
    }

    companion object {

        fun createIntent(context: Context, joiningExistingCount: String? = null): Intent =
            Intent(context, LoadCountActivity::class.java).apply {
                // The key must match the one LoadCountHelper.readJoiningCount reads back; leaving
                // the argument null makes that read return null.
                putExtra("EXTRA_JOINING_EXISTING_COUNT", joiningExistingCount)
            }
    }
}
