/*
 * Hosts the collect camera screen. It reads a parcelable config from its launch intent and closes
 * the whole task when TransferLauncher has no instance; otherwise it adds CollectCameraFragment
 * once. As the fragment's Callbacks target, it observes the close and finish-affinity events that
 * the fragment hands over. On those events it either finishes itself without animation or finishes
 * the task. createIntent builds the matching launch intent.
 */
package com.galneto.retail.dravavex.collect.camera

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.collect.camera.CollectCameraConfig
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne
import app.move2.TransferLauncher

internal class CollectCameraActivity : PermissionActivity(), CollectCameraFragment.Callbacks {
    val config: CollectCameraConfig
        get() {
            // The typed getParcelableExtra overload exists only from API 33; older versions read
            // an untyped Parcelable and cast it, which yields null on a wrong type.
            val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_CONFIG, CollectCameraConfig::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(EXTRA_CONFIG) as? CollectCameraConfig
            }
            // Re-read on every access, and throws IllegalArgumentException when the extra is
            // missing, so the activity must be started through createIntent.
            return requireNotNull(config)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment's view model is built from the move session, so without one the whole task
        // is closed.
        if (!TransferLauncher.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(ResourceIdsBlockOne.collectCameraActivity)
        // Added to the window's content frame: the fragment puts its compose dialog in as the
        // activity's content, which replaces the layout set above.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CollectCameraFragment()).commit()
        }
    }

    override fun onFinishAffinityRequested(event: LiveData<Unit>) {
        // With the activity as owner, the event is delivered only while the activity is at least
        // started.
        event.observe(this) {
            finishAffinity()
        }
    }

    override fun onCloseRequested(event: LiveData<Unit>) {
        event.observe(this) {
            finish()
            // Zero for both animation resources turns off the closing transition.
            overrideTransition(enterAnim = 0, exitAnim = 0)
        }
    }

    companion object {
        fun createIntent(context: Context, config: CollectCameraConfig): Intent {
            // The cast selects the Parcelable overload of putExtra, matching how config is read
            // back.
            return Intent(context, CollectCameraActivity::class.java)
                .putExtra(EXTRA_CONFIG, config as Parcelable)
        }

        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
    }
}
