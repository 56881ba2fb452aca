/*
 * Drives the target screen by binding the activity's target view model and acting as host for the
 * identify and RFID scan fragments. It turns identify failures into an error dialog. The identify
 * setup is supplied through connectIdentifyConfig and connectIdentifyInput, and each RFID result
 * observed is passed to the view model's onIdentifyResult. Once the view exists,
 * TargetLabelModule.connectToContract links this fragment, and the activity implementing Contract
 * receives the tag-selected and back events.
 */
package com.galneto.retail.dravavex.destroy.target

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import app.barcodes.FragmentScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.IdentifyFragment
import com.galneto.retail.dravavex.scan.rfid.ScanRfidFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.databinding.DestroyTargetLabelFragmentBinding
import app.fragment.ShipmentTab
import identify.IdentifyConfig
import identify.IdentifyInput
import livedata.observeSourceOnMain
import app.message.CriticalNotice
import app.message.InfoAlert
import app.message.ReaderNameNotice
import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.dravavex.destroy.target.model.IdentifyFailedResult as TargetFailure

class TargetLabelFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions,
    ScanRfidFragment.RfidScanHost,
    IdentifyFragment.Contract {

    interface TargetLabelListener {
        fun onFinish(event: LiveData<Unit>)
        fun onOpenKill(event: LiveData<IdentifyInput>)
    }

    /**
     * What TargetLabelModule wires into the host; by default the listener's members: a chosen tag
     * opens kill, back from the empty screen finishes.
     */
    interface Contract : TargetLabelListener {
        fun connectEpcUriSelectedEvent(event: LiveData<IdentifyInput>) = onOpenKill(event)
        fun connectNavigateBackEvent(event: LiveData<Unit>) = onFinish(event)
    }

    /**
     * At most one error dialog is kept. onDestroyView dismisses it and clears the reference so it
     * does not outlive the view.
     */
    private var dialog: AlertDialog? = null

    private fun observeLoading(viewModel: TargetLabelViewModel) {
        // A new reader scan closes any error dialog still showing.
        viewModel.onReaderScanningEvent.observe(viewLifecycleOwner) { dialog?.dismiss() }
    }

    private fun observeFailures(viewModel: TargetLabelViewModel) {
        // A null failure value throws.
        viewModel.onFailedToIdentifyLabelEvent.observe(viewLifecycleOwner) { showErrorDialog(it!!) }
    }

    private fun showErrorDialog(result: TargetFailure) {
        val inflater = LayoutInflater.from(requireContext())

        // Dismiss a dialog that is still showing.
        dialog?.dismiss()

        dialog =
            MaterialAlertDialogBuilder(requireContext()).setView(
                inflater.inflate(
                    com.galneto.retail.dravavex.R.layout.dialog_error_message, null, false
                )
            )
                .setTitle(result.title).setMessage(result.message)
                .setPositiveButton(R.string.ok, null).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val viewModel = TargetLabelModule.currentViewModel(requireActivity())
        val binding = DestroyTargetLabelFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        val root = binding.root
        observeFailures(viewModel)
        observeLoading(viewModel)

        return root
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.value = listOf(
            ReaderNameNotice::class.java,
            CriticalNotice::class.java,
            InfoAlert::class.java
        )
    }

    override val needsPermission: Boolean
        get() = true

    override fun connectIdentifyConfig(config: MediatorLiveData<IdentifyConfig>) {
        val displayTitle = R.string.target_label_title
        // This list leaves out InfoAlert, which the message bar in onMessageReceived does include.
        val messages = listOf(ReaderNameNotice::class.java, CriticalNotice::class.java)
        val headerProperties =
            ArticleInfoWidget.defaultPropertySet()
        // linkedSetOf keeps the widgets in insertion order: article info, then the FragmentScreen
        // instance, then the ShipmentTab instance.
        val widgets = linkedSetOf(
            ArticleInfoWidget(headerProperties),
            FragmentScreen.instance,
            ShipmentTab.INSTANCE
        )

        config.value =
            IdentifyConfig(
                displayTitle, false, true, messages, false, widgets
            )
    }

    override fun observeRfidState(event: LiveData<*>) {
        // Each emitted value is cast to IdentifyResult, and a null or other type throws.
        event.observe(viewLifecycleOwner) { output ->
            val viewModel = TargetLabelModule.currentViewModel(requireActivity())
            viewModel.onIdentifyResult(output!! as IdentifyResult)
        }
    }

    /**
     * The target screen's identify config shows no search button, so there is nothing to open.
     */
    override fun connectSearchButtonTappedEvent(event: LiveData<IdentifyInput>) = Unit

    override fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>) {
        val viewModel = TargetLabelModule.currentViewModel(requireActivity())

        // Each value of the view model's widget input is copied into the identify input.
        input.observeSourceOnMain(viewModel.widgetInput) { input.value = it }
    }

    override val isEnabled: Boolean
        get() = false

    override val formats: Set<String>
        get() = setOf(TargetLabelActivity::class.java.canonicalName!!)

    /**
     * Lists five IdentifyResult outcomes: no labels, too many labels, and three failed cases.
     */
    override val features: Set<Any>
        get() = setOf(
            IdentifyResult.NoLabels,
            IdentifyResult.TooManyLabels,
            IdentifyResult.FailedNotProgrammed,
            IdentifyResult.FailedToTranslateToGtin,
            IdentifyResult.FailedUnknownReason
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the binding and dialog observers are already in place
        // when the module connects this fragment.
        TargetLabelModule.connectToContract(this)
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
