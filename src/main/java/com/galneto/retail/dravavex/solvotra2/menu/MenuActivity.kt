package com.galneto.retail.dravavex.solvotra2.menu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.resources.ResourceIdsBlockOne
import app.teamcount.SessionModule
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity

class MenuActivity : AppCompatActivity(), MenuFragment.MenuListener {

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a session the whole task is finished. The return keeps the menu layout from
        // being inflated.
        if (!SessionModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(ResourceIdsBlockOne.activityMenu)
    }

    override
    fun openLoadFilterDefault(event: LiveData<Unit>) {
        // Observers use the activity as owner and go away with it. Each navigation finishes this
        // activity, so Back does not return to the menu.
        event.observe(this) {
            startActivity(LoadFilterActivity.createIntent(this@MenuActivity))
            finish()
        }
    }

    override
    fun openLoadCountDefault(event: LiveData<Unit>) {
        event.observe(this) {
            startActivity(LoadCountActivity.createIntent(this@MenuActivity))
            finish()
        }
    }

    override
    /**
     * The emitted countId is passed into the intent. The default variants start without one.
     */
    fun openLoadFilter(event: LiveData<String>) {
        event.observe(this) { countId ->
            startActivity(LoadFilterActivity.createIntent(this@MenuActivity, countId))
            finish()
        }
    }

    override
    fun exitApp(event: LiveData<Unit>) {
        event.observe(this) {
            // Finishes every activity in the task, not only this one.
            finishAffinity()
        }
    }

    override
    fun openLoadCount(event: LiveData<String>) {
        event
            .observe(this) { countId ->
                startActivity(LoadCountActivity.createIntent(this@MenuActivity, countId))
                finish()
            }
    }

}
