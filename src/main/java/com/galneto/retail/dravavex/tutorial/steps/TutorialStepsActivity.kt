/*
 * Hosts the tutorial steps screen and acts as TutorialStepsFragment's contract. The companion
 * builds the launching intent with the Tutorial as an extra, and the tutorialModel getter reads it
 * back from the intent on every access. The finish event closes this activity together with the
 * activities below it in the task that share its affinity.
 */
package com.galneto.retail.dravavex.tutorial.steps

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import app.resources.R
import app.tutorial.Tutorial

class TutorialStepsActivity : PermissionActivity(), TutorialStepsFragment.Contract {

    companion object IntentFactory {

        /**
         * createIntent and the tutorialModel getter both use this key, so the two must match.
         */
        private const val EXTRA_TUTORIAL_MODEL = "extra_tutorial_model"

        fun createIntent(input: Tutorial, context: Context): Intent {
            return Intent(context, TutorialStepsActivity::class.java).apply {
                putExtra(EXTRA_TUTORIAL_MODEL, input)
            }
        }
    }

    override val tutorialModel: Tutorial
        get() {
            // The typed getParcelableExtra overload exists from API 33 on. Older versions use the
            // untyped call with a safe cast, so a value of another type reads as null and leads to
            // the exception.
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_TUTORIAL_MODEL, Tutorial::class.java)
            } else {
                (intent.getParcelableExtra(EXTRA_TUTORIAL_MODEL) as? Tutorial)
            }) ?: throw IllegalStateException("Tutorial model must not be null")
        }

    override fun connectToTutorialFinishTappedEvent(event: LiveData<Unit>) {
        event.observe(this) { finishAffinity() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial_steps)
    }

}
