/*
 * Runs the last step of a refill: a screen with a helper widget container and a submit button,
 * plus four dialogs for submission progress, success, failure and retry-later. Every callback gets
 * its view model through createViewModel, which is built from the sub-locations stored in the
 * launching intent, so the activity must be started with an intent from createIntent. The button
 * resets the view model and then calls submitShipments, and the dialog callbacks cancel the
 * submission, reset the view model or close the task. observeActions posts REFILL_TO_SALES_FLOOR
 * to the live data it receives.
 */
package com.galneto.retail.dravavex.refill.shipments.finish

import actions.WorkflowAction
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.WidgetHelperFragmentContainerBinding
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import app.permission.PermissionActivity
import refill3.RefillSubLocations
import app.resources.ActionIcons
import resources.ResourceIds
import ui.bottomButton
import ui.dialog
import ui.setActivityContent
import app.refill7.RefillShipmentViewModel
import viewmodel.RefillShipmentViewModelAccess

class FinishActivity : PermissionActivity(), HelperWidgetFragment.Callbacks {

    @Composable
    private fun RefillSuccessDialog() {
        // On retry the view model is reset before finishAffinity, which finishes this activity and
        // the activities below it in the task that share its affinity.
        dialog(
            onDismiss = {
                createViewModel().cancelSubmitting()
                createViewModel().Completed
            },
            onConfirm = {
                createViewModel().reset()
            },
            title = ResourceIds.refill_success_title,
            message = ResourceIds.refill_success_message,
            icon = ActionIcons.PAGE_CHARTS_BOXES,
            ok = ResourceIds.action_ok,
            onRetry = {
                createViewModel().reset()
                finishAffinity()
            }
        )
    }

    @Composable
    private fun RefillFailedDialog() {
        dialog(
            onDismiss = {
                createViewModel().cancelSubmitting()
                createViewModel().Error
            },
            onConfirm = {
                createViewModel().reset()
            },
            title = ResourceIds.refill_failed_title,
            message = ResourceIds.refill_failed_message,
            icon = ActionIcons.PAGE_CHARTS_BOXES,
            ok = ResourceIds.action_ok,
            onRetry = {
                createViewModel().reset()
                finishAffinity()
            }
        )
    }

    @Composable
    private fun RefillWillTryLaterDialog() {
        dialog(
            onDismiss = {
                createViewModel().cancelSubmitting()
                createViewModel().RetryLater
            },
            onConfirm = {
                createViewModel().reset()
            },
            title = ResourceIds.refill_try_later_title,
            message = ResourceIds.refill_try_later_message,
            icon = ActionIcons.PAGE_CHARTS_BOXES,
            ok = ResourceIds.action_ok,
            onRetry = {
                createViewModel().reset()
                finishAffinity()
            }
        )
    }

    @Composable
    private fun RefillProgressDialog() {
        // Unlike the other three dialogs, this one passes no ok label or retry action, and
        // confirming it cancels the submission in progress.
        dialog(
            onDismiss = { createViewModel().Submitting },
            onConfirm = { createViewModel().cancelSubmitting() },
            title = ResourceIds.refill_dialog_progress_title,
            message = ResourceIds.refill_dialog_progress_message,
            progressIndicator = true
        )
    }

    @Composable
    private fun Screen(
        hideContainer: Boolean = false,
        onFinish: () -> Unit,
    ) {
        Surface {
            Scaffold(
                topBar = { FinishTopBar() }
            ) { padding: PaddingValues ->
                Column(
                    modifier = Modifier.padding(padding)
                ) {
                    // onCreate never passes hideContainer, so it keeps its default of false and
                    // the helper container is always inflated there.
                    if (!hideContainer) {
                        // weight(1f) makes the container fill the height the column has left,
                        // which keeps the submit button at the bottom.
                        AndroidViewBinding(
                            factory = WidgetHelperFragmentContainerBinding::inflate,
                            modifier = Modifier.weight(1f)
                        )
                    }

                    bottomButton(
                        textRes = ResourceIds.refill_finish_submit_button_label,
                        onClick = {
                            createViewModel().reset()
                            onFinish()
                        },
                        enabled = true
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four dialogs and the screen are composed together, and whether each one is visible
        // is left to dialog.
        setActivityContent {
            RefillSuccessDialog()
            RefillFailedDialog()
            RefillWillTryLaterDialog()
            RefillProgressDialog()
            Screen(onFinish = { createViewModel().submitShipments() })
        }
    }

    override fun observeActions(input: MediatorLiveData<WorkflowAction>) {
        // postValue delivers the action on the main thread later, so observers do not receive it
        // during this call.
        input.postValue(WorkflowAction.REFILL_TO_SALES_FLOOR)
    }

    /**
     * Each call asks RefillShipmentViewModelAccess for a view model with the same sub-locations,
     * so every callback passes identical inputs.
     */
    private fun createViewModel() : RefillShipmentViewModel =
        RefillShipmentViewModelAccess.create(this, getSubLocations())

    /**
     * The !! throws NullPointerException if the extra is missing, so this activity cannot run
     * without it.
     */
    private fun getSubLocations(): RefillSubLocations {
        // The typed getter is only available from API 33 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(
                EXTRA_SUB_LOCATIONS,
                RefillSubLocations::class.java
            )!!
        } else {
            @Suppress("DEPRECATION")
            return (intent.getParcelableExtra<Parcelable>(EXTRA_SUB_LOCATIONS) as? RefillSubLocations)!!
        }
    }

    companion object {

        /**
         * The same key is used to write the extra in createIntent and to read it in
         * getSubLocations, so both must stay in step.
         */
        const val EXTRA_SUB_LOCATIONS = "extra_sub_locations"

        /**
         * RefillSubLocations is stored as a Parcelable extra, which is what both branches of
         * getSubLocations expect to read back.
         */
        fun createIntent(subLocations: RefillSubLocations, context: Context): Intent {
            val intent = Intent(context, FinishActivity::class.java)
            intent.putExtra(EXTRA_SUB_LOCATIONS, subLocations)
            return intent
        }
    }
}
