/*
 * Hosts the load-filter screen and moves on to the next screen when the fragment's ViewModel asks
 * for it. `onCreate` closes the task and returns early when no team count exists, so the layout is
 * only set once a team count is present. `LoadFilterBootstrap` passes this activity two `LiveData`
 * events through the listener methods. Each event starts the next activity and finishes this one.
 * `createIntent` stores the optional joining code that the bootstrap later reads back.
 */
package com.galneto.retail.dravavex.solvotra2.loadfilter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bindings.list.overrideTransition
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupActivity

class LoadFilterActivity : PermissionActivity(), LoadFilterFragment.LoadFilterListener {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without a team count there is nothing to load a filter for
    if (!TeamCountModule.hasInstance()) {
      // `finishAffinity` closes this activity and those beneath it in the task. The early return
      // skips `setContentView`, so no fragment is inflated.
      finishAffinity()
      return
    }

    setContentView(ResourceIdsBlockOne.loadFilter)
  }

  override fun openSelectFilter(event: LiveData<Unit>) {
    // The activity is the lifecycle owner, so the observer is only called while the activity is
    // started, and it is removed on destroy.
    event.observe(this, Observer {
      startActivity(SelectFilterGroupActivity.createIntent(this, false))
      overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
      finish()
    })
  }

  override fun openLoadCount(event: LiveData<String>) {
    event.observe(this, Observer {
      // `it` is the `String` sent by `navigateToLoadCountEvent`, and it is passed straight on to
      // `LoadCountActivity`.
      startActivity(LoadCountActivity.createIntent(this, it))
      // Passes 0 for both animations, unlike the fade used on the filter-group route.
      overrideTransition(enterAnim = 0, exitAnim = 0)
      finish()
    })
  }

  companion object {

    internal const val EXTRA_JOINING_EXISTING_COUNT = "EXTRA_JOINING_EXISTING_COUNT"

    /**
     * The code defaults to null. The extra is then stored as null, and `getJoiningExistingCount`
     * reads it back as null.
     */
    fun createIntent(context: Context, joiningExistingCountCode: String? = null): Intent {
      return Intent(context, LoadFilterActivity::class.java).apply {
        putExtra(EXTRA_JOINING_EXISTING_COUNT, joiningExistingCountCode)
      }
    }
  }

}
