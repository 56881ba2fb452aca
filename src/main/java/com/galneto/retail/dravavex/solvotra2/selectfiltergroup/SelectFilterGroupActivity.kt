/*
 * Hosts the filter-group selection screen and turns the fragment's LiveData events into
 * navigation: closing, jumping to the count-loading screen, or opening the option screen for a
 * chosen group. The fragment calls the three connect methods through its Contract once its view
 * exists, and each observer is tied to this activity's lifecycle. The boolean edit-mode extra,
 * read back through SelectFilterGroupModule, decides the exit animation and which count behaviour
 * observes the lifecycle, and it is passed on to the option screen.
 */
package com.galneto.retail.dravavex.solvotra2.selectfiltergroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.selectfilteroption.SelectFilterOptionActivity

class SelectFilterGroupActivity : PermissionsActivity(), SelectFilterGroupFragment.Contract {
    override fun connectCloseEvent(event: LiveData<Unit>) {
        event.observe(this) {
            finish()
            applyExitAnimation()
        }
    }

    override fun connectNavigateToLoadCountEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // finishAffinity closes this activity and the ones beneath it in the task that share
            // its affinity before LoadCountActivity starts, so backing out of the count-loading
            // screen does not return here.
            finishAffinity()
            applyExitAnimation()
            startActivity(LoadCountActivity.createIntent(this))
        }
    }

    override fun connectNavigateToSelectFilterOptionEvent(event: LiveData<String>) {
        event.observe(this) { groupName: String ->
            startActivity(
                SelectFilterOptionActivity.createIntent(
                    this,
                    groupName,
                    SelectFilterGroupModule.getIsEditMode(intent)
                )
            )
        }
    }

    /**
     * The slide-down transition is applied only in edit mode; otherwise the default transition
     * stays. It has to run right after finish so that it replaces the pending transition.
     */
    private fun applyExitAnimation() {
        if (SelectFilterGroupModule.getIsEditMode(intent)) {
            overridePendingTransition(R.anim.fade_in_for_slide_out, R.anim.slide_out_down)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        applyExitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model factory calls FilterBuilderModule.getInstance, so without an instance the
        // screen cannot work; the affinity stack is closed and layout setup is skipped.
        if (!FilterBuilderModule.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(R.layout.solvotra2_select_filter_group_activity)

        // Exactly one behaviour is added per creation: filter-changed notification when editing,
        // count-in-progress notification for a fresh selection.
        if (SelectFilterGroupModule.getIsEditMode(intent)) {
            lifecycle.addObserver(CountBehaviourModule.provideNotifyFilterChangedBehaviour(this))
        } else {
            lifecycle.addObserver(CountBehaviourModule.provideNotifyCountInProgressBehaviour(this))
        }
    }

    companion object {
        /**
         * Absent from the intent means false, since getIsEditMode defaults to false.
         */
        const val EXTRA_EDIT_MODE = "EXTRA_EDIT_MODE"

        /**
         * @param isEditMode Indicates whether this screen is opened in edit mode.
         */
        fun createIntent(context: Context, isEditMode: Boolean) =
            Intent(context, SelectFilterGroupActivity::class.java).apply {
                putExtra(EXTRA_EDIT_MODE, isEditMode)
            }
    }
}
