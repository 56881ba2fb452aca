/*
 * Hosts the load step of a move and hands off to the scan screen when loading produces a scan
 * input. LoadModule asks this activity, as LoadFragment's LoadHost, for the MoveInput carried in
 * the launch intent, and passes it the view model's scan input event. Each emitted input starts
 * ScanActivity with a fade and finishes this activity. The activity must be started through
 * createIntent, or getMoveInput throws.
 */
package com.galneto.retail.dravavex.move.load

import app.access.MoveInput
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.move.scan.ScanActivity
import app.permission.PermissionActivity
import resources.R
import app.move.ScanInput
import app.bindings.list.overrideTransition

class LoadActivity : PermissionActivity(), LoadFragment.LoadHost {

    companion object {
        fun createIntent(input: MoveInput, context: Context) = Intent(context, LoadActivity::class.java).apply {
            // The key must match the one getMoveInput reads, or the input is lost.
            putExtra("extra_move_input", input)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_load_screen)
    }

    override fun observeEvents(event: LiveData<ScanInput>) {
        event.observe(this) { input ->
            startActivity(ScanActivity.createIntent(input, this))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            // Finishing removes the load screen from the back stack, so back from the scan screen
            // skips it.
            finish()
        }
    }

    /**
     * Both branches give null when the extra is missing or is not a MoveInput, and error then
     * throws IllegalStateException.
     */
    override fun getMoveInput(): MoveInput {
        // The typed getter only exists from API 33 on
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_move_input", MoveInput::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("extra_move_input") as? MoveInput
        }) ?: error("input must not be null")
    }
}
