/*
 * Shows a single-text screen bound to a ProgramWriter view model, which WriteProgramBinder
 * supplies for the EpcTag passed in the activity intent. Six view model streams are observed: five
 * open a modal dialog and one closes the current dialog. The `dialog` field holds at most one
 * dialog, because each show method cancels the previous one first. Every dismiss listener runs
 * onDialogClosed, which suspends the program, and then lets the dialog type decide how to
 * continue: re-emit parameters, resume, or restart after retry. The fragment also feeds the
 * passport widget and the message bar, and switches the inactivity timer with pause and resume.
 */
package com.galneto.retail.dravavex.program.write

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
import app.databinding.SingleTextBaseBinding
import app.labels.ErrorEvent
import app.labels.MessageEvent
import app.labels.ProgramWriter
import app.message.AbstractValueMessage
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexContent
import ixrarex.IxraRexInputModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import tag.EpcTag

class ProgramFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions,
    IxraRexWidgetFragment.PassportHost {

    /**
     * The dialog most recently shown, or null once a closed dialog has been cleared by
     * onDialogClosed.
     */
    private var dialog: AlertDialog? = null

    /**
     * Read again from the activity intent on every access under the key "program_parameters". API
     * 33 and later use the typed lookup, older versions use a cast. `!!` throws
     * NullPointerException when the extra is missing or is not an EpcTag.
     */
    private val programParameters: EpcTag
        get() = requireActivity().intent.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelableExtra("program_parameters", EpcTag::class.java)
            else
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>("program_parameters") as? EpcTag
        }!!

    /**
     * Not cached: each read asks WriteProgramBinder again with the current programParameters.
     */
    private val viewModel: ProgramWriter
        get() = WriteProgramBinder.getViewModel(this, programParameters)

    interface ProgramListener {
        fun onPassportOpened(state: LiveData<Unit>)
        fun onPassportClosed(state: LiveData<EpcTag>)
        fun onPassportRefreshed(state: LiveData<EpcTag>)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observers below are tied to viewLifecycleOwner, so they are removed with the view
        // and registered again on the next onCreateView.
        val binding = SingleTextBaseBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        observeDismissDialog(viewModel)
        observeRetryDialog(viewModel)
        observeErrorDialog(viewModel)
        observeMessageDialog(viewModel)
        observeConfirmDialog(viewModel)
        observeExitDialog(viewModel)
        return binding.root
    }

    /**
     * Overwrites the mediator's value with the three notice classes this screen lets the message
     * bar show.
     */
    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.value = listOf(
            ReaderNameNotice::class.java,
            CriticalNotice::class.java,
            AbstractValueMessage::class.java,
        )
    }

    /**
     * The timer runs while the fragment is paused and is stopped again in onResume.
     */
    override fun onPause() {
        viewModel.resumeInactivityTimer()
        super.onPause()
    }

    /**
     * The gtin is wrapped in a one-element list together with the batch code and the two flags as
     * given.
     */
    override fun bindPassportData(input: MutableLiveData<Any?>) {
        input.value = IxraRexContent.ArticleContent(
            IxraRexInputModel(listOf(programParameters.gtin), programParameters.batchCode, true, true),
            true
        )
    }

    override fun getPassportModel(): IxraRexColorsInput = IxraRexColorsInput.Companion(null).defaults()

    override fun onResume() {
        super.onResume()
        viewModel.stopInactivityTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has already read viewModel and attached the observers.
        WriteProgramBinder.INSTANCE.bind(this, programParameters)
    }

    /**
     * The streams map to dialogs as follows: retryEvent opens the exit dialog, successEvent opens
     * the retry dialog, notAllowedEvent opens the confirm dialog, and startEvent only dismisses
     * the current dialog.
     */
    private fun observeExitDialog(viewModel: ProgramWriter) = viewModel.retryEvent.observe(viewLifecycleOwner) {
        showExitDialog()
    }

    private fun observeDismissDialog(viewModel: ProgramWriter) = viewModel.startEvent.observe(viewLifecycleOwner) {
        dialog?.dismiss()
    }

    private fun observeErrorDialog(viewModel: ProgramWriter) = viewModel.failedData.observe(viewLifecycleOwner) {
        showErrorDialog(it)
    }

    private fun observeConfirmDialog(viewModel: ProgramWriter) = viewModel.notAllowedEvent.observe(viewLifecycleOwner) {
        showConfirmDialog()
    }

    private fun observeRetryDialog(viewModel: ProgramWriter) = viewModel.successEvent.observe(viewLifecycleOwner) {
        showRetryDialog()
    }

    private fun observeMessageDialog(viewModel: ProgramWriter) = viewModel.unsupportedData.observe(viewLifecycleOwner) {
        showMessageDialog(it)
    }

    private fun showErrorDialog(e: ErrorEvent) {
        dialog?.cancel()
        // The OK button has no listener, so tapping it only closes the dialog; that close, like
        // back or an outside tap, runs the dismiss listener.
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(com.galneto.retail.dravavex.R.string.read_failed)
            .setMessage(e.message)
            .setIcon(com.galneto.retail.dravavex.R.drawable.ic_remove_red)
            .setPositiveButton(com.galneto.retail.dravavex.R.string.button_ok, null)
            .setOnDismissListener {
                onDialogClosed()
                viewModel.emitParametersIfActive()
            }
            .show()
    }

    private fun showMessageDialog(data: MessageEvent) {
        dialog?.cancel()
        // The text is resolved from the string resource data.code, with data.args spread as format
        // arguments.
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(com.galneto.retail.dravavex.R.string.read_failed)
            .setMessage(getString(data.code, *data.args))
            .setIcon(com.galneto.retail.dravavex.R.drawable.ic_remove_red)
            .setPositiveButton(com.galneto.retail.dravavex.R.string.button_ok, null)
            .setOnDismissListener {
                onDialogClosed()
                viewModel.emitParametersIfActive()
            }
            .show()
    }

    private fun showConfirmDialog() {
        dialog?.cancel()
        // The overwrite prompt offers only OK, so every way of closing it ends the same way as the
        // error dialog.
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(com.galneto.retail.dravavex.R.string.prompt_overwrite)
            .setMessage(com.galneto.retail.dravavex.R.string.message_overwrite)
            .setIcon(com.galneto.retail.dravavex.R.drawable.ic_outline_warning_yellow)
            .setPositiveButton(com.galneto.retail.dravavex.R.string.button_ok, null)
            .setOnDismissListener {
                onDialogClosed()
                viewModel.emitParametersIfActive()
            }
            .show()
    }

    /**
     * On dismissal this dialog calls emitResume, while the error, message and overwrite dialogs
     * call emitParametersIfActive.
     */
    private fun showRetryDialog() {
        dialog?.cancel()
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(com.galneto.retail.dravavex.R.string.label_success)
            .setMessage(com.galneto.retail.dravavex.R.string.message_label_success)
            .setIcon(com.galneto.retail.dravavex.R.drawable.success_animation)
            .setPositiveButton(com.galneto.retail.dravavex.R.string.button_ok, null)
            .setOnDismissListener {
                onDialogClosed()
                viewModel.emitResume()
            }
            .show()
    }

    private fun showExitDialog() {
        // Captured by both listeners. The button callback runs before AlertDialog dismisses
        // itself, so the dismiss listener sees true only when Retry was tapped.
        var retryPressed = false
        dialog?.cancel()
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(com.galneto.retail.dravavex.R.string.prompt_retry)
            .setMessage(com.galneto.retail.dravavex.R.string.message_retry)
            .setIcon(com.galneto.retail.dravavex.R.drawable.ic_outline_exit)
            .setPositiveButton(com.galneto.retail.dravavex.R.string.button_retry) { _, _ ->
                retryPressed = true
            }
            .setOnDismissListener {
                onDialogClosed()
                // Closing the dialog any other way leaves the program suspended and does not
                // restart it.
                if (retryPressed) viewModel.startProgram()
            }
            .show()
    }

    private fun onDialogClosed() {
        // Cancelling an old dialog also fires its dismiss listener. The field is cleared only if
        // the referenced dialog is not showing, so a newer dialog already assigned in its place is
        // kept. Every close, including one caused by a replacement, suspends the program.
        if (dialog?.isShowing != true) dialog = null
        viewModel.suspendProgram()
    }

}
