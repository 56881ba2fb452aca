/*
 * Closes at once when no collect session exists; otherwise it sets the scan layout and adds the
 * ScanFragment over the content view.
 */
package com.galneto.retail.dravavex.changestatus.scan

import android.os.Bundle
import common.R
import app.permission.PermissionActivity
import collect.di.CollectSessionModule

class ScanActivity : PermissionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!CollectSessionModule.hasInstance()) {
            finish()
            return
        }
        setContentView(R.layout.activity_scan)
        // Skipped on recreation because the fragment manager restores the existing fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ScanFragment()).commit()
        }
    }

}
