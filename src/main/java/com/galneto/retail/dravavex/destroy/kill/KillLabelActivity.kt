/*
 * Hosts the kill screen, which is started with a BrataLinModel extra and hands that model to the
 * kill view model from KillViewModels on creation. The screen returns to the target screen either
 * on back press or when the fragment's navigate event fires. Returning starts a fresh target
 * activity and finishes this task's stack.
 */
package com.galneto.retail.dravavex.destroy.kill

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.destroy.target.TargetLabelActivity
import com.galneto.retail.dravavex.destroy.kill.model.BrataLinModel
import app.rfid.connection.ReaderObserverFactory
import app.bindings.list.overrideTransition

class KillLabelActivity : AppCompatActivity(), KillLabelFragment.KillLabelListener {

    companion object {
        /**
         * The extra key must match the one readInput reads, and the model travels as a Parcelable.
         */
        fun createIntent(input: BrataLinModel, context: Context): Intent {
            return Intent(context, KillLabelActivity::class.java).apply {
                putExtra("extra_kill_input", input)
            }
        }
    }

    private fun readInput() {
        val input: BrataLinModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_kill_input", BrataLinModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("extra_kill_input") as? BrataLinModel
        }

        // A missing or wrong-typed extra makes this throw, so the activity only works when it is
        // started through createIntent.
        val expected = input!!
        KillViewModels.instance.obtainKillViewModel(this).onLabelTargeted(expected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kill_label)
        lifecycle.addObserver(ReaderObserverFactory.create(this))
        readInput()

        onBackPressedDispatcher.addCallback(this) { navigateToTarget() }
    }

    override fun onNavigate(event: LiveData<Unit>) {
        event.observe(this) { navigateToTarget() }
    }

    private fun navigateToTarget() {
        this.startActivity(Intent(this, TargetLabelActivity::class.java))
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back from the new target screen does not land on the kill screen again.
        this.finishAffinity()
        this.overrideTransition(enterAnim = R.anim.transition_enter, exitAnim = R.anim.transition_exit)
    }
}
