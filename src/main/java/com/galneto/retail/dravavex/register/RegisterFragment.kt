/*
 * Shows registration progress and errors as modal dialogs, driven by the view model's state
 * LiveData, which is observed with the view's lifecycle. Loading shows a non-cancelable progress
 * layout. Failed shows a titled error whose confirm button asks the view model to open the site
 * picker. Success dismisses whatever is shown. Only one dialog is held at a time: each new one
 * dismisses the previous one, and destroying the view dismisses the current one.
 */
package com.galneto.retail.dravavex.register

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.TwoTextBinding
import resources.LayoutIds
import resources.StringIds

/**
 * Fragment that shows the registration progress and its errors as dialogs
 */
class RegisterFragment : Fragment() {

  /**
   * The dialog currently on screen, or null until the first one is shown; replaced, never stacked,
   * on each state change.
   */
  private var dialog: AlertDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = TwoTextBinding.inflate(inflater, container, false)
    observeViewState()

    return binding.root
  }

  private fun observeViewState() {
    RegisterHelper.getRegisterViewModel(requireActivity()).state.observe(viewLifecycleOwner) {
      when(it) {
          is RegisterViewState.Failed -> showErrorDialog(it.title, it.message)
          is RegisterViewState.Loading -> showDefaultErrorDialog()
          is RegisterViewState.Success -> dialog?.dismiss()
      }
    }
  }

  private fun showDefaultErrorDialog() {
    dialog?.dismiss()

    dialog = MaterialAlertDialogBuilder(requireContext())
      .setView(LayoutIds.registeringDialog)
      .setCancelable(false)
      .show()
  }

  private fun showErrorDialog(@StringRes titleRes: Int, @StringRes messageRes: Int) {
    dialog?.dismiss()

    dialog = MaterialAlertDialogBuilder(requireContext())
      .setTitle(titleRes)
      .setMessage(messageRes)
      .setPositiveButton(StringIds.errorDialogConfirm, DialogInterface.OnClickListener(this::onErrorDialogConfirmed))
      .setCancelable(false)
      .show()
  }

  /**
   * Both arguments are ignored; the only button leads straight to openSitePicker.
   */
  private fun onErrorDialogConfirmed(dialogInterface: DialogInterface, which: Int) {
    RegisterHelper.getRegisterViewModel(requireActivity()).openSitePicker()
  }

  override fun onDestroyView() {
    // Dismissing here keeps the dialog from outliving the view it belongs to.
    dialog?.dismiss()

    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    RegisterHelper.bindRegisterScreen(requireActivity())
  }

  interface Navigator {
    fun onScanRequested(event: LiveData<Unit>)
    fun onSiteSelectionRequested(event: LiveData<Unit>)
  }
}
