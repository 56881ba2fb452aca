/*
 * Binds the RFID frame layout to the view model from RfidBinder and turns that view model's event
 * streams into alert dialogs. Every event first dismisses the dialog held in alertDialog, so this
 * fragment shows at most one dialog at a time; noticeEvent only dismisses. Auto handling is
 * switched on in onResume and off in onPause. The controller from RfidBinder decides whether a
 * reader observer is added, and supplies the workflow action and code limit that the helper widget
 * callbacks publish.
 */
package com.galneto.retail.dravavex.scan.rfid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import actions.WorkflowAction
import app.databinding.FrameLayoutBinding
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import resources.Ids
import resources.Layouts
import resources.Strings
import app.rfid.connection.ReaderObserverFactory
import com.galneto.retail.dravavex.dialog.TopActivityAlertDialogFactory
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

/**
 * RFID scan widget.
 */
class ScanRfidFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions, HelperWidgetFragment.Callbacks {

    /**
     * Dialog currently owned by this fragment; each event replaces it after dismissing the old
     * one, and onDestroyView dismisses it.
     */
    private var alertDialog: AlertDialog? = null

    private fun observeDismiss() {
        // All observers use viewLifecycleOwner, so they stop with the view and are registered
        // again on each onCreateView.
        RfidBinder.INSTANCE.getViewModel(this).noticeEvent.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
        }
    }

    private fun observeWarning() {
        RfidBinder.INSTANCE.getViewModel(this).cancelledEvent.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
            // The close button has a null listener, so pressing it only closes the dialog.
            alertDialog = TopActivityAlertDialogFactory.builder(requireContext()).setTitle(Strings.readerDialogTitle)
                .setMessage(Strings.readerWarningMessage).setIcon(Layouts.layoutRfidDialog)
                .setNegativeButton(Strings.closeButton, null).show()
        }
    }

    private fun observeError() {
        RfidBinder.INSTANCE.getViewModel(this).errorEvent.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
            alertDialog = TopActivityAlertDialogFactory.builder(requireContext())
                .setTitle(Strings.readerErrorTitle)
                .setMessage(Strings.readerErrorMessage).setNegativeButton(Strings.closeButton, null).show()
        }
    }

    private fun observeInputDialog() {
        RfidBinder.INSTANCE.getViewModel(this).invalidEvent.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
            // The custom view is inflated with the content container as parent for its layout
            // params but not attached, since the dialog takes ownership of it.
            alertDialog = TopActivityAlertDialogFactory.builder(requireContext())
                .setView(LayoutInflater.from(requireContext()).inflate(Layouts.layoutRfidCustomView,
                    requireActivity().findViewById(Ids.contentContainer), false))
                .setTitle(Strings.readerDialogTitle)
                .setMessage(Strings.readerInputMessage).setNegativeButton(Strings.closeButton, null).show()
        }
    }

    private fun observeSecondaryDialog() {
        RfidBinder.INSTANCE.getViewModel(this).failedEvent.observe(viewLifecycleOwner) {
            alertDialog?.dismiss()
            // Same custom layout as the input dialog; only the message differs.
            alertDialog = TopActivityAlertDialogFactory.builder(requireContext())
                .setView(
                    LayoutInflater.from(requireContext()).inflate(
                        Layouts.layoutRfidCustomView, requireActivity().findViewById(
                            Ids.contentContainer
                        ), false
                    )
                )
                .setTitle(Strings.readerDialogTitle).setMessage(Strings.readerSecondaryMessage)
                .setNegativeButton(Strings.closeButton, null).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FrameLayoutBinding.inflate(inflater, container, false)
        binding.setViewModel(RfidBinder.INSTANCE.getViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner

        // viewLifecycleOwner is usable here because the view lifecycle is created before
        // onCreateView runs.
        launchPermissionRequest()

        // Registration order does not change behaviour, because every handler dismisses the
        // previous dialog before showing its own.
        observeDismiss()

        observeInputDialog()
        observeSecondaryDialog()

        observeError()

        observeWarning()

        return binding.root
    }


    private fun launchPermissionRequest() {
        // The reader observer is added only when the controller asks for permission, and it
        // follows the view lifecycle rather than the fragment's.
        if (RfidBinder.INSTANCE.getController(this).needsPermission) {
            viewLifecycleOwner.lifecycle.addObserver(ReaderObserverFactory.create(requireActivity()))
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the dialog does not stay on screen without it.
        alertDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onPause() {
        // Auto handling is active only between onResume and onPause.
        RfidBinder.INSTANCE.getViewModel(this).disableAutoHandling()
        super.onPause()
    }

    override fun onResume() {
        RfidBinder.INSTANCE.getViewModel(this).enableAutoHandling()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RfidBinder.INSTANCE.bind(this)
    }

    override fun onMessageReceived(messages: MediatorLiveData<List<Class<*>>>) {
        // Tells the message bar which notice types this screen shows.
        messages.value = listOf(CriticalNotice::class.java, ReaderNameNotice::class.java)
    }

    override fun observeActions(input: MediatorLiveData<WorkflowAction>) {
        // A null scanSettings, the interface default, falls back to READ_SINGLE_LABEL.
        input.value = RfidBinder.INSTANCE.getController(this).scanSettings ?: WorkflowAction.READ_SINGLE_LABEL
    }

    override fun observeSelection(input: MediatorLiveData<Int>) {
        // A null limit leaves the LiveData untouched; a limit of 5 publishes 5.
        RfidBinder.INSTANCE.getController(this).codeLimit?.let { input.value = it }
    }

    /**
     * Scan settings read through [RfidBinder.getController].
     */
    interface RfidScanHost {

        /**
         * The only property with no default, so every implementer must supply it.
         */
        val features: Set<Any>

        val isEnabled: Boolean get() = true

        val codeLimit: Int? get() = null

        val formats: Set<*> get() = emptySet<Any>()

        val scanSettings: WorkflowAction? get() = null

        fun observeRfidState(state: LiveData<*>)

        /**
         * Defaults to true, so the reader observer is added unless an implementer overrides this.
         */
        val needsPermission: Boolean get() = true

    }
}
