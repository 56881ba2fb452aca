/*
 * Hosts the functionality settings screen: after PermissionActivity's own setup, it shows the
 * functionality settings layout as its content.
 */
package com.galneto.retail.dravavex.settings.functionality

import android.os.Bundle
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne

class SettingsFunctionalityActivity : PermissionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.settingsFunctionalityLayout)
    }
}
