/*
 * Hosts the menu layout and carries out the navigation events the menu fragment hands over through
 * MenuFragment.Contract. If TeamCountModule has no instance at creation, it closes its task stack
 * and never sets its content. Each connect method observes its LiveData with this activity as
 * owner. Count events open LoadCountActivity and partial-count events open LoadFilterActivity,
 * passing a count id when one is emitted, and then finish this activity. The close event only
 * calls finishAffinity.
 */
package com.galneto.retail.dravavex.solvotra2.menu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity

class MenuActivity : AppCompatActivity(), MenuFragment.Contract {

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The return after finishAffinity keeps setContentView from running, so the menu layout
        // and its fragment are never inflated without the team count module.
        if (!TeamCountModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(ResourceIdsBlockOne.activityMenu)
    }

    override
    fun connectNavigateToNewPartialCountEvent(event: LiveData<Unit>) {
        // With the activity as owner, events are delivered only while it is at least started, and
        // each delivered value triggers one navigation.
        event.observe(this) {
            startActivity(LoadFilterActivity.createIntent(this@MenuActivity))
            finish()
        }
    }

    override
    fun connectNavigateToCountEvent(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(LoadCountActivity.createIntent(this@MenuActivity))
            finish()
        }
    }

    override
    fun connectNavigateToExistingPartialCountEvent(event: LiveData<String>) {
        // countId is the emitted String, handed to the intent factory so the filter screen opens
        // that existing count.
        event.observe(this) { countId ->
            startActivity(LoadFilterActivity.createIntent(this@MenuActivity, countId))
            finish()
        }
    }

    override
    fun connectCloseFeatureEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // Closes this activity and those below it in the task with the same affinity, without
            // starting another screen.
            finishAffinity()
        }
    }

    override
    fun connectNavigateToExistingCountEvent(event: LiveData<String>) {
        event
            .observe(this) { countId ->
                startActivity(LoadCountActivity.createIntent(this@MenuActivity, countId))
                finish()
            }
    }

}
