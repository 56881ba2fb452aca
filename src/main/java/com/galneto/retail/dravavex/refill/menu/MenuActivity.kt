/*
 * Hosts the menu layout and acts as the menu fragment's listener. Each callback observes the given
 * event with this activity as lifecycle owner. Every emission then opens the load screen with the
 * TakeOffSource matching that menu entry.
 */
package com.galneto.retail.dravavex.refill.menu

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import refill6.RefillNavigator
import app.permission.PermissionActivity
import resources.AppLayouts
import app.refill2.TakeOffSource

class MenuActivity : PermissionActivity(), MenuFragment.MenuListener {

    override fun onShipmentsClicked(event: LiveData<Unit>) {
        // Because the activity is the lifecycle owner, this observer is removed automatically when
        // the activity is destroyed.
        event.observe(this, Observer {
            RefillNavigator.startLoadFor(this@MenuActivity, TakeOffSource.FROM_SHIPMENTS)
        })
    }

    override fun onForOptionClicked(event: LiveData<Unit>) {
        event.observe(this, Observer {
            RefillNavigator.startLoadFor(this@MenuActivity, TakeOffSource.FOR_OPTION)
        })
    }

    override fun onInStoreClicked(event: LiveData<Unit>) {
        event.observe(this, Observer {
            RefillNavigator.startLoadFor(this@MenuActivity, TakeOffSource.IN_STORE)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppLayouts.menuActivity)
    }

}
