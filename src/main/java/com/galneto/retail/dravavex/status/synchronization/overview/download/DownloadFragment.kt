package com.galneto.retail.dravavex.status.synchronization.overview.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.DownloadBinding

/**
Fragment showing the download synchronization overview, with its model supplied by [DownloadViewModelFactory].
 */
class DownloadFragment : Fragment() {

    interface DownloadListener {
        fun showDownloads(state: LiveData<DownloadState>)
    }

    /** Inflates the download status binding using [DownloadViewModelFactory]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With false, the fragment manager attaches the returned root itself.
        val binding = DownloadBinding.inflate(inflater, container, false).apply {
            model = DownloadViewModelFactory.viewModel(this@DownloadFragment)
            // Binding observers follow the view lifecycle, so a fragment whose view was destroyed
            // on the back stack gets no more updates.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [DownloadViewModelFactory] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super and after the model is set in onCreateView.
        DownloadViewModelFactory.loadDownloads(this)
    }
}
