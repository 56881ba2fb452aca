/*
 * Shows the scan task through a data-bound layout and ties it to the host activity: the view model
 * comes from ScanTaskModule, the host's Contract gets the scan-started event once the view exists,
 * and each resume is forwarded to the view model.
 */
package com.galneto.retail.dravavex.search.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.SearchScanFragmentBinding
import com.galneto.retail.dravavex.search.scan.model.ScanInput
import com.galneto.retail.dravavex.search.scan.model.ScanTask

class ScanTaskFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchScanFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Every currentViewModel call returns the same fragment-scoped instance, so the binding,
        // the contract and onResume all share one view model.
        binding.viewModel = ScanTaskModule.currentViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScanTaskModule.connectToContract(this)
    }

    override fun onResume() {
        super.onResume()
        ScanTaskModule.currentViewModel(this).onResume()
    }

    /**
     * The host activity must implement this: it gives the input to search for and opens the
     * results once a scan starts.
     */
    interface Contract {
        fun getScanInput(): ScanInput
        fun onScanStartedEvent(event: LiveData<ScanTask>)
    }
}
