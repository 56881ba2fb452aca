/*
 * Inflates the disk-space diagnostics layout and binds it to the view model that DiskSpaceModule
 * supplies for this fragment.
 */
package com.galneto.retail.dravavex.status.debug.diskspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDiskspaceFragmentBinding

class DiskSpaceFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AppDiagnosticsDiskspaceFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = DiskSpaceModule.currentViewModel(this)
        // The view lifecycle owner stops bound LiveData updates once this view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
