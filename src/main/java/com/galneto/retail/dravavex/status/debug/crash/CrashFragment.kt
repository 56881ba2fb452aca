/*
 * Inflates the crash diagnostics layout and binds it to the view model that CrashModule returns
 * for this fragment.
 */
package com.galneto.retail.dravavex.status.debug.crash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.databinding.AppDiagnosticsCrashFragmentBinding

class CrashFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AppDiagnosticsCrashFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = CrashModule.currentViewModel(this)
        // Without a lifecycle owner, the binding would not observe LiveData values in the view
        // model, and the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
