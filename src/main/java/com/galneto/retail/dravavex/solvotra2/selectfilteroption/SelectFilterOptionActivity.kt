/*
 * Hosts the screen for choosing options inside one filter group, with the group name and an edit
 * flag carried as Intent extras. createIntent writes both extras, and the getters read them back
 * on every access. The fragment gets the group name through SelectFilterOptionModule, which casts
 * its host to this activity. onCreate closes the task when no FilterBuilderModule instance exists;
 * otherwise it inflates the layout and attaches one lifecycle observer, chosen by the edit flag.
 */
package com.galneto.retail.dravavex.solvotra2.selectfilteroption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetFragment

internal class SelectFilterOptionActivity : PermissionsActivity(),
    SelectFilterOptionWidgetFragment.Contract {

    companion object {
        private const val EXTRA_GROUP_NAME = "EXTRA_GROUP_NAME"
        private const val EXTRA_IS_EDIT_MODE = "EXTRA_IS_EDIT_MODE"

        /**
         * The extra keys are private, so this is the only way to build an Intent whose extras
         * these getters can read.
         */
        fun createIntent(context: Context, groupName: String, isEditMode: Boolean): Intent {
            return Intent(context, SelectFilterOptionActivity::class.java).apply {
                putExtra(EXTRA_GROUP_NAME, groupName)
                putExtra(EXTRA_IS_EDIT_MODE, isEditMode)
            }
        }
    }

    /**
     * Throws on access if the Intent lacks the extra. That happens, for example, when the activity
     * is started with an Intent not built by createIntent.
     */
    override val groupName: String
        get() = intent.getStringExtra(EXTRA_GROUP_NAME)
            ?: throw IllegalArgumentException("Group name is required in Intent!")

    /**
     * A missing extra counts as false, which selects the count-in-progress behaviour.
     */
    private val isEditMode: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_EDIT_MODE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finishAffinity closes this activity and those below it in the task. The return skips
        // setContentView, so no fragment is inflated without a filter builder.
        if (!FilterBuilderModule.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(R.layout.solvotra2_select_filter_option_activity)
        // Exactly one of the two behaviours is attached per creation.
        if (isEditMode) {
            lifecycle.addObserver(CountBehaviourModule.provideNotifyFilterChangedBehaviour(this))
        } else {
            lifecycle.addObserver(CountBehaviourModule.provideNotifyCountInProgressBehaviour(this))
        }
    }
}
