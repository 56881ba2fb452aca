package com.galneto.retail.dravavex.status.synchronization.details.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsOverviewFragmentBinding as SummaryBinding
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

/**
Fragment showing the synchronization details overview, with its model supplied by [OverviewModule].
 */
class OverviewFragment : Fragment() {

    interface NavigationContract {
        fun connectLogsButtonTappedEvent(event: SingleLiveEvent<TaskItemType>)

        fun connectErrorLogsButtonTappedEvent(event: SingleLiveEvent<TaskItemType>)
    }

    /** Inflates the summary layout binding with its model from [OverviewModule]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing the container supplies layout params, and false leaves attaching the root to the
        // fragment manager, which would otherwise add it twice.
        val binding = SummaryBinding.inflate(inflater, container, false).apply {
            viewModel = OverviewModule.currentViewModel(this@OverviewFragment)
            // Layout LiveData follows the view lifecycle, not the fragment's, so updates stop when
            // the view is destroyed while the fragment stays on the back stack.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [OverviewModule] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so the binding and its model already exist.
        OverviewModule.connectToNavigationContract(this)
    }
}
