package com.galneto.retail.dravavex.identify.assignstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetFragment
import com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetFragment
import com.galneto.retail.dravavex.widget.article.header.ArticleHeaderWidgetFragment
import app.databinding.LinearFrameBinding
import app.disposition.DisplayStatus
import app.epc.state.ObservedEpcUri
import app.lifecycle.MediatorSources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.R
import widget.HeaderWidgetInputModel

class AssignStatusFragment : Fragment(), ArticleHeaderWidgetFragment.Listener,
    CurrentStatusDetailsWidgetFragment.Listener,
    AssignableStatusesWidgetFragment.Listener {

    /**
     * The loading and error dialogs share this one field, so each new dialog dismisses the
     * previous one and at most one stays shown.
     */
    private var assignedDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Both dialog observers use viewLifecycleOwner, so they stop when the view is destroyed.
        observeAndShowErrorDialog(container)
        observeAndShowLoadingDialog(container)
        val binding = LinearFrameBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = AssignStatusBinder.createViewModel(this)
        registerBackHandler()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AssignStatusBinder.bindFragment(this)
    }

    override fun observeEpcInput(input: MutableLiveData<ObservedEpcUri>) {
        MediatorSources.observeSourceOnMain(
                input,
                AssignStatusBinder.createViewModel(this).sessionLiveData,
                { input.value = it })
    }

    override fun observeHeaderInput(input: MutableLiveData<HeaderWidgetInputModel>) {
        MediatorSources.observeSourceOnMain(input,
                AssignStatusBinder.createViewModel(this).headerLiveData,
                { widgetInput -> input.value = widgetInput })
    }

    override fun observeProcessSelection(event: LiveData<DisplayStatus>) {
        event.observe(viewLifecycleOwner, Observer {
            // A null DisplayStatus emitted on this event throws here.
            AssignStatusBinder.createViewModel(this).onProcessSelected(it!!)
        })
    }

    /**
     * The callback is enabled from the start, so back presses go to onClosed instead of the
     * default back handling. It is removed with the view lifecycle.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        AssignStatusBinder.createViewModel(this@AssignStatusFragment).onClosed()
                    }
                })
    }

    private fun observeAndShowLoadingDialog(container: ViewGroup?) {
        AssignStatusBinder.createViewModel(this).navigateEvent.observe(viewLifecycleOwner) {
            assignedDialog?.dismiss()
            // The layout is inflated against the container without attaching it, so it stays free
            // to be set on the dialog.
            assignedDialog = MaterialAlertDialogBuilder(requireContext())
                .L(LayoutInflater.from(context).inflate(R.layout.dialog_assign_status_loading, container, false))
                .I(R.string.assign_status_loading_title)
                .A(R.string.assign_status_loading_message)
                .G(R.string.assign_status_loading_button, null)
                .x(false)
                .s()
        }
    }

    private fun observeAndShowErrorDialog(container: ViewGroup?) {
        AssignStatusBinder.createViewModel(this).finishEvent.observe(viewLifecycleOwner) {
            assignedDialog?.dismiss()
            assignedDialog = MaterialAlertDialogBuilder(requireContext()).I(R.string.assign_status_error_title)
                .A(R.string.assign_status_error_message)
                .L(LayoutInflater.from(context).inflate(R.layout.dialog_assign_status_error, container, false)).x(false).s()
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away so it does not outlive the fragment's
        // view.
        assignedDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * The host supplies the EPC input and reacts to the close event.
     */
    interface AssignStatusContract {
        fun provideInput(input: MutableLiveData<ObservedEpcUri>)
        fun observeClosed(event: LiveData<Unit>)
    }
}
