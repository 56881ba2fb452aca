/*
 * Shows the diagnostics screen by setting app_diagnostics_activity as its content view, with no
 * state or logic of its own.
 */
package com.galneto.retail.dravavex.status.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.R

class AppDiagnosticsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_diagnostics_activity)
    }
}
