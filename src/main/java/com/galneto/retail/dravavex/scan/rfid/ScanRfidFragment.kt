package com.galneto.retail.dravavex.scan.rfid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import actions.WorkflowAction
import app.databinding.FrameLayoutBinding
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import resources.Ids
import resources.Layouts
import resources.Strings
import app.rfid.connection.ReaderObserverFactory
import app.ui.CurrentActivityTracker
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

/**
 * RFID scan widget.
 */
class ScanRfidFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions, HelperWidgetFragment.Callbacks {

    /**
     * Only one dialog is tracked. Each event dismisses the current one before replacing it, so a
     * replaced dialog is never left open without a reference.
     */
    private var alertDialog: AlertDialog? = null

    private fun observeDismiss() {
        // observeForever does not follow a lifecycle. The callback stays registered until it is
        // removed, and it is not removed in this class.
        RfidBinder.INSTANCE.getViewModel(this).dismissEvent().observeForever {
            alertDialog?.dismiss()
        }
    }

    private fun observeWarning() {
        RfidBinder.INSTANCE.getViewModel(this).warningEvent().observeForever {
            alertDialog?.dismiss()
            alertDialog = CurrentActivityTracker.getContextOrActivity(requireContext()).setTitle(Strings.readerDialogTitle)
                .setMessage(Strings.readerWarningMessage).setIcon(Layouts.layoutRfidDialog)
                .setNegativeButton(Strings.closeButton, null).create()
        }
    }

    private fun observeError() {
        RfidBinder.INSTANCE.getViewModel(this).errorEvent().observeForever {
            alertDialog?.dismiss()
            alertDialog = CurrentActivityTracker.getContextOrActivity(requireContext())
                .setTitle(Strings.readerErrorTitle)
                .setMessage(Strings.readerErrorMessage).setNegativeButton(Strings.closeButton, null).create()
        }
    }

    private fun observeInputDialog() {
        RfidBinder.INSTANCE.getViewModel(this).inputDialogEvent().observeForever {
            alertDialog?.dismiss()
            alertDialog = CurrentActivityTracker.getContextOrActivity(requireContext())
                .setView(LayoutInflater.from(requireContext()).inflate(Layouts.layoutRfidCustomView,
                    requireActivity().findViewById(Ids.contentContainer), false))
                .setTitle(Strings.readerDialogTitle)
                .setMessage(Strings.readerInputMessage).setNegativeButton(Strings.closeButton, null).create()
        }
    }

    private fun observeSecondaryDialog() {
        RfidBinder.INSTANCE.getViewModel(this).secondaryDialogEvent().observeForever {
            alertDialog?.dismiss()
            alertDialog = CurrentActivityTracker.getContextOrActivity(requireContext())
                .setView(
                    LayoutInflater.from(requireContext()).inflate(
                        Layouts.layoutRfidCustomView, requireActivity().findViewById(
                            Ids.contentContainer
                        ), false
                    )
                )
                .setTitle(Strings.readerDialogTitle).setMessage(Strings.readerSecondaryMessage)
                .setNegativeButton(Strings.closeButton, null).create()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FrameLayoutBinding.inflate(inflater, container, false)
        binding.viewModel = RfidBinder.INSTANCE.getViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner

        // The reader observer is added only when the controller reports it needs permission.
        // RfidScanHost defaults that to true.
        launchPermissionRequest()

        observeDismiss()

        observeInputDialog()
        observeSecondaryDialog()

        observeError()

        observeWarning()

        return binding.root
    }


    private fun launchPermissionRequest() {
        if (RfidBinder.INSTANCE.getController(this).needsPermission()) {
            lifecycle.addObserver(ReaderObserverFactory.create(requireActivity()))
        }
    }

    /**
     * Dismiss before super so the dialog does not outlive the view it was shown for.
     */
    override fun onDestroyView() {
        alertDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * The reader is paused on every onPause and resumed in onResume, so scanning runs only while
     * the fragment is resumed.
     */
    override fun onPause() {
        RfidBinder.INSTANCE.getViewModel(this).pause()
        super.onPause()
    }

    override fun onResume() {
        RfidBinder.INSTANCE.getViewModel(this).resume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RfidBinder.INSTANCE.bind(this)
    }

    override fun onMessageReceived(messages: MutableLiveData<List<Class<out Any>>>) {
        // The message bar accepts only these two notice types from this screen.
        messages.value = listOf(CriticalNotice::class.java, ReaderNameNotice::class.java)
    }

    override fun onWorkflowActionRequested(input: MutableLiveData<WorkflowAction>) {
        // A null from the host, which is the interface default, falls back to reading a single
        // label.
        input.value = RfidBinder.INSTANCE.getController(this).getScanSettings() ?: WorkflowAction.READ_SINGLE_LABEL
    }

    override fun onCodeLimitRequested(input: MutableLiveData<Int?>) {
        // A null limit leaves the input's current value untouched instead of writing null.
        RfidBinder.INSTANCE.getController(this).getCodeLimit()?.let { input.value = it }
    }

    /**
     * Scan settings read through [RfidBinder.getController].
     */
    interface RfidScanHost {

        fun getFeatures(): Set<Any>

        fun isEnabled(): Boolean = true

        fun getCodeLimit(): Int? = null

        fun getFormats(): Set<*> = emptySet<Any>()

        /**
         * Null here makes the fragment fall back to READ_SINGLE_LABEL.
         */
        fun getScanSettings(): WorkflowAction? = null

        fun observeRfidState(state: LiveData<*>)

        fun needsPermission(): Boolean = true

    }
}
