/*
 * Hosts the open source licenses screen: after PermissionActivity's own setup, it shows the
 * licenses layout as its content.
 */
package com.galneto.retail.dravavex.settings.licenses

import android.os.Bundle
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne

class OpenSourceLicensesActivity : PermissionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.openSourceLicensesLayout)
    }
}
