/*
 * Opens a screen for choosing filter options within one group, where the group name is passed in
 * through the launching Intent. Other code builds that Intent with createIntent and reads the name
 * back through groupName. If no filter builder exists yet, the screen closes itself before setting
 * its layout.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilteroption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetFragment

class SelectFilterOptionActivity : PermissionsActivity(), SelectFilterOptionWidgetFragment.Contract {

    /**
     * Reads the extra again on each access and throws IllegalArgumentException if the Intent lacks
     * it, so the screen must be opened through createIntent.
     */
    override val groupName: String
        get() = requireNotNull(intent.getStringExtra(EXTRA_GROUP_NAME)) { "Group name is required in Intent!" }

    companion object {

        private const val EXTRA_GROUP_NAME = "EXTRA_GROUP_NAME"

        fun createIntent(context: Context, groupName: String) = Intent(context, SelectFilterOptionActivity::class.java)
            .putExtra(EXTRA_GROUP_NAME, groupName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, and the return skips inflating the layout.
        if (!FilterBuilderModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(R.layout.discover_select_filter_option_activity)
    }
}
