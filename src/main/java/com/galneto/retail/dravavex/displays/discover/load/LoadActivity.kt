/*
 * Hosts the discover loading layout and waits for its fragment to hand over a load event through
 * LoadCallback. Once that event emits, the discover select-filter screen starts.
 */
package com.galneto.retail.dravavex.displays.discover.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import resources.R
import app.selectfilter.SelectFilterLauncher

internal class LoadActivity : PermissionActivity(), LoadFragment.LoadCallback {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoadActivity::class.java)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.discover_loading_activity)
    }


    override fun onLoaded(event: LiveData<*>) {

        // The observer is tied to this activity's lifecycle. Calling finish after the launch keeps
        // the loading screen from staying beneath the new screen.
        event.observe(this) {
            SelectFilterLauncher.INSTANCE.startDiscoverSelectFilter(this@LoadActivity)
            finish()
        }
    }
}
