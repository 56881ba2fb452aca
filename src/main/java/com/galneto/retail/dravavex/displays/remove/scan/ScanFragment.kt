/*
 * Runs the scan screen for removing displays by wiring several widget contracts to ScanViewModel
 * and turning view-model events into dialogs. Each widget callback either posts a fixed value
 * (animation, helper text, message classes, location) or forwards view-model LiveData observed on
 * the view lifecycle. All five dialog observers share currentDialog: each dismisses the previous
 * dialog before showing its own, and the last one is dismissed when the view is destroyed. Back
 * presses and the pause/resume lifecycle are forwarded to the view model, which decides when the
 * task is closed.
 */
package com.galneto.retail.dravavex.displays.remove.scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.lifecycle.MediatorSources
import app.overview.models.ScannedItem
import app.resources.ColorIds

import com.galneto.retail.domain.displays.remove.RemoveDisplaySessionModule
import com.galneto.retail.domain.messagebar.NoReaderConnectedMessage
import com.galneto.retail.domain.messagebar.ReaderConnectedMessage
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.DisplaysRemoveScanFragmentBinding
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviourModule
import com.galneto.retail.dravavex.widget.helper.Animation
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetFragment
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetInputModel
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.scanlist.ScanListFragment

class ScanFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions,
    LocationBarWidgetFragment.Contract, ScanListFragment.ScanListActions, ItemCountWidgetFragment.ItemCountActions,
    HelperWidgetFragment.Contract {

    /**
     * The host supplies this; observeDeleteMode reaches it through ScanModule.getContract and
     * calls startIdentify.
     */
    interface Contract {
        fun startIdentify(gtin: String)
        val subLocationId: String
    }

    /**
     * Because this is a getter, every access calls ScanModule.currentViewModel(this) again instead
     * of holding a reference.
     */
    private val viewModel: ScanViewModel get() = ScanModule.currentViewModel(this)

    /**
     * Holds the dialog most recently shown by the event observers, so that it can be dismissed
     * before the next one appears or when the view goes away.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Each itemCount emission becomes a model with the default quantity colour. For example, count
     * 3 with expected 5 posts ItemCountModel(3, 5, defaultQuantityColor). Observing on
     * viewLifecycleOwner stops the updates when the view is destroyed.
     */
    override fun onCountUpdated(count: MutableLiveData<ItemCountModel>) {
        viewModel.itemCount.observe(viewLifecycleOwner) {
            count.value = ItemCountModel(it.count, it.expected, ColorIds.defaultQuantityColor)
        }
    }

    override fun getCountModel() = ItemCountConfig(R.plurals.count_general_items_counted_subscript)

    /**
     * Posts one value built from locationId as read at call time, so later changes are not pushed
     * to the location bar.
     */
    override fun connectLocationBarInput(input: MediatorLiveData<LocationBarWidgetInputModel>) {
        input.postValue(LocationBarWidgetInputModel.Single(viewModel.locationId))
    }

    /**
     * Every gtin emitted on the delete-mode stream starts the identify screen for that gtin
     * through the host contract.
     */
    override fun observeDeleteMode(mode: LiveData<String>) {
        mode.observe(viewLifecycleOwner) { gtin ->
            ScanModule.getContract(this).startIdentify(gtin)
        }
    }

    /**
     * Adds scannedItems as a source and republishes each list. Every item is copied with its last
     * constructor argument forced to false, whatever the source item held.
     */
    override fun onItemDeselected(item: MediatorLiveData<List<ScannedItem>>) {
        MediatorSources.observeSourceOnMain(item, viewModel.scannedItems) { items ->
            item.value = items.map { ScannedItem(it.gtin, it.articleName, it.articleDetails, it.styleCode, it.imageUrl, it.scannedQuantity, false) }
        }
    }

    // This screen has no remove mode: rows are never selected or cleared one by one.
    override fun onItemSelected(item: MediatorLiveData<Boolean>) = item.postValue(false)

    /**
     * The incoming item stream is deliberately ignored.
     */
    override fun observeItems(items: LiveData<ScannedItem>) = Unit

    override fun connectSetAnimation(input: MediatorLiveData<Animation>) {
        input.postValue(Animation.REMOVE_DISPLAY)
    }

    override fun connectSetInstructionText(input: MediatorLiveData<Int>) {
        input.postValue(R.string.display_remove_display_helper_text)
    }

    /**
     * Gives the message bar exactly two message classes: reader connected and no reader connected.
     */
    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.postValue(listOf(ReaderConnectedMessage::class.java, NoReaderConnectedMessage::class.java))
    }

    /**
     * The callback is created enabled, so it intercepts every back press on the activity's
     * dispatcher. The view model receives a lambda that finishes the whole task affinity and
     * decides whether to run it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.onBackPressed {
                            requireActivity().finishAffinity()
                        }
                    }
                })
    }

    /**
     * If no RemoveDisplaySessionModule instance exists, an empty plain View is returned and data
     * binding is skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!RemoveDisplaySessionModule.hasInstance()) {
            return View(requireContext())
        }
        // Setting lifecycleOwner lets data-bound LiveData expressions update the layout while the
        // view is alive.
        val binding = DisplaysRemoveScanFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@ScanFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * The view model is told before super.onPause; onResume informs it only after super.onResume.
     */
    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Dismissing here ensures no dialog outlives the view whose context built it.
     */
    override fun onDestroyView() {
        currentDialog?.dismiss()
        currentDialog = null
        super.onDestroyView()
    }

    /**
     * The observers are registered here because they depend on viewLifecycleOwner, which exists
     * only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addReaderConnectionObserver()
        observeDialogs()
    }

    private fun observeDialogs() {
        observeLeaveDialog()
        observeClearCountDialog()
        observeSendingDialog()
        observeSuccessDialog()
        observeFailedDialog()
    }

    private fun addReaderConnectionObserver() {
        // Observes the view lifecycle, so a recreated view does not add a second behaviour.
        viewLifecycleOwner.lifecycle.addObserver(NavigateToConnectReaderBehaviourModule.provideBehaviour(requireActivity()))
    }


    /**
     * The OK button has no listener, so it just closes the dialog without notifying the view
     * model.
     */
    private fun observeFailedDialog() {
        viewModel.showFailedDialogEvent.observe(viewLifecycleOwner) {
            currentDialog?.dismiss()
            currentDialog = AlertDialog
                    .Builder(requireContext())
                    .setTitle(R.string.general_error)
                    .setMessage(R.string.display_remove_display_scan_alert_failed_text)
                    .setView(R.layout.dialog_thumbs_down)
                    .setPositiveButton(R.string.general_ok, null)
                    .show()
        }
    }


    /**
     * This dialog has no buttons and cannot be cancelled, so it stays until another dialog event
     * dismisses it or the view is destroyed.
     */
    private fun observeSendingDialog() {
        viewModel.showSendStatusProgressDialogEvent.observe(viewLifecycleOwner) {
            currentDialog?.dismiss()
            currentDialog = AlertDialog
                    .Builder(requireContext())
                    .setTitle(R.string.general_please_wait)
                    .setMessage(R.string.general_sending_dravavex)
                    .setView(R.layout.dialog_processing)
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * It cannot be cancelled, so OK is the only exit, and OK finishes the whole task affinity.
     */
    private fun observeSuccessDialog() {
        viewModel.showSuccessDialogEvent.observe(viewLifecycleOwner) {
            currentDialog?.dismiss()
            currentDialog = AlertDialog
                    .Builder(requireContext())
                    .setTitle(R.string.general_done)
                    .setMessage(R.string.display_remove_display_scan_alert_success_text)
                    .setView(R.layout.dialog_thumbs_up)
                    .setPositiveButton(R.string.general_ok) { _, _ ->
                        requireActivity().finishAffinity()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Leave finishes the task affinity, while Cancel reports back through onDialogCanceled; with
     * cancelling disabled, one of the two must be pressed.
     */
    private fun observeLeaveDialog() {
        viewModel.showWarnLostProgressDialogEvent.observe(viewLifecycleOwner) {
            currentDialog?.dismiss()
            currentDialog = AlertDialog
                    .Builder(requireContext())
                    .setTitle(R.string.display_remove_display_scan_alert_leave_screen_title)
                    .setMessage(R.string.display_remove_display_scan_alert_leave_screen_text)
                    .setPositiveButton(R.string.general_leave) { _, _ ->
                        requireActivity().finishAffinity()
                    }
                    .setNegativeButton(R.string.general_cancel) { _, _ ->
                        viewModel.onDialogCanceled()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Clear sends onClearApproved, and Cancel sends the same onDialogCanceled as the leave dialog.
     */
    private fun observeClearCountDialog() {
        viewModel.showClearCountConfirmationDialogEvent.observe(viewLifecycleOwner) {
            currentDialog?.dismiss()
            currentDialog = AlertDialog
                    .Builder(requireContext())
                    .setTitle(R.string.display_remove_display_scan_alert_reset_title)
                    .setMessage(R.string.display_remove_display_scan_alert_reset_text)
                    .setPositiveButton(R.string.general_clear) { _, _ ->
                        viewModel.onClearApproved()
                    }
                    .setNegativeButton(R.string.general_cancel) { _, _ ->
                        viewModel.onDialogCanceled()
                    }
                    .setCancelable(false)
                    .show()
        }
    }
}
