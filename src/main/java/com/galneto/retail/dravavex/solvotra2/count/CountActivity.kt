package com.galneto.retail.dravavex.solvotra2.count

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.expectedstock5.ExpectedStockModule
import app.permission.PermissionActivity
import app.rfid.connection.ReaderObserverFactory
import app.resources.ResourceIdsBlockOne
import solvotra.ui.SolvoTraFactory

class CountActivity : PermissionActivity(), CountFragment.EventListener2 {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same guard as the other team-counting screens: no layout or observers are set up without
        // ExpectedStockModule.
        if (!ExpectedStockModule.hasInstance()) {
            finishAffinity()
            return
        }
        setContentView(ResourceIdsBlockOne.activityCount)

        // The reader observer is tied to this activity's lifecycle.
        val readerObserver = ReaderObserverFactory.create(this)
        lifecycle.addObserver(readerObserver)
        val factory = SolvoTraFactory
        lifecycle.addObserver(factory.createDialogWrapper(this))
        lifecycle.addObserver(factory.createLeaveObserver(this))
    }

    override fun onCloseRequested(event: LiveData<Unit>) {
        // A close event finishes only this activity, unlike the guard above, which finishes the
        // whole task.
        event.observe(this) {
            finish()
        }
    }
}
