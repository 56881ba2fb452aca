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
import crashreporting.Logger
import app.databinding.ProgressItemBinding2
import io.Logger as AppLog
import resources.R
import app.loading.LoadingWidgetViewModel
import com.galneto.retail.dravavex.mainmenu.sanitychecks.SanityChecksModule

/**
 * Shows sanity check progress. An alert from the view model logs an unauthorized error and
 * replaces any open dialog, and a dismiss event logs the user out through the main menu view
 * model.
 */
public class SanityChecksFragment : Fragment() {

  private lateinit var viewModel: LoadingWidgetViewModel
  private var dialog: AlertDialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = ProgressItemBinding2.inflate(inflater, container, false)
    // The view model is scoped to the activity, so its state outlives this fragment's view.
    viewModel = SanityChecksModule.provideViewModel(requireActivity())
    binding.setViewModel(viewModel)
    // Observers are tied to viewLifecycleOwner, so they are removed with the view and attached
    // again on the next onCreateView.
    binding.setLifecycleOwner(viewLifecycleOwner)
    observeChecksAndStart()
    observeErrorDialog()
    observeLogoutEvents()
    return binding.root
  }

  private fun observeLogoutEvents() {
    viewModel.dismissEvent.observe(viewLifecycleOwner, {
      handleLogout(it)
    })
  }

  private fun handleLogout(any: Any?) {
    MainMenuModule.currentViewModel(requireActivity()).logout()
  }

  private fun reportUnauthorized() {
    val e = UnauthorizedException("Sanity check failed as user is Unauthorized")
    Logger.instance().error("Sanity check failed as user is Unauthorized", e)
  }

  private fun observeErrorDialog() {
    viewModel.alertLiveData.observe(viewLifecycleOwner, {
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
        .create()

    })
  }

  private fun observeChecksAndStart() {
    viewModel.loadingState.observe(viewLifecycleOwner, {
      AppLog.info(it.toString())
      viewModel.updateState(it)
    })
    // Called on every view creation, after the state observer is attached.
    viewModel.load()
  }
}
