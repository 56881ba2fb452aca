package com.galneto.retail.dravavex.mainmenu.sanitychecks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.domain.exception.UnauthorizedException
import com.galneto.retail.dravavex.mainmenu.MainMenuModule
import app.crashreporting.Logger.LoggerHolder as Logger
import com.galneto.retail.dravavex.databinding.FragmentSanitychecksBinding
import io.Logger as AppLog
import resources.R
import com.galneto.retail.dravavex.mainmenu.sanitychecks.SanityChecksModule

/**
 * Shows sanity check progress. An alert from the view model logs an unauthorized error and
 * replaces any open dialog, and the end of the checks is reported to the main menu view model,
 * which then shows the menu.
 */
public class SanityChecksFragment : Fragment() {

  private lateinit var viewModel: SanityChecksViewModel
  private var dialog: AlertDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = FragmentSanitychecksBinding.inflate(inflater, container, false)
    // The view model is scoped to the activity, so its state outlives this fragment's view.
    viewModel = SanityChecksModule.currentViewModel(requireActivity())
    binding.setViewModel(viewModel)
    // Observers are tied to viewLifecycleOwner, so they are removed with the view and attached
    // again on the next onCreateView.
    binding.setLifecycleOwner(viewLifecycleOwner)
    observeChecks()
    observeErrorDialog()
    observeChecksFinished()
    return binding.root
  }

  private fun observeChecksFinished() {
    viewModel.onLoadingFinished.observe(viewLifecycleOwner, {
      handleChecksFinished(it)
    })
  }

  private fun handleChecksFinished(any: Any?) {
    MainMenuModule.currentViewModel(requireActivity()).onSanityChecksFinished()
  }

  private fun reportUnauthorized() {
    val e = UnauthorizedException("Sanity check failed as user is Unauthorized")
    Logger.getInstance().error("Sanity check failed as user is Unauthorized", e)
  }

  private fun observeErrorDialog() {
    viewModel.showErrorDialog.observe(viewLifecycleOwner, {
      val title: String? = it.first
      val text = it.second
      reportUnauthorized()
      // Replace any dialog that is still open with the new one
      dialog?.dismiss()
      dialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(text)
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { dialog, _ ->
          dialog.dismiss()
        }
        .setView(R.layout.dialog_sanity_check)
        .show()

    })
  }

  private fun observeChecks() {
    // The module started the checks when it created the view model.
    viewModel.viewState.observe(viewLifecycleOwner, {
      AppLog.info(it.toString())
      viewModel.handleLoadingBlockUpdate(it)
    })
  }

  override fun onDestroyView() {
    dialog?.dismiss()
    dialog = null
    super.onDestroyView()
  }
}
