/*
 * Shows settings diagnostics bound to the view model from SettingsViewModelProvider, and opens
 * SettingsListActivity whenever that view model's resetEvent emits. The fragment asks the provider
 * for the view model twice per onCreateView: once to observe navigation, once for the binding.
 */
package com.galneto.retail.dravavex.status.debug.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListActivity
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsFragmentBinding
import app.settings.debug.SettingsViewModelProvider

class SettingsDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        observeNavigation()
        val binding: AppDiagnosticsSettingsFragmentBinding = AppDiagnosticsSettingsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = SettingsViewModelProvider.INSTANCE.getViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun observeNavigation() {
        // Any value emitted by resetEvent starts SettingsListActivity. The observer is removed
        // when the view is destroyed and added again on the next onCreateView, so no more than one
        // observer is active at a time.
        SettingsViewModelProvider.INSTANCE.getViewModel(this).resetEvent.observe(viewLifecycleOwner, Observer {
            startActivity(Intent(requireContext(), SettingsListActivity::class.java))
        })
    }
}
