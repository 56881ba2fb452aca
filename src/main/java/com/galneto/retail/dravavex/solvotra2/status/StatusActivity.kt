/*
 * Hosts the team status screen only while a team count exists; otherwise it closes the task stack
 * before inflating anything. It adds a dialog wrapper and a leave observer to its lifecycle, and
 * Back finishes only this screen.
 */
package com.galneto.retail.dravavex.solvotra2.status

import android.os.Bundle
import androidx.activity.addCallback
import app.permission.PermissionActivity
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import res.R
import solvotra.ui.SolvoTraFactory
import app.bindings.list.overrideTransition

class StatusActivity : PermissionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!TeamCountModule.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(R.layout.ids_team_status)

        lifecycle.addObserver(SolvoTraFactory.createDialogWrapper(this))
        lifecycle.addObserver(SolvoTraFactory.createLeaveObserver(this))

        onBackPressedDispatcher.addCallback(this) {
            this@StatusActivity.finish()
            // Applied right after finish, so leaving uses the back animations instead of the
            // default transition.
            this@StatusActivity.overrideTransition(
                enterAnim = R.anim.ids_back_enter,
                exitAnim = R.anim.ids_back_exit
            )
        }
    }
}
