/*
 * Shows the collect camera screen. It binds a layout to CollectCameraViewModel and the activity's
 * config, and places a compose leave dialog as the activity's content. As ScanCameraHost, it turns
 * camera results, cancel and long-press events into view-model calls, and it routes back presses
 * to the view model with the config's use case. View-model events open, replace or dismiss one
 * Material dialog at a time. Close and finish events reach the activity through
 * CollectCameraHelper once the view exists.
 */
package com.galneto.retail.dravavex.collect.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.barcode3.CameraResult
import app.collect.camera.CollectCameraViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.collect.headerbuttons.CollectHeaderButtonsFragment
import com.galneto.retail.dravavex.scan.barcode.camera.ScanCameraFragment
import app.databinding.DetailBinding3
import app.resources.ActionIcons
import app.resources.ResourceIds2
import app.collect3.ScanMode
import ui.dialog
import ui.setActivityContent

internal class CollectCameraFragment : Fragment(), ScanCameraFragment.ScanCameraHost,
    CollectHeaderButtonsFragment.HeaderButtonListener {

    private lateinit var viewModel: CollectCameraViewModel
    /**
     * Holds at most one open Material dialog: each observer dismisses the previous one before
     * showing another, and onDestroyView closes it so no dialog outlives the view.
     */
    private var alertDialog: AlertDialog? = null

    @Composable
    private fun RefillLeaveDialog() {
        dialog(
            onDismiss = { viewModel.loadingState },
            onConfirm = { viewModel.hideLoading() },
            title = ResourceIds2.resourceId2131887020,
            message = ResourceIds2.resourceId2131887019,
            bodyArgs = emptyList(),
            ok = ResourceIds2.resourceId2131887018,
            negativeButtonText = ResourceIds2.resourceId2131886706,
            icon = ActionIcons.refillLeaveIcon,
            onNegativeClick = { viewModel.hideLoading() },
            onRetry = { viewModel.onFinishClicked() },
            cancellable = false,
            progressIndicator = false,
        )
    }

    private fun observeBackPress() {
        // Tied to the view lifecycle, so the callback is removed with the view; while enabled it
        // consumes every back press instead of letting the activity close.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onUseCase(CollectCameraHelper.getConfig(this@CollectCameraFragment).useCase)
                }
            }
        )
    }

    private fun observeLeaveDialog() {
        // obtainViewModel returns the same instance as viewModel, because ViewModelProvider caches
        // by owner and class.
        CollectCameraHelper.obtainViewModel(this).moveEvent.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
            alertDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131886282)
                .setMessage(ResourceIds2.resourceId2131886281)
                .setNegativeButton(ResourceIds2.resourceId2131886681, null)
                .setPositiveButton(ResourceIds2.resourceId2131886690) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // The negative button only closes the dialog; confirming is what asks the view
                    // model to finish.
                    CollectCameraHelper.obtainViewModel(this).onFinishClicked()
                }
                .show()
        }
    }

    private fun observeDismissDialog() {
        CollectCameraHelper.obtainViewModel(this).errorEvent.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
        }
    }

    private fun observeResultDialog() {
        // Title and message are string resources formatted with their argument lists spread as
        // varargs, so titleArgs of [3] fills one %d placeholder.
        CollectCameraHelper.obtainViewModel(this).countState.observe(viewLifecycleOwner) { dialogModel ->
            alertDialog?.dismiss()
            alertDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(dialogModel.title, *dialogModel.titleArgs.toTypedArray()))
                .setMessage(getString(dialogModel.message, *dialogModel.msgArgs.toTypedArray()))
                .setPositiveButton(ResourceIds2.resourceId2131886734, null)
                .apply {
                    // The icon is set only when layout is non-null.
                    dialogModel.layout?.let { setIcon(it) }
                }
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must be assigned first, because the observers, the back callback and the binding below
        // all read it.
        viewModel = CollectCameraHelper.obtainViewModel(this)

        observeBackPress()
        observeDismissDialog()
        observeResultDialog()
        observeLeaveDialog()

        return DetailBinding3.inflate(inflater, container, false).apply {
            setSecondViewModel(viewModel)
            setFirstViewModel(CollectCameraHelper.getConfig(this@CollectCameraFragment))
            lifecycleOwner = viewLifecycleOwner
        }.root.also {
            // The binding root is still returned to the fragment manager, while the compose dialog
            // is set separately on the activity.
            requireActivity().setActivityContent {
                RefillLeaveDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the close and finish LiveData to the activity only after the view exists, so the
        // activity observes them from this point on.
        CollectCameraHelper.dispatchEvents(this)
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
        // Runs on every view teardown, after the dialog has been closed.
        viewModel.onManualAdd()
    }

    /**
     * These three properties configure the scan camera host: its status text, a single INVENTORY
     * mode button, and a cutout aligned to the top.
     */
    override val statusTextResId: Int?
        get() = ResourceIds2.resourceId2131886656

    override val buttons: Set<ScanMode>
        get() = setOf(ScanMode.INVENTORY)

    override val alignCutoutTop: Boolean
        get() = true

    /**
     * Each host event is observed on the view lifecycle, so it is registered again for every new
     * view: cancel calls onDismissClicked, long press calls onBackClicked, and results go to
     * onScanResult.
     */
    override fun onCancelled(event: LiveData<Unit>) {
        event.observe(viewLifecycleOwner) {
            viewModel.onDismissClicked()
        }
    }

    override fun onLongPressed(event: LiveData<Unit>) {
        event.observe(viewLifecycleOwner) {
            viewModel.onBackClicked()
        }
    }

    override fun observeResults(event: LiveData<CameraResult>) {
        event.observe(viewLifecycleOwner) { result ->
            viewModel.onScanResult(result)
        }
    }

    /**
     * Implemented by the host activity and located through ViewModelLookup; it receives LiveData
     * to observe rather than direct calls.
     */
    internal interface Callbacks {
        fun onFinishAffinityRequested(event: LiveData<Unit>)
        fun onCloseRequested(event: LiveData<Unit>)
    }
}
