/*
 * Shows the settings list screen by setting a layout as its content; the activity holds no state
 * or logic of its own.
 */
package com.galneto.retail.dravavex.status.debug.settings.list

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.resources.ResourceIdsBlockOne

class SettingsListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.settingsListLayout)
    }
}
