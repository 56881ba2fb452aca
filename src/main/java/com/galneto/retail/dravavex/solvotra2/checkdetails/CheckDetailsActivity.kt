package com.galneto.retail.dravavex.solvotra2.checkdetails

import android.os.Bundle
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import solvotra.ui.SolvoTraFactory

class CheckDetailsActivity : PermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a team count the whole task is finished, and the return skips
        // the layout and both lifecycle observers.
        if (!TeamCountModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(ResourceIdsBlockOne.activityCheckDetails)
        val factory = SolvoTraFactory
        lifecycle.addObserver(factory.createDialogWrapper(this))
        lifecycle.addObserver(factory.createLeaveObserver(this))
    }

    companion object
}
