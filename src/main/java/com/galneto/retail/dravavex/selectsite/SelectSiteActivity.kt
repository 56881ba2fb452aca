/*
 * Hosts the site-selection screen and acts as the fragment's SiteEventListener by observing the
 * LiveData streams the fragment hands over. A close signal finishes the activity, and a navigation
 * signal restarts the app at MainActivity. Back presses finish with custom close animations.
 */
package com.galneto.retail.dravavex.selectsite

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bindings.list.overrideTransition as applyTransition
import app.resources.R
import com.galneto.retail.dravavex.MainActivity

class SelectSiteActivity : AppCompatActivity(), SelectSiteFragment.SiteEventListener {

    /**
     * Observed with this activity as owner, so the observation lasts until the activity is
     * destroyed and each emission finishes it.
     */
    override fun onCloseRequested(close: LiveData<Unit>) {
        close.observe(this, Observer { finish() })
    }

    override fun onMainNavigationRequested(main: LiveData<Unit>) {
        main.observe(this, Observer { startMainActivity() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_site)

        onBackPressedDispatcher.addCallback(this) {
            finish()
            // Called right after finish() so these animations replace the default exit transition.
            this@SelectSiteActivity.applyTransition(
                enterAnim = R.anim.select_site_close_enter,
                exitAnim = R.anim.select_site_close_exit
            )
        }
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity becomes its
        // only activity and back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
