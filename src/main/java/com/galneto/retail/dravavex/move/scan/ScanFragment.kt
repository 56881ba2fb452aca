/*
 * Runs the scan step of a move: it feeds the surrounding widget fragments the LiveData they
 * request by forwarding view model streams, and passes their events back to the view model or to
 * the host. The view model and host both come from ScanBinder. onCreateView wires the dialog
 * observers, back handling and the composable dialog, then inflates the binding, and onViewCreated
 * binds. A single alertDialog field holds the visible dialog, and every event that shows a new one
 * first dismisses the old one. Scanning runs only between onResume and onPause.
 */
package com.galneto.retail.dravavex.move.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.collect3.ScanMode
import actions.WorkflowAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.collect.headerbuttons.CollectHeaderButtonsFragment
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.scanlist.ScanListFragment
import app.databinding.FragmentHostBinding2
import app.move2.TransferLauncher
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import app.move.ScanInput
import app.overview.models.ScanMethod
import app.overview.models.ScannedItem
import ui.dialog
import ui.setActivityContent

class ScanFragment :
  Fragment(),
  LocationBarViewModels.StateReceiver,
  ItemCountWidgetFragment.ItemCountActions,
  ScanListFragment.ScanListActions,
  MessageBarWidgetFragment.MessageBarActions,
  HelperWidgetFragment.Callbacks,
  CollectHeaderButtonsFragment.HeaderButtonListener {

  /**
   * The one dialog this fragment currently tracks, replaced by each dialog observer and dismissed
   * in onDestroyView so it does not outlive the view.
   */
  private var alertDialog: AlertDialog? = null

  /**
   * Host callbacks: scanned GTINs go up to the host, the move input comes down, and the host
   * observes the finish, camera-open and camera-permission events.
   */
  interface ScanActions {
    fun onGtinScanned(gtin: String)
    fun getInput(): ScanInput
    fun observeFinish(event: LiveData<Unit>)
    fun observeOpenCamera(event: LiveData<Unit>)
    fun observeCameraPermission(event: LiveData<Boolean>)
  }

  override val isAutoScrollEnabled: Boolean
    get() = true

  /**
   * A getter rather than a stored field, so every use asks ScanBinder again.
   */
  private val viewModel get() = ScanBinder.INSTANCE.obtainViewModel(this)

  override fun getCountModel(): ItemCountConfig = ItemCountConfig(R.plurals.scanned_items_count)

  /**
   * Sets the value synchronously to a from/to pair built from the host input's two location ids.
   */
  override fun deliverState(result: MutableLiveData<LocationSelection>) {
    val scanInput = ScanBinder.INSTANCE.getHost(this).getInput()
    result.value = LocationSelection.FromTo(scanInput.fromLocationId, scanInput.toLocationId)
  }

  /**
   * Forwards canMoveLiveData into the widget's mediator, copying each emitted value unchanged.
   */
  override fun onItemSelected(result: MediatorLiveData<Boolean>) {
    result.observeSourceOnMain(viewModel.canMoveLiveData) { result.value = it }
  }

  /**
   * Forwards scanMethodLiveData into the mediator in the same way.
   */
  override fun onItemDeleted(result: MediatorLiveData<ScanMethod>) {
    result.observeSourceOnMain(viewModel.scanMethodLiveData) { result.value = it }
  }

  /**
   * Forwards the scanned item list into the mediator.
   */
  override fun onItemDeselected(result: MediatorLiveData<List<ScannedItem>>) {
    result.observeSourceOnMain(viewModel.scannedItemsLiveData) { result.value = it }
  }

  /**
   * Uses viewLifecycleOwner, so it must be called once the view exists, and forwarding stops when
   * the view is destroyed.
   */
  override fun onCountUpdated(result: MutableLiveData<ItemCountModel>) {
    viewModel.countLiveData.observe(viewLifecycleOwner) { result.value = it }
  }

  override val isSelectionEnabled: Boolean
    get() = true

  /**
   * enabledModes is cast without checking its elements, so a set of another element type fails
   * only when an element is read as ScanMode.
   */
  @Suppress("UNCHECKED_CAST")
  override val buttons: Set<ScanMode>
    get() = ScanBinder.INSTANCE.getHost(this).getInput().enabledModes as Set<ScanMode>

  override fun observeDeleteMode(deleteMode: LiveData<String>) {
    deleteMode.observe(viewLifecycleOwner) {
      // Each delete-mode string goes to the host as if it were a scanned GTIN. The !! throws if a
      // null is emitted.
      ScanBinder.INSTANCE.getHost(this@ScanFragment).onGtinScanned(it!!)
    }
  }

  override fun observeItems(cleared: LiveData<ScannedItem>) {
    cleared.observe(viewLifecycleOwner) {
      // Cleared items go to the view model. A null emission throws at the !!.
      viewModel.onItemToClear(it!!)
    }
  }

  override fun observeActions(input: MediatorLiveData<WorkflowAction>) {
    // Each scanned-count value is pushed into the header buttons' action input.
    viewModel.scannedCountLiveData.observe(viewLifecycleOwner) { input.value = it }
  }

  override fun onMessageReceived(box: MediatorLiveData<List<Class<*>>>) {
    // Limits the message bar to two notice types.
    box.value = listOf(CriticalNotice::class.java, ReaderNameNotice::class.java)
  }

  /**
   * Every reset emission counts as a confirm click.
   */
  override fun onReleased(reset: LiveData<Unit>) {
    reset.observe(viewLifecycleOwner) {
      viewModel.onConfirmClicked()
    }
  }

  private fun observeBackPress() {
    // The callback is enabled from the start and tied to the view lifecycle, so while the view
    // exists, back presses call onScanClicked instead of doing the default back navigation.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        viewModel.onScanClicked()
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Without an instance there is nothing to bind, so an empty view is shown.
    if (!TransferLauncher.hasInstance()) {
      return View(requireContext())
    }
    // Runs only when an instance exists, so the empty-view path registers no observers and no back
    // callback.
    observeViewModel()
    observeBackPress()
    // Puts the composable leave dialog into the activity's content.
    requireActivity().setActivityContent {
      RefillLeaveDialog()
    }
    val binding = FragmentHostBinding2.inflate(inflater, container, false).apply {
      setViewModel(this@ScanFragment.viewModel)
      // Lets data binding observe the layout's LiveData while this fragment is active.
      lifecycleOwner = this@ScanFragment
    }
    return binding.root
  }

  override fun onPause() {
    // Scanning stops before the fragment leaves the resumed state.
    viewModel.onStopScanning()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Scanning restarts only after the fragment has resumed.
    viewModel.onStartScanning()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binding happens after the view exists.
    ScanBinder.INSTANCE.bind(this)
  }

  override fun onDestroyView() {
    // Closes whichever dialog is open so it is not left attached after the view is gone.
    alertDialog?.dismiss()
    super.onDestroyView()
  }

  /**
   * Confirm calls onCanMoveDismissed, retry restarts, and the negative button closes. The dismiss
   * lambda only reads isCanMove.
   */
  @Composable
  private fun RefillLeaveDialog() {
    dialog(onDismiss = { viewModel.isCanMove },
      onConfirm = { viewModel.onCanMoveDismissed() },
      title = R.string.workflow_refill_clear_items_title, message = R.string.workflow_refill_clear_items_message,
      ok = R.string.app_global_items_clear,
      negativeButtonText = R.string.workflow_refill_clear_items_dismiss,
      icon = R.drawable.refill_clear_items_icon,
      onRetry = { viewModel.onRestart() },
      onNegativeClick = { viewModel.onCloseClicked() })
  }

  /**
   * Every observer except observeDismiss replaces alertDialog. observeDismiss only closes it.
   */
  private fun observeViewModel() {
    observeDismiss()
    observeItemDialog()
    observeFinishDialog()
    observeExitDialog()
    observeNoticeDialog()
    observeHintDialog()
    observeErrorDialog()
    observeConfirmDialog()
  }

  /**
   * Formats title and message with the model's argument lists. The OK button only closes the
   * dialog.
   */
  private fun observeErrorDialog() {
    viewModel.closeLiveEvent.observe(viewLifecycleOwner) { model ->
      alertDialog?.dismiss()
      val builder = MaterialAlertDialogBuilder(requireContext())
        .setTitle(getString(model.title, *model.titleArgs.toTypedArray()))
        .setMessage(getString(model.message, *model.msgArgs.toTypedArray()))
        .setPositiveButton(R.string.dialog_ok, null)
      // An icon is set only when the model gives one. A null layout leaves the dialog without
      // an icon.
      model.layout?.let { builder.setIcon(it) }
      alertDialog = builder.show()
    }

  }

  /**
   * The hint dialog has no buttons and cannot be cancelled, so only a later dialog event,
   * closeEvent or onDestroyView removes it.
   */
  private fun observeHintDialog() {
    viewModel.errorLiveData.observe(viewLifecycleOwner) {
      alertDialog?.dismiss()
      alertDialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.hint_dialog_title)
        .setMessage(R.string.hint_dialog_message)
        .setView(LayoutInflater.from(
          activity)
          .inflate(R.layout.dialog_hint, requireActivity().findViewById(R.id.dialog_root)))
        .setCancelable(false)
        .show()
    }
  }

  private fun observeExitDialog() {
    // An OK press calls finishAffinity, which finishes this activity and the ones below it in the
    // task that share its affinity.
    viewModel.loadingLiveData.observe(viewLifecycleOwner) {
      alertDialog?.dismiss()
      alertDialog = MaterialAlertDialogBuilder(requireContext())
        .setView(LayoutInflater.from(
          context)
          .inflate(R.layout.dialog_exit, requireActivity().findViewById(R.id.dialog_root), false))
        .setTitle(resources.getString(R.string.exit_dialog_title))
        .setMessage(resources.getString(R.string.exit_dialog_message))
        .setPositiveButton(R.string.dialog_ok) { _, _ ->
          requireActivity().finishAffinity()
        }
        .show()
    }
  }

  private fun observeNoticeDialog() {
    // An OK press closes the notice and then lets the view model resume.
    viewModel.barcodeLiveData.observe(viewLifecycleOwner) {
      alertDialog?.dismiss()
      alertDialog = MaterialAlertDialogBuilder(requireContext())
        .setView(LayoutInflater.from(
          context)
          .inflate(R.layout.dialog_notice, requireActivity().findViewById(R.id.dialog_root), false))
        .setTitle(resources.getString(R.string.notice_dialog_title))
        .setMessage(resources.getString(R.string.notice_dialog_message))
        .setPositiveButton(R.string.dialog_ok) { dialogInterface, _ ->
          dialogInterface.dismiss()
          viewModel.onResume()
        }
        .show()
    }
  }

  private fun observeDismiss() {
    // Closes the current dialog without showing another.
    viewModel.closeEvent.observe(viewLifecycleOwner) {
      alertDialog?.dismiss()
    }
  }

  private fun observeFinishDialog() {
    // The dialog cannot be cancelled, so apart from another event the only way out is OK, which
    // finishes the activity affinity.
    viewModel.confirmLiveEvent.observe(viewLifecycleOwner) {
      alertDialog?.dismiss()
      alertDialog = MaterialAlertDialogBuilder(requireContext())
        .setView(LayoutInflater.from(
          activity)
          .inflate(R.layout.dialog_finish, requireActivity().findViewById(R.id.dialog_root)))
        .setTitle(resources.getString(R.string.finish_dialog_title))
        .setMessage(resources.getString(R.string.finish_dialog_message))
        .setPositiveButton(R.string.dialog_ok) { _, _ ->
          requireActivity().finishAffinity()
        }
        .setCancelable(false)
        .show()
    }
  }

  private fun observeItemDialog() {
    // The message picks its plural form by amount. For example, amount 3 selects the plural form
    // for 3 and inserts 3. Confirm sends the item's GTIN to the view model, not to the host, and
    // cancel only closes the dialog.
    viewModel.navigateLiveEvent.observe(viewLifecycleOwner) {
      alertDialog?.dismiss()
      alertDialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(getString(R.string.item_dialog_title, it.name))
        .setMessage(resources.getQuantityString(R.plurals.item_count, it.amount, it.amount))
        .setPositiveButton(R.string.item_dialog_confirm) { _, _ ->
          viewModel.onGtinScanned(it.gtin)
        }
        .setNegativeButton(R.string.dialog_cancel, null)
        .show()
    }
  }

  private fun observeConfirmDialog() {
    // The dialog cannot be cancelled, so the user must choose: cancel restarts, while confirm
    // closes the dialog and then calls onCloseClicked.
    viewModel.finishLiveEvent.observe(viewLifecycleOwner) {
      alertDialog?.dismiss()
      alertDialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.refill_leave_dialog_title)
        .setMessage(R.string.refill_leave_dialog_message)
        .setNegativeButton(R.string.dialog_cancel) { _, _ ->
          viewModel.onRestart()
        }
        .setPositiveButton(R.string.refill_leave_dialog_confirm) { dialogInterface, _ ->
          dialogInterface.dismiss()
          viewModel.onCloseClicked()
        }
        .setCancelable(false)
        .show()
    }
  }

}
