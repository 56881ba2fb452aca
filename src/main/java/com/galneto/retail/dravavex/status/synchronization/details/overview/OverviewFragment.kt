package com.galneto.retail.dravavex.status.synchronization.details.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.SummaryBinding

/**
Fragment showing the synchronization details overview, with its model supplied by [OverviewViewModelProvider].
 */
class OverviewFragment : Fragment() {

    interface OverviewListener {
        fun showDownloads(state: LiveData<DownloadState>)

        fun showUploads(state: LiveData<String>)
    }

    /** Inflates the summary layout binding with its model from [OverviewViewModelProvider]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing the container supplies layout params, and false leaves attaching the root to the
        // fragment manager, which would otherwise add it twice.
        val binding = SummaryBinding.inflate(inflater, container, false).apply {
            model = OverviewViewModelProvider.createViewModel(this@OverviewFragment)
            // Layout LiveData follows the view lifecycle, not the fragment's, so updates stop when
            // the view is destroyed while the fragment stays on the back stack.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [OverviewViewModelProvider] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so the binding and its model already exist.
        OverviewViewModelProvider.bindEvents(this)
    }
}
