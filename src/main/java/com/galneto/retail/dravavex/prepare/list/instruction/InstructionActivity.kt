package com.galneto.retail.dravavex.prepare.list.instruction

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import app.resources.R
import com.galneto.retail.dravavex.prepare.list.instruction.summary.SummaryFragment
import com.galneto.retail.dravavex.prepare.list.scan.ScanActivity

/**
 * The InstructionActivity contains the interactions for showing instructions and the [SummaryFragment] as
 * well as launching [ScanActivity] activities.
 */
class InstructionActivity : AppCompatActivity(),
        SummaryFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a prepare session the layout is never inflated, and finishAffinity
        // closes this activity together with the activities below it in the same task.
        if (PrepareSessionModule.hasInstance()) {
            setContentView(R.layout.activity_instruction)
        } else {
            // Instruction requires a prepare session.
            finishAffinity()
        }
    }

    /*
     * --------------------------------------------------
     * Interactions between different fragments and this actvity.
     * --------------------------------------------------
     */

    override fun connectStartTappedEvent(event: LiveData<Unit>) = event.observe(this) { startScan() }

    /*
     * --------------------------------------------------
     * Private helper functions for different interactions.
     * --------------------------------------------------
     */

    private fun InstructionActivity.startScan() {
        // A new ScanActivity is started for every emission of the scan event.
        val scanActivityIntent = Intent(this, ScanActivity::class.java)
        startActivity(scanActivityIntent)
    }
}
