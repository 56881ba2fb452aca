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
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import app.countprogress.StockCountModel
import app.databinding.ItemComposeBinding
import app.expectedstock5.ExpectedStockModule
import livedata.observeSingleEvent
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.PrinterOfflineWarning
import app.message.ReaderNameNotice
import res.R
import app.teamcount4.TeamCountViewModel
import app.teamstatus.MessageBarObserverFactory.instance as MessageBarObserverFactory
import app.teamstatus.TeamCountSessionObserver

class ResumeFragment : Fragment(), LocationBarViewModels.StateReceiver,
    CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks, MessageBarWidgetFragment.MessageBarActions {
    private var subscription: TeamCountSessionObserver? = null

    /**
     * Does nothing when onCreate returned early and subscription is still null.
     */
    private fun disposeSubscription() {
        subscription?.let { observer ->
            lifecycle.removeObserver(observer)

            observer.stopObserving()
        }
    }

    private var exitDialog: Dialog? = null
    private fun showExitDialog() {
        // Session observation stops before the dialog appears, so no further session messages
        // arrive once the exit path has started.
        disposeSubscription()
        // An earlier exit or error dialog is dismissed first, so only one stays on screen.
        exitDialog?.dismiss()
        // Not cancelable: the only way out is the button, which closes the whole task stack.
        exitDialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(resources.getString(R.string.ids_teamcount_disconnect_title))
            .setMessage(resources.getString(R.string.ids_teamcount_disconnect_from_lobby_description))
            .setView(LayoutInflater.from(context).inflate(R.layout.ids_confirming, null, false))
            .setPositiveButton(R.string.ids_navigate_to_main_menu) { _, _ ->
                requireActivity().finishAffinity()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Also stored in exitDialog, so a later showExitDialog dismisses it. OK retries by calling
     * startCollecting again.
     */
    private fun showErrorDialog(viewModel: TeamCountViewModel) {
        exitDialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(resources.getString(R.string.ids_error_dialog_title))
            .setMessage(resources.getString(R.string.ids_error_dialog_message))
            .setPositiveButton(R.string.ids_error_dialog_ok) { _, _ -> viewModel.startCollecting() }
            .setNegativeButton(R.string.dravavex_cancel) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the module no observers are added and subscription stays null.
        if (!ExpectedStockModule.hasInstance()) {
            return
        }

        val factory = MessageBarObserverFactory
        val observer = factory.createSessionObserver()

        lifecycle.addObserver(observer)
        subscription = observer
        lifecycle.addObserver(factory.createTeamInfoObserver())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!ExpectedStockModule.hasInstance()) {
            // Empty placeholder view, so no binding or view model is created.
            return View(requireContext())
        }

        val binding = ItemComposeBinding.inflate(inflater, container, false)
        val vm = ResumeModule.provideViewModel(this)

        vm.resetSignal.observe(viewLifecycleOwner) {
            // Observers only fire once the view lifecycle is started, which is after binding.item
            // is assigned below, so item is set by then.
            showErrorDialog(binding.item!!)
        }

        vm.teamMembers.observe(viewLifecycleOwner) {
            // Any teamMembers emission ends this screen through the exit dialog.
            showExitDialog()
        }

        binding.item = vm
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun deliverMessages(input: MediatorLiveData<List<Class<*>>>) {
        // Only these two message types appear on this screen's message bar.
        input.value = listOf(PrinterOfflineWarning::class.java, ReaderNameNotice::class.java)
    }

    override fun deliverCountProgress(input: MediatorLiveData<StockCountModel>) {
        input.observeSingleEvent(
            source = ResumeModule.provideViewModel(this).counts
        ) { result -> input.value = result }
    }

    /**
     * The location bar shows just the current site, as a single selection by its id.
     */
    override fun deliverState(input: MediatorLiveData<LocationSelection>) {
        input.observeSingleEvent(
            source = ResumeModule.provideDependencies().currentSite
        ) { site ->
            input.value = LocationSelection.Single(site.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ResumeModule.setUp(this)
    }

    interface ResumeEventListener {
        fun handleEvent(event: LiveData<*>)
    }
}
