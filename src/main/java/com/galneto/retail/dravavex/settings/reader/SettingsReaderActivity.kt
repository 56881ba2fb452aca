/*
 * Hosts the reader settings screen: after PermissionActivity's own setup, it shows the reader
 * settings layout as its content.
 */
package com.galneto.retail.dravavex.settings.reader

import android.os.Bundle
import app.permission.PermissionActivity
import app.resources.ResourceIdsBlockOne

class SettingsReaderActivity : PermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.settingsReaderLayout)
    }
}
