/*
 * Shows a summary screen for a Tutorial passed in the launching intent, and opens the steps screen
 * when a start tap is reported. createIntent stores the Tutorial under a private extra key, and
 * getTutorialModel reads it back. From Android 13 (TIRAMISU) it uses the typed lookup, and on
 * older versions a cast, failing if the model is absent. The summary fragment reaches both
 * callbacks through its Contract, which this activity implements.
 */
package com.galneto.retail.dravavex.tutorial.summary

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import app.resources.AppIds
import app.tutorial.Tutorial
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsActivity

class TutorialSummaryActivity
    : PermissionActivity(),
    TutorialSummaryFragment.Contract {

    override fun connectStartTutorialTappedEvent(event: LiveData<Tutorial>) {
        // Observation is tied to the activity lifecycle, and each emitted Tutorial starts one new
        // TutorialStepsActivity.
        event.observe(this) {
            startActivity(TutorialStepsActivity.createIntent(it, this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppIds.tutorialSummary)
    }

    override fun getTutorialModel(): Tutorial {
        val intentExtras = intent
        val tutorial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intentExtras.getParcelableExtra(EXTRA_TUTORIAL_MODEL, Tutorial::class.java)
        } else {
            intentExtras.getParcelableExtra<Parcelable>(EXTRA_TUTORIAL_MODEL) as? Tutorial
        }
        // A missing extra, or one that is not a Tutorial (the cast yields null), throws
        // IllegalStateException with this message.
        return checkNotNull(tutorial) { "Tutorial model must not be null" }
    }

    companion object {
        /**
         * This key must match in createIntent and getTutorialModel.
         */
        private const val EXTRA_TUTORIAL_MODEL = "extra_tutorial_model"

        fun createIntent(input: Tutorial, context: Context): Intent {
            val intent = Intent(context, TutorialSummaryActivity::class.java)
            intent.putExtra(EXTRA_TUTORIAL_MODEL, input)

            return intent
        }
    }
}
