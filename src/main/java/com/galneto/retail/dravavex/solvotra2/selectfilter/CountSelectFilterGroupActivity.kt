/*
 * Adds lifecycle observers to the select-filter group screen. In edit mode it adds a leave
 * observer, otherwise a team-info observer. In both cases it also adds the team-count
 * not-connected message manager.
 */
package com.galneto.retail.dravavex.solvotra2.selectfilter

import android.os.Bundle
import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupActivity
import solvotra.ui.SolvoTraFactory
import com.galneto.retail.dravavex.solvotra2.messagebar.MessageManagerModule

internal class CountSelectFilterGroupActivity : SelectFilterGroupActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (config.isEditMode) {
            lifecycle.addObserver(SolvoTraFactory.createLeaveObserver(this))
        } else {
            lifecycle.addObserver(SolvoTraFactory.createTeamInfoObserver(this))
        }
        lifecycle.addObserver(MessageManagerModule.provideTeamCountNotConnectedMessageManager())
    }
}
