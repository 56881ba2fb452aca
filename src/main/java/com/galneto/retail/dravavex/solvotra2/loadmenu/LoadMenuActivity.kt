/*
 * Hosts the load-menu screen. It clears the last filter-changed model on every create, including
 * recreation. When the fragment's menu event fires, it opens `MenuActivity` with a fade and
 * finishes itself.
 */
package com.galneto.retail.dravavex.solvotra2.loadmenu

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.solvotra2.menu.MenuActivity
import solvotra.ui.FilterChangedObserver

class LoadMenuActivity : PermissionActivity(), LoadMenuFragment.Listener {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(ResourceIdsBlockOne.loadMenu)
    FilterChangedObserver.setLastFilterChangedModel(null)
  }

  override fun onMenuRequested(event: LiveData<Unit>) {
    // Uses a lifecycle-bound observer, so navigation only happens while this activity is started.
    event.observe(this, Observer {
      startActivity(Intent(this, MenuActivity::class.java))
      overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
      finish()
    })
  }

}
