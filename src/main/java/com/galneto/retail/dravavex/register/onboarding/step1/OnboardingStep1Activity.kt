/*
 * Opens the first onboarding screen, feeds its view model a flag saying whether the registered
 * store is no longer available, and reacts to the fragment's step-two and error events. The flag
 * arrives either through createMainIntent, which sets it to true on a fresh MainActivity task, or
 * through createIntent, which copies it from an incoming intent. onCreate reads the flag once and
 * passes it on.
 */
package com.galneto.retail.dravavex.register.onboarding.step1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.register.onboarding.step2.OnboardingStep2Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import resources.R

class OnboardingStep1Activity : AppCompatActivity(),
    OnboardingStep1Fragment.Listener {
    companion object {
        private const val EXTRA_REGISTERED_STORE_NO_LONGER_AVAILABLE =
            "EXTRA_REGISTERED_STORE_NO_LONGER_AVAILABLE"

        /**
         * Carries the flag forward from currentIntent; if that intent has no such extra, the new
         * intent gets false.
         */
        fun createIntent(
            context: Context,
            currentIntent: Intent
        ): Intent {
            return Intent(context, OnboardingStep1Activity::class.java).apply {
                putExtra(
                    EXTRA_REGISTERED_STORE_NO_LONGER_AVAILABLE, currentIntent.getBooleanExtra(
                        EXTRA_REGISTERED_STORE_NO_LONGER_AVAILABLE, false
                    )
                )
            }
        }

        fun createMainIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_REGISTERED_STORE_NO_LONGER_AVAILABLE, true)
                // CLEAR_TASK together with NEW_TASK removes every activity of the current task
                // before MainActivity starts, so back cannot return to the old screens.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    private fun notifyStoreNoLongerAvailable() {

        // A missing extra reads as false, so a plain launch reports the store as still available.
        val registeredStoreNoLongerAvailable = intent
            .getBooleanExtra(EXTRA_REGISTERED_STORE_NO_LONGER_AVAILABLE, false)
        OnboardingStep1Helper.getViewModel(this)
            .onRegisteredStoreNoLongerAvailable(registeredStoreNoLongerAvailable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_step_1)
        notifyStoreNoLongerAvailable()
    }

    override fun onStepTwoRequested(event: LiveData<Unit>) {
        // Observed with the activity as owner, so the observer is dropped when the activity is
        // destroyed, and each value it receives starts OnboardingStep2Activity.
        event.observe(this, { navigateToStep2(it) })
    }

    private fun navigateToStep2(event: Unit) {
        startActivity(Intent(this, OnboardingStep2Activity::class.java))
    }

    override fun onErrorRaised(event: LiveData<Unit>) {
        event.observe(this, { handleErrorEvent(it) })
    }

    private fun handleErrorEvent(event: Unit) {
        showErrorDialog()
    }

    private fun showErrorDialog() {
        // The dialog is not cancelable, so only OK closes it, and the null listener leaves OK with
        // just the default dismiss.
        DialogBuilder(this).setCancelable(false)
            .setTitle(R.string.error_loading)
            .setMessage(R.string.message_could_not_load_data_without_network)
            .setPositiveButton(R.string.action_ok, null)
            .show()
    }
}
