/*
 * Select-filter option screen that adds a leave observer in edit mode and a team-info observer
 * otherwise. Unlike the group screen, it adds no not-connected message manager.
 */
package com.galneto.retail.dravavex.solvotra2.selectfilter

import android.os.Bundle
import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity
import solvotra.ui.SolvoTraFactory

class CountSelectFilterOptionActivity : SelectFilterOptionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isInEditMode()) {
            lifecycle.addObserver(SolvoTraFactory.createLeaveObserver(this))
        } else {
            lifecycle.addObserver(SolvoTraFactory.createTeamInfoObserver(this))
        }
    }
}
