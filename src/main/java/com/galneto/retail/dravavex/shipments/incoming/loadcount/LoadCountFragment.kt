/*
 * Shows the shipment loading state. When the view model reports that nothing can be received by
 * scanning, it offers a choice between finishing and counting. onCreateView binds the view model,
 * and onViewCreated connects the fragment to its host through LoadCountModule and subscribes to
 * that dialog event. As LoadingWidgetFragment's Contract, it forwards the module's loading state
 * to the loading widget and supplies the widget's image.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.lifecycle.observeSourceOnMain
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingLoadCountFragmentBinding
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetFragment
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetModule
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The loading screen of a shipment count, run by [LoadCountModule] and its [LoadCountViewModel].
 */
class LoadCountFragment : Fragment(), LoadingWidgetFragment.Contract {

    /** What LoadCountModule needs from the hosting activity: the loading-done event. */
    interface Contract {
        fun connectOnLoadingDoneEvent(event: LiveData<Unit>)
    }

    /**
     * This is set in onCreateView, which runs before onViewCreated, so the dialog observer can
     * read the placeholder id from it.
     */
    private lateinit var binding: ShipmentsIncomingLoadCountFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShipmentsIncomingLoadCountFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(LoadCountModule.currentViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadCountModule.connectToContract(this)
        // Nothing to count by scanning: the user either finishes the shipment here, through the
        // finish widget, or goes on to the count screen.
        LoadCountModule.currentViewModel(this).showNothingToReceiveByScanningDialogEvent.observe(viewLifecycleOwner) {
            // commitNow adds the finish widget synchronously, so it is in place before the dialog
            // appears and before either button can be tapped.
            childFragmentManager.beginTransaction()
                .replace(binding.finishWidgetPlaceholder.id, FinishWidgetFragment())
                .commitNow()
            // The dialog is not cancelable, so Back or a tap outside won't dismiss it. The user
            // has to choose either the positive button, which triggers the finish widget, or the
            // negative one, which goes to counting.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.loadCountDialogTitle)
                .setMessage(R.string.loadCountDialogMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.loadCountDialogPositive) { _, _ ->
                    FinishWidgetModule.currentViewModel(requireActivity()).onButtonTapped()
                }
                .setNegativeButton(R.string.loadCountDialogNegative) { _, _ ->
                    LoadCountModule.currentViewModel(this).onNavigateToCountTapped()
                }
                .show()
        }
    }

    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        // postValue hands each value to the main thread. If several values arrive before that
        // runs, only the latest is delivered.
        input.observeSourceOnMain(LoadCountModule.provideLoadingState(this)) { input.postValue(it) }
    }

    override fun loadingImage(): Int = R.drawable.loading_indicator
}
