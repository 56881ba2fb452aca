package com.galneto.retail.dravavex.shipments.incoming.loadcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData as D_2
import androidx.lifecycle.MediatorLiveData as H_2
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetFragment
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetViewModels
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import databinding.LoadCountBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import livedata.observeSourceOnMain
import resources.DrawableIds
import resources.StringIds
import resources.ViewIds
import sync.SyncState

class LoadCountFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

    private fun showConfirmDialog() {
        // The dialog appears only when retryEvent fires, not when the view is created.
        LoadCountDependencies.getViewModel(this).retryEvent.observe(
            viewLifecycleOwner
        )
        {
            r1().m().n(
                ViewIds.finishWidgetContainer,
                FinishWidgetFragment()
            ).f()

            // The positive button reaches the finish widget's view model through the activity. The
            // negative button goes through this fragment's loading view model.
            DialogBuilder(requireContext())
                .setTitle(StringIds.loadCountDialogTitle)
                .setMessage(StringIds.loadCountDialogMessage)
                .setCancelable(false)
                .setPositiveButton(
                    StringIds.loadCountDialogPositive
                ) { dialog, which -> FinishWidgetViewModels.getViewModel(requireActivity()).confirm() }
                .setNegativeButton(
                    StringIds.loadCountDialogNegative
                ) { dialog, which -> LoadCountDependencies.getViewModel(this).notifyCompletion() }
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {

        val binding = LoadCountBinding.inflate(inflater, container, false)
        binding.setViewModel(LoadCountDependencies.getViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls run again on each view recreation, so the activity receives completionEvent
        // again and the retry observer is re-registered.
        LoadCountDependencies.initListener(this)
        showConfirmDialog()
    }

    override fun observeState(input: H_2<SyncState>) {
        observeSourceOnMain(input, LoadCountDependencies.getEventSource(this)) { newState -> input.postValue(newState) }
    }

    override fun getSyncSource(): Int
        = DrawableIds.loadingIndicator

    interface Listener {
        val locationId: String
        fun onCountRequested(event: D_2<Unit>)
    }
}
