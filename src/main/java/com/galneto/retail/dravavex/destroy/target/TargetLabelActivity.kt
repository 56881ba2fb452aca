/*
 * Hosts the target screen, whose fragment connects view-model events to it. Back presses go to the
 * current target view model, a finish event closes the activity, and each selected tag opens the
 * kill screen.
 */
package com.galneto.retail.dravavex.destroy.target

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.destroy.kill.KillLabelActivity
import identify.IdentifyInput
import com.galneto.retail.dravavex.destroy.kill.model.BrataLinModel

class TargetLabelActivity : AppCompatActivity(), TargetLabelFragment.Contract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_target_label)

        this.onBackPressedDispatcher.addCallback(this) {
            // Back is handled by the view model, which decides when to raise the finish event.
            TargetLabelModule.currentViewModel(this@TargetLabelActivity).onBackPressed()
        }
    }

    override fun onFinish(event: LiveData<Unit>) {
        event.observe(this) { this.finish() }
    }

    override fun onOpenKill(event: LiveData<IdentifyInput>) {
        event.observe(this) { input ->
            val model = BrataLinModel(
                gtin = input.gtin, epcUri = input.epcUri!!
            )

            this.startActivity(KillLabelActivity.createIntent(model, this))
        }
    }
}
