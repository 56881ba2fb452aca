/*
 * Fragment side of the expanded-label scan. It reads the EpcTag from the activity Intent, gets a
 * ProgramViewModel for it from ScanExpandedBarcodeBinder and binds that to the layout. Scan
 * results go to the view model. Any value on its messages LiveData shows a notice dialog, and
 * closing that dialog in any way runs the view model's pending action. The passport widget gets
 * the tag's GTIN and batch code, and teardown removes the dismiss listener first so that
 * destroying the view does not run the pending action.
 */
package com.galneto.retail.dravavex.program.scanexpandedbarcode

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
import com.galneto.retail.dravavex.databinding.ProgramScanExpandedBarcodeFragmentBinding
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import app.program2.ProgramViewModel
import ixrarex.IxraRexContent
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexInputModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.scan.ScanFragment
import com.galneto.retail.dravavex.scan.ScanResult2
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import tag.EpcTag

class ScanLabelExpandedBarcodeFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions,
    IxraRexWidgetFragment.PassportHost, ScanFragment.ScanEventListener {
  /**
   * Holds at most one dialog; it is replaced on each message and cleared in onDestroyView.
   */
  private var dialog: AlertDialog? = null

  interface ExpandedLabelCallbacks {
    fun onOpenProgramWrite(
      event: LiveData<EpcTag>
    )
  }

  /**
   * Same lookup as in the batch-code fragment: !! throws when program_parameters is missing or is
   * not an EpcTag.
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
        "program_parameters",
      ) as? EpcTag
    }!!
  }

  private fun getViewModel(): ProgramViewModel {
    return ScanExpandedBarcodeBinder.INSTANCE.createViewModel(this, getProgramParameters())
  }

  private fun observeMessages(viewModel: ProgramViewModel) {
    // The message value is ignored, and each emission shows the same fixed-text dialog.
    viewModel.messages.observe(viewLifecycleOwner) {
      showDismissDialog()
    }
  }

  private fun showDismissDialog() {
    dialog?.dismiss()
    // The dialog can be cancelled, so back or an outside tap also dismisses it. Every dismissal
    // runs runPendingAction, including the one when a new message replaces the old dialog.
    dialog = MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.layer_operation_dialog_title)
      .setMessage(R.string.layer_operation_dialog_message)
      .setPositiveButton(R.string.layer_operation_dialog_button, null)
      .setOnDismissListener { getViewModel().runPendingAction() }
      .show()
  }

  @Suppress("LongMethod")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    val binding: ProgramScanExpandedBarcodeFragmentBinding = ProgramScanExpandedBarcodeFragmentBinding.inflate(
      inflater,
      container,
      false
    )

    binding.setViewModel(getViewModel())

    observeMessages(getViewModel())

    return binding.root
  }

  override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
    input.value = listOf(ReaderNameNotice::class.java, CriticalNotice::class.java)
  }

  /**
   * Unlike the batch-code fragment, this fills the batch code slot from the tag.
   */
  override fun bindPassportData(input: MutableLiveData<Any?>) {
    input.value = IxraRexContent.ArticleContent(
      IxraRexInputModel(
        listOf(getProgramParameters().gtin),
        getProgramParameters().batchCode, true, true
      ),
      true
    )
  }

  override fun getPassportModel(): IxraRexColorsInput{
    return IxraRexColorsInput.Companion(null).defaults()
  }

  override fun observeResult(event: LiveData<ScanResult2>) {
    event.observe(
      this
    ) {
      // Dismissing here fires the dialog's dismiss listener, so the pending action still runs for
      // any dialog that a scan result closes.
      dialog?.dismiss()
      getViewModel().onScanResult(it)
    }
  }

  override fun onDestroyView() {
    // Removing the listener before dismissing keeps view teardown from calling runPendingAction.
    dialog?.setOnDismissListener(null)
    dialog?.dismiss()
    dialog = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Binding runs after onCreateView has created the view model and attached the message
    // observer.
    ScanExpandedBarcodeBinder.INSTANCE.bind(this, getProgramParameters())
  }
}
