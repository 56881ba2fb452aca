package com.galneto.retail.dravavex.status.synchronization.overview.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.SynchronizationUploadFragmentBinding as QuantityBaseBinding
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType

/**
Fragment showing the upload synchronization overview, with its model supplied by [UploadModule].
 */
class UploadFragment : Fragment() {

    /**
     * Receives LiveData so the implementer follows every later upload state rather than one
     * snapshot.
     */
    interface Contract {
        fun connectOnNavigateToTaskListEvent(event: LiveData<TaskListType>)
    }

    /** Inflates the base binding that represents upload status using [UploadModule]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = QuantityBaseBinding.inflate(inflater, container, false).apply {
            viewModel = UploadModule.currentViewModel(this@UploadFragment)
            // Without a lifecycle owner the layout's LiveData expressions would never refresh.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [UploadModule] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model was created in onCreateView, before this call.
        UploadModule.connectToContract(this)
    }
}
