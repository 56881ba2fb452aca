package com.galneto.retail.dravavex.solvotra2.checkdetails

import android.os.Bundle
import app.expectedstock5.ExpectedStockModule
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne
import solvotra.ui.SolvoTraFactory

class CheckDetailsActivity : PermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an ExpectedStockModule instance the whole task is finished, and the return skips
        // the layout and both lifecycle observers.
        if (!ExpectedStockModule.hasInstance()) {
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
