/*
 * Hosts the filter-option screen as a permission-aware activity that takes its group name and
 * config from the launching Intent and shows the option layout. createIntent builds that Intent.
 * It takes the target class from the config and packs the group name and config as extras, and
 * groupName reads the same "EXTRA_GROUP_NAME" key back. onCreate closes the task when
 * FilterBuilderModule has no instance, and does so before any layout is set.
 */
package com.galneto.retail.dravavex.selectfilter.option

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.filter.select.SelectFilterHelper
import app.permission.PermissionActivity
import app.resources.R
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetFragment

open class SelectFilterOptionActivity : PermissionActivity(), SelectFilterOptionWidgetFragment.Contract {

    /**
     * Edit mode comes from the config that SelectFilterHelper resolves for this activity, not from
     * an extra read here.
     */
    fun isInEditMode(): Boolean {
        return SelectFilterHelper.getSelectFilterConfig(this).isEditMode
    }

    /**
     * As a getter it reads the Intent on every access, and a missing extra throws
     * IllegalArgumentException instead of returning null.
     */
    override val groupName: String get() {
        return intent.getStringExtra("EXTRA_GROUP_NAME") ?: throw IllegalArgumentException("Group name is required in Intent!")
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // when filter builder module cannot be loaded -> go back
        if (!FilterBuilderModule.hasInstance()) {
            // finishAffinity also finishes the activities below this one in the task, and the
            // return skips setContentView.
            this.finishAffinity()
            return
        }

        setContentView(R.layout.activity_select_filter_option)
    }

    companion object {
        fun createIntent(context: Context, groupName: String, config: SelectFilterConfig): Intent {
            // The class comes from config, so the flow's own subclass is launched.
            val intent = Intent(context, config.optionActivityClass.java)
            // groupName reads this key back, so the two strings must stay identical.
            intent.putExtra("EXTRA_GROUP_NAME", groupName)
            intent.putExtra("EXTRA_CONFIG", config)
            return intent
        }
    }
}
