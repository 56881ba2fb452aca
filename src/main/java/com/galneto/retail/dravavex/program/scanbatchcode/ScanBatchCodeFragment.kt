/*
 * Fragment side of the batch-code scan. It reads the EpcTag from the activity Intent, gets a
 * ScanViewModel for it from ScanBatchCodeBinder and binds that to the layout. Scan results from
 * ScanFragment go to the view model. Its message events raise an invalid-batch-code dialog whose
 * OK cancels. Its close events raise a confirm dialog that emits the current program. One dialog
 * field keeps at most one dialog on screen, and the fragment also feeds the message bar its notice
 * classes and the passport widget the tag's GTIN.
 */
package com.galneto.retail.dravavex.program.scanbatchcode

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.R
import com.galneto.retail.dravavex.databinding.ProgramScanBatchCodeFragmentBinding
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexContent
import ixrarex.IxraRexInputModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.scan.ScanFragment
import com.galneto.retail.dravavex.scan.ScanResult2
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import scan2.ScanViewModel
import tag.EpcTag

/**
 * Scan batch code via barcode scanning.
 */
class ScanBatchCodeFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions,
    IxraRexWidgetFragment.PassportHost, ScanFragment.ScanEventListener {
  /**
   * Holds the one dialog this fragment shows; each show path dismisses the previous dialog first,
   * and onDestroyView clears it.
   */
  private var dialog: AlertDialog? = null

  /**
   * Implemented by the hosting activity; each method receives a LiveData whose EpcTag values open
   * the expanded-label scan.
   */
  interface BatchCodeCallbacks {
    fun onOpenExpandedLabel(
      event: LiveData<EpcTag>
    )

    fun onOpenExpandedLabelFromBatch(
      event: LiveData<EpcTag>
    )
  }

  /**
   * Uses the typed getParcelableExtra on API 33 and above and a cast below it; on either branch
   * the trailing !! throws a NullPointerException when the extra is missing or is not an EpcTag.
   */
  private fun getProgramParameters(): EpcTag {
    val intent = requireActivity().intent
    @Suppress("DEPRECATION")
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getParcelableExtra(
        "program_parameters",
        EpcTag::class.java
      )
    } else {
      intent.getParcelableExtra<Parcelable>(
        "program_parameters"
      ) as? EpcTag
    }!!
  }

  /**
   * Asks the binder on every call with the same tag, and every method here reaches the view model
   * only through this call.
   */
  private fun getViewModel(): ScanViewModel {
    return ScanBatchCodeBinder.INSTANCE.createViewModel(this, getProgramParameters())
  }

  private fun observeMessages(viewModel: ScanViewModel) {
    // The event value is the batch code string that the invalid-batch-code dialog shows.
    viewModel.getMessageEvent().observe(viewLifecycleOwner) { programNotBatchCapable(it) }
  }

  private fun observeConfirmRequests(viewModel: ScanViewModel) {
    viewModel.getCloseEvent().observe(viewLifecycleOwner) {
      showConfirmDialog()
    }
  }

  /**
   * A code such as A1 is formatted into batch_code_message. The dialog cannot be cancelled, so it
   * only closes through OK, which calls cancel on the view model.
   */
  private fun programNotBatchCapable(batchCode: String) {
    val message = getString(
      R.string.batch_code_message,
      batchCode
    )
    dialog?.dismiss()
    dialog = MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.invalid_batch_code)
      .setMessage(message)
      .setPositiveButton(R.string.ok) { _, _ ->
        getViewModel().cancel()
      }
      .setCancelable(false)
      .show()
  }

  private fun showConfirmDialog() {
    dialog?.dismiss()
    // The dialog cannot be cancelled. Its positive button emits the current program, and the
    // cancel button has no listener, so it only closes the dialog.
    dialog = MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.exit_dialog_title)
      .setMessage(R.string.exit_dialog_message)
      .setPositiveButton(R.string.use_batch_code) { _, _ ->
        getViewModel().emitCurrentProgram()
      }
      .setNegativeButton(R.string.cancel, null)
      .setCancelable(false)
      .show()
  }

  @Suppress("LongMethod")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // The observers below use viewLifecycleOwner, so they are attached again each time the view is
    // recreated and dropped with the old view.
    val binding: ProgramScanBatchCodeFragmentBinding = ProgramScanBatchCodeFragmentBinding.inflate(inflater, container, false)

    binding.setViewModel(getViewModel())

    observeConfirmRequests(getViewModel())

    observeMessages(getViewModel())

    return binding.root
  }

  /**
   * Fills the host's LiveData with two notice classes, ReaderNameNotice and CriticalNotice.
   */
  override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
    input.value = listOf(ReaderNameNotice::class.java, CriticalNotice::class.java)
  }

  override fun bindPassportData(input: MutableLiveData<Any?>) {
    // Passes the tag's GTIN, and null where the expanded-label fragment passes the tag's
    // batchCode.
    input.value = IxraRexContent.ArticleContent(
      IxraRexInputModel(
        listOf(getProgramParameters().gtin), null, true, true
      ),
      true
    )
  }

  override fun getPassportModel(): IxraRexColorsInput {
    return IxraRexColorsInput.Companion(null).defaults()
  }

  override fun observeResult(event: LiveData<ScanResult2>) {
    event.observe(
      this
    ) {
      // A new scan result closes any open dialog before the view model handles it.
      dialog?.dismiss()
      getViewModel().onScanResult(it)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binding runs once the view exists, after onCreateView has attached the observers.
    ScanBatchCodeBinder.INSTANCE.bind(this, getProgramParameters())
  }

  override fun onDestroyView() {
    // The dialog is dismissed and cleared so that it does not outlive the view it was shown over.
    dialog?.dismiss()
    dialog = null
    super.onDestroyView()
  }
}
