/*
 * Hosts the filter-group screen and acts on the events its fragment exposes through
 * SelectFilterGroupListener. Picking an option opens SelectFilterOptionActivity, and finishing the
 * selection hands off to the configured destination. Close or back requests finish the activity,
 * and in edit mode a custom transition is applied.
 */
package com.galneto.retail.dravavex.selectfilter.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import app.instantiation.instantiate
import app.permission.PermissionActivity
import app.resources.R
import app.bindings.list.overrideTransition
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig
import com.galneto.retail.dravavex.selectfilter.SelectFilterDestination
import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity

internal open class SelectFilterGroupActivity : PermissionActivity(), SelectFilterGroupFragment.SelectFilterGroupListener {

    /**
     * Not cached: each access asks SelectFilterGroupHelper again, so every observer callback reads
     * config at the moment it fires.
     */
    protected val config: SelectFilterConfig
        get() = SelectFilterGroupHelper.INSTANCE.readConfig(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a FilterBuilderModule instance no layout is set, and finishAffinity closes this
        // activity together with the activities below it in the task that share its affinity.
        if (!FilterBuilderModule.hasInstance()) {
            finishAffinity()
        } else {
            setContentView(R.layout.activity_select_filter_group)

            // Tied to this activity's lifecycle; any back callback registered later, such as one
            // added by a fragment, takes precedence while it is enabled.
            onBackPressedDispatcher.addCallback(this) {
                finish()
                showExitConfirmation()
            }
        }
    }

    override fun observeOptionSelections(event: LiveData<String>) {
        event.observe(this) { data: String ->
            startActivity(SelectFilterOptionActivity.createIntent(this, data, config))
        }
    }

    override fun observeFilterDone(event: LiveData<Unit>) {
        event.observe(this) { data: Unit? ->
            showExitConfirmation()
            // The destination type comes from config, so this screen can hand off to different
            // targets; the activity stays open unless finishWhenNavigatingToDestination is set.
            val destination = instantiate<SelectFilterDestination>(config.destinationClass)
            destination.onFilterSelectionDone(this, config.payload)
            if (config.finishWhenNavigatingToDestination) {
                finish()
            }
        }
    }

    override fun observeCloseRequests(event: LiveData<Unit>) {
        event.observe(this) { data: Unit? ->
            finish()
            showExitConfirmation()
        }
    }

    private fun showExitConfirmation() {
        // The custom exit transition is only used in edit mode
        if (config.isEditMode) overrideTransition(R.anim.enter_anim, R.anim.exit_anim)
    }

    companion object {

        fun createIntent(context: Context, config: SelectFilterConfig): Intent {
            // Launches config.groupActivityClass rather than this class, so a subclass of this
            // open class can be started; the config travels under EXTRA_CONFIG.
            return Intent(context, config.groupActivityClass.java).apply {
                putExtra("EXTRA_CONFIG", config)
            }
        }
    }
}
