package com.galneto.retail.dravavex.displays.discover.selectfiltergroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.displays.discover.selectfilteroption.SelectFilterOptionActivity
import com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsActivity
import com.galneto.retail.dravavex.permissions.PermissionsActivity

/**
 * Screen for selecting a filter group.
 */
internal class SelectFilterGroupActivity : PermissionsActivity(), SelectFilterGroupFragment.Contract {

    /**
     * Connects a navigate to filter option screen event to this activity.
     *
     * @param event Ui-Event that is triggered when a filter group is selected.
     */
    override fun connectNavigateToSelectFilterOptionEvent(event: LiveData<String>) {
        // Bound to this activity's lifecycle. Each emitted group name opens the option screen for
        // that group.
        event.observe(this) { filterGroupName ->
            startActivity(SelectFilterOptionActivity.createIntent(this, filterGroupName))
        }
    }

    /**
     * Connects a navigate to show suggestions screen event to this activity.
     *
     * @param event Ui-Event that is triggered when the user wants to show suggestions.
     */
    override fun connectNavigateToShowSuggestionsEvent(event: LiveData<Unit>) {
        event.observe(this) {
            // Uses the same fade and slide-out transition as going back.
            applyExitAnimation()
            startActivity(SuggestionsActivity.createIntent(this))
        }
    }

    /**
     * Manages the go back button tapped Ui-Event.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after finish() so the slide-out replaces the default close
        // transition.
        finish()
        applyExitAnimation()
    }

    /**
     * Executed when this activity is created.
     *
     * @param savedInstanceState saved bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a filter builder the whole task is closed. Returning before setContentView means
        // nothing from the layout gets created without one.
        if (!FilterBuilderModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(R.layout.discover_select_filter_group_activity)
    }

    companion object {
        /**
         * Creates an intent for this activity.
         *
         * @param context the context
         * @return the newly created intent
         */
        fun createIntent(context: Context) = Intent(context, SelectFilterGroupActivity::class.java)
    }

    private fun applyExitAnimation() {
        overridePendingTransition(R.anim.fade_in_for_slide_out, R.anim.slide_out_down)
    }
}
