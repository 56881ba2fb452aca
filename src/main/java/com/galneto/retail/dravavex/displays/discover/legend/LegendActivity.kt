/*
 * Shows the activity_legend layout and adds nothing beyond what PermissionActivity provides.
 */
package com.galneto.retail.dravavex.displays.discover.legend

import android.os.Bundle
import app.permission.PermissionActivity
import resources.R

internal class LegendActivity : PermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legend)
    }

}
