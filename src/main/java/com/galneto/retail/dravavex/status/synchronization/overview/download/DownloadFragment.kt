package com.galneto.retail.dravavex.status.synchronization.overview.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.SynchronizationDownloadFragmentBinding as DownloadBinding
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType

/**
Fragment showing the download synchronization overview, with its model supplied by [DownloadModule].
 */
class DownloadFragment : Fragment() {

    interface Contract {
        fun connectOnNavigateToTaskListEvent(event: LiveData<TaskListType>)
    }

    /** Inflates the download status binding using [DownloadModule]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With false, the fragment manager attaches the returned root itself.
        val binding = DownloadBinding.inflate(inflater, container, false).apply {
            viewModel = DownloadModule.currentViewModel(this@DownloadFragment)
            // Binding observers follow the view lifecycle, so a fragment whose view was destroyed
            // on the back stack gets no more updates.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [DownloadModule] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super and after the model is set in onCreateView.
        DownloadModule.connectToContract(this)
    }
}
