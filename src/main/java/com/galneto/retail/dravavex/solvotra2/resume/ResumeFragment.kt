/*
 * Shows the team resume screen: it binds the layout to the view model from ResumeModule, feeds
 * count progress to the progress bar widget, and opens one of two dialogs when the view model's
 * events fire. Both dialogs share the one dialog field, so opening one dismisses the other, and
 * onDestroyView dismisses whatever is left so it does not outlive the view. The confirm dialog's
 * OK hands control back to the view model through onResumeConfirmed. The closed-count dialog's
 * button closes the task stack.
 */
package com.galneto.retail.dravavex.solvotra2.resume

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2ResumeFragmentBinding
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.lifecycle.observeSourceOnMain
import app.resources.ResourceIds2

class ResumeFragment : Fragment(), CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks {

    /**
     * This is a getter, not a stored value: each access asks ResumeModule again with this
     * fragment.
     */
    private val viewModel get() = ResumeModule.currentViewModel(this)

    /**
     * Holds the dialog now on screen. It is replaced on every show and dismissed before each
     * replacement and on view teardown.
     */
    private var dialog: Dialog? = null

    /**
     * Every client of the team has finished: the count is closed. Not cancelable: the only way
     * out is the button, which closes the whole task stack.
     */
    private fun showCountClosedDialog() {
        // An earlier dialog is dismissed first, so only one stays on screen.
        dialog?.dismiss()
        dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.ids_teamcount_disconnect_title)
            .setMessage(R.string.ids_teamcount_disconnect_from_lobby_description)
            .setView(LayoutInflater.from(context).inflate(R.layout.ids_confirming, null, false))
            .setPositiveButton(R.string.ids_navigate_to_main_menu) { _, _ ->
                requireActivity().finishAffinity()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Asks before resuming. OK forwards to the view model; Cancel only closes the dialog, since
     * its listener is null.
     */
    private fun showContinueConfirmDialog() {
        dialog?.dismiss()
        dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.team_resume_confirm_title)
            .setMessage(R.string.team_resume_confirm_msg)
            .setPositiveButton(R.string.ok) { _, _ -> viewModel.onResumeConfirmed() }
            .setNegativeButton(R.string.dravavex_cancel, null)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Solvotra2ResumeFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Layout-bound LiveData needs a lifecycle owner to update, and using the view's owner
        // stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // These observers are tied to viewLifecycleOwner, so they are removed in onDestroyView and
        // a recreated view does not stack duplicates.
        viewModel.showCountClosedDialogEvent.observe(viewLifecycleOwner) { showCountClosedDialog() }
        viewModel.showContinueConfirmDialog.observe(viewLifecycleOwner) { showContinueConfirmDialog() }
        return binding.root
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Builds a new StockCountModel on each call, using the default progress text.
     */
    override fun getProgressSource() = StockCountModel(ResourceIds2.defaultProgressText)

    override fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>) {
        // Each countProgress value is forwarded with postValue, which hands it to the main thread
        // instead of setting it in place.
        input.observeSourceOnMain(viewModel.countProgress) { input.postValue(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the binding and the event observers already exist.
        ResumeModule.connectToContract(this)
    }

    /**
     * Implemented by the host activity, which receives a LiveData and reacts to its values.
     */
    interface ResumeEventListener {
        fun handleEvent(event: LiveData<*>)
    }
}
